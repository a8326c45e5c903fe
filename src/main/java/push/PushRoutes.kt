/*
 * Turns the extras of a push or widget intent into a route the app can open. route picks the first
 * non-empty candidate and normalises it. eligibleRoute then keeps a known tab or account screen,
 * or drops the route. The calls go in that order because eligibleRoute only matches lower-case
 * names without outer slashes.
 */
package push

/**
 * The routes a push or a widget tap may open: the tabs, and the account screens. The account
 * screens other than the account overview need a member session.
 */
object PushRoutes {
    /**
     * Matched exactly after normalising: " /Position/ " is trimmed, stripped of its slashes and
     * lower-cased to "position", which is found here.
     */
    private val tabRoutes = setOf("trademate", "decisions", "position", "journal", "glimpse", "account")

    val authRoutes: Set<String> = setOf(
        "account/connection", "account/preferences", "account/notifications", "account/privacy",
        "account/referrals", "account/security", "account/plan", "account/exchange", "account/risk",
        "account/help",
    )

    /** The route the extras ask for: GLIMPSE_PUSH_ROUTE first, then route; trimmed, lower case. */
    fun route(extras: Map<String, String?>): String? =
        sequenceOf(extras["GLIMPSE_PUSH_ROUTE"], extras["route"])
            .mapNotNull { it?.trim()?.trim('/')?.lowercase()?.takeIf(String::isNotEmpty) }
            .firstOrNull()

    /**
     * The route to open, or null when the app has no such route. A member route is kept without
     * a session too: the caller then signs out what is left of the old session.
     */
    fun eligibleRoute(route: String?, hasSession: Boolean): String? = when {
        // A tab or a listed account screen passes whatever hasSession is; only the fallback below
        // looks at it.
        route == null -> null
        route in tabRoutes -> route
        route in authRoutes -> route
        // "account/x" for an unknown x opens the account overview for members.
        route.startsWith("account/") && hasSession -> "account"
        else -> null
    }
}
