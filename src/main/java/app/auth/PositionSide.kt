/*
 * Long or short side of a position, serialized by constant name.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
enum class PositionSide {
    LONG,
    SHORT;
}
