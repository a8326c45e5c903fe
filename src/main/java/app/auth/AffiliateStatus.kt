/*
 * Affiliate review states; kotlinx serializes each by its constant name.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
enum class AffiliateStatus {
    PENDING,
    VERIFIED,
    REJECTED,
    EXPIRED;
}
