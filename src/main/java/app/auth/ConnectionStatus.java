package app.auth;

import com.zenvilor.app.data.ConnectionStatus$Companion;
import kotlinx.serialization.Serializable;

/**
 * Encoding goes through ConnectionStatusSerializer instead of the default enum serializer.
 */
@Serializable(with = ConnectionStatusSerializer.class)
public enum ConnectionStatus {
    CONNECTED,
    RECONNECTING,
    OFFLINE,
    LOCKED;

    public static final ConnectionStatus$Companion Companion = new ConnectionStatus$Companion();
}
