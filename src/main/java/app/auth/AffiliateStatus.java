package app.auth;

import com.zenvilor.app.data.AffiliateStatus$Companion;
import kotlinx.serialization.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.main.DependencyProvider;

@Serializable
public enum AffiliateStatus {
    PENDING,
    VERIFIED,
    REJECTED,
    EXPIRED;

    public static final AffiliateStatus$Companion Companion = new AffiliateStatus$Companion();

    /**
     * PUBLICATION mode lets racing threads each build the serializer; every caller then sees the
     * first stored one.
     */
    public static final Lazy serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(7));
}
