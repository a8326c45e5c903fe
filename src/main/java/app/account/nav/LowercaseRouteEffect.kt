package app.account.nav

import androidx.compose.runtime.State
import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope

// Logs the current screen name, lowercased, as a screen view
fun LowercaseRouteEffect(
    screenName: State<String>
): suspend CoroutineScope.() -> Unit = {
    val route = screenName.value
    Analytics.logScreenView(route.lowercase())
}
