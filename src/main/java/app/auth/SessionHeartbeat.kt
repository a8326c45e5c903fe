package app.auth

/**
 * Calling an instance runs fetchSignals with a limit of 30 and returns its result.
 */
class SessionHeartbeat(private val owner: GlimpseMobileService) { suspend operator fun invoke() = owner.api.fetchSignals(limit = 30) }
