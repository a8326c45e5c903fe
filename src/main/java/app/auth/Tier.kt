/*
 * Subscription tiers, decoded from the lowercase names given by SerialName, such as "pro", with a
 * display label for each.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Tier {
    @SerialName("free") FREE,
    @SerialName("light") LIGHT,
    @SerialName("pro") PRO,
    @SerialName("vip") VIP;

    /**
     * For example PRO, ordinal 2, shows as "Pro".
     */
    fun displayName(): String {
        // Labels are chosen by ordinal, so reordering or inserting constants silently changes
        // which label each tier gets.
        return when (ordinal) {
            0 -> "Free"
            1 -> "Light"
            2 -> "Pro"
            3 -> "VIP"
            // Unreachable with four constants; a fifth constant would throw here until it is given
            // a case.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
