package app.main

/** The root's two places: the tab desk, and the public market read of the GLIMPSE tile. */
enum class MainRoutes { Desk, Glimpse }
