package app.auth

/** A live session: user id, optional email, tier and affiliate status. */
data class SignedIn(
    val userId: String,
    val email: String?,
    val tier: Tier,
    val affiliate: AffiliateStatus?,
) : AuthState
