package app.auth

/**
 * Calling an instance runs owner.api.getNotifications() and returns its result.
 */
internal class NotificationsFetch(private val owner: GlimpseMobileService) { suspend operator fun invoke() = owner.api.getNotifications() }
