package app.auth;

import com.zenvilor.app.data.OpenPosition$Side$Companion;
import kotlinx.serialization.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.main.DependencyProvider;

@Serializable
public enum PositionSide {
    LONG,
    SHORT;

    public static final OpenPosition$Side$Companion Companion = new OpenPosition$Side$Companion();

    /**
     * Built lazily on first access; under PUBLICATION, concurrent first calls may each run the
     * initializer.
     */
    public static final Lazy serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(8));
}
