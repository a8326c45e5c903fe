/*
 * Picks an account or settings screen by integer index and passes it a NavigatorAction built from
 * the navigator and that index. Each action sits in remember keyed on the navigator, so
 * recompositions reuse it and a new one is built only when the navigator changes.
 */
package app.account.nav

import Y1.B_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.connection.ConnectionScreen
import app.account.exchange.ExchangeScreen
import app.account.overview.AccountScreen
import app.account.referrals.ReferralsScreen
import app.account.security.PrivacyScreen
import app.account.security.SecurityScreen
import app.campaigns.CampaignsSettingsScreen
import app.notifications.NotificationsScreen
import app.push.PushNotificationsSettingsScreen
import app.settings.MainSettingsScreen

// Shows the destination for the given index; each screen gets an action bound to the navigator
@Composable
fun NavDestinationContent(index: Int, navigator: B_2) {
    // Indices 0 to 8 map one to one; any other value, such as -1 or 12, falls to PrivacyScreen
    // with action index 9.
    when (index) {
        0 -> AccountScreen(remember(navigator) { NavigatorAction(navigator, 0) })
        1 -> MainSettingsScreen(remember(navigator) { NavigatorAction(navigator, 1) })
        2 -> ConnectionScreen(remember(navigator) { NavigatorAction(navigator, 2) })
        3 -> ExchangeScreen(remember(navigator) { NavigatorAction(navigator, 3) })
        4 -> ReferralsScreen(remember(navigator) { NavigatorAction(navigator, 4) })
        5 -> SecurityScreen(remember(navigator) { NavigatorAction(navigator, 5) })
        6 -> NotificationsScreen(remember(navigator) { NavigatorAction(navigator, 6) })
        7 -> CampaignsSettingsScreen(remember(navigator) { NavigatorAction(navigator, 7) })
        8 -> PushNotificationsSettingsScreen(remember(navigator) { NavigatorAction(navigator, 8) })
        else -> PrivacyScreen(remember(navigator) { NavigatorAction(navigator, 9) })
    }
}
