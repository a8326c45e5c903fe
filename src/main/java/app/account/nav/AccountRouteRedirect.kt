/*
 * Returns a suspending block that turns a short section name or a full "account/..." route into an
 * account route and opens it with the given NavController. Nothing happens when that route is
 * already the current destination.
 */
package app.account.nav

import androidx.navigation.NavController
import androidx.navigation.navOptions
import kotlinx.coroutines.CoroutineScope

// Maps a section name or route to its account route and opens it unless it is already shown
fun AccountRouteRedirect(target: String?, navigator: NavController): suspend CoroutineScope.() -> Unit = {
        val route = when (target) {
            // A null or unknown target, such as "settings", yields no route, so the block does
            // nothing.
            null -> null
            "connection", "account/connection" -> "account/connection"
            "account" -> "account"
            "preferences", "account/preferences" -> "account/preferences"
            "notifications", "account/notifications" -> "account/notifications"
            "privacy", "account/privacy" -> "account/privacy"
            "referrals", "account/referrals" -> "account/referrals"
            "security", "account/security" -> "account/security"
            "plan", "account/plan" -> "account/plan"
            "exchange", "account/exchange" -> "account/exchange"
            "risk", "account/risk" -> "account/risk"
            "help", "account/help" -> "account/help"
            else -> null
        }

        if (route != null && navigator.currentDestination?.route != route) {
            // launchSingleTop stops a second copy from being pushed when the destination is
            // already on top of the back stack.
            navigator.navigate(route, navOptions { launchSingleTop = true })
        }
    }
