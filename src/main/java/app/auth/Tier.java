package app.auth;

import com.zenvilor.app.data.Tier$Companion;
import kotlinx.serialization.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import app.main.DependencyProvider;

@Serializable
public enum Tier {
    FREE,
    LIGHT,
    PRO,
    VIP;

    public static final Tier$Companion Companion = new Tier$Companion();

    public static final Lazy serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(9));

    public final String displayName() {
        // Labels are chosen by ordinal, so reordering or inserting constants silently changes
        // which label each tier gets.
        switch (ordinal()) {
            case 0: return "Free";
            case 1: return "Light";
            case 2: return "Pro";
            case 3: return "VIP";
            // Unreachable with four constants; a fifth constant would throw here until it is given
            // a case.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
