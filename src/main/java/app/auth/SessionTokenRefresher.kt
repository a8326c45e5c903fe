package app.auth

/**
 * Calling an instance runs owner.api.fetchNotifications() and returns its result.
 */
class SessionTokenRefresher(private val owner: GlimpseMobileService) { suspend operator fun invoke() = owner.api.fetchNotifications() }
