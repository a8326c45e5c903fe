package app.auth

/**
 * Calling an instance runs getSignals with a limit of 30 and returns its result.
 */
internal class SignalsFetch(private val owner: GlimpseMobileService) { suspend operator fun invoke() = owner.api.getSignals(limit = 30) }
