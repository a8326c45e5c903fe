package app.auth

/** Who is using the app: a member (SignedIn), a guest, or nobody known yet (sign-in shows). */
sealed interface AuthState

/** Browsing without an account: the public market and the guest desk. */
data object GuestAuthState : AuthState

/** No session and no guest choice yet, or a session that could not be restored. */
data object UnknownAuthState : AuthState
