/*
 * Four connection states: connected, reconnecting, offline and locked, in that declaration order.
 */
package app.auth

import kotlinx.serialization.Serializable

/**
 * Encoding goes through ConnectionStatusSerializer instead of the default enum serializer.
 */
@Serializable(with = ConnectionStatusSerializer::class)
enum class ConnectionStatus {
    CONNECTED,
    RECONNECTING,
    OFFLINE,
    LOCKED;
}
