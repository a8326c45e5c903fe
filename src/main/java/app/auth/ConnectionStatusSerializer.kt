/*
 * Maps ConnectionStatus to and from a JSON string. Writing uses the enum name, and reading matches
 * case-insensitively with a fallback to OFFLINE.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConnectionStatusSerializer : KSerializer<ConnectionStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ConnectionStatus", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ConnectionStatus) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): ConnectionStatus {
        // Uppercasing first lets both "connected" and "Connected" decode to CONNECTED.
        val name = decoder.decodeString().uppercase()
        // Any unknown or empty string, such as "paused", becomes OFFLINE instead of throwing.
        return when (name) {
            "CONNECTED" -> ConnectionStatus.CONNECTED
            "LOCKED" -> ConnectionStatus.LOCKED
            "RECONNECTING" -> ConnectionStatus.RECONNECTING
            else -> ConnectionStatus.OFFLINE
        }
    }
}
