package app.account.nav

import G6.F_2
import R.c0_2
import app.account.state.ScreenState
import app.analytics.Analytics

// Logs the current screen name, lowercased, as a screen view
fun LowercaseRouteEffect(
    stateHolder: c0_2<ScreenState>
): suspend F_2.() -> Unit = {
    val route = stateHolder.value.screenName
    Analytics.logScreenView(route.lowercase())
}
