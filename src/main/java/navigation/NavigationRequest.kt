package navigation

/** A request to open a route (null: none); each request has its own id, so a repeat still opens. */
data class NavigationRequest(val route: String?, val navigationId: Long)
