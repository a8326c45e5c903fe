package app.auth

/** A scheme, host and path identifying an auth callback URL. */
data class CallbackTarget(val scheme: String, val host: String, val path: String)
