/*
 * Picks the body for the selected tab and gates the Decisions, Journal and Account tabs on whether
 * the auth state is SignedIn. Guests see promo cards that switch the shared navigator to the
 * Glimpse route, or a guest screen on Account. Signed-in members on Account get their own nav
 * controller, redirected by a launched effect. Back events pop that stack until nothing is left,
 * then call onExit.
 */
package app.account.nav

import app.account.ui.AccountNavHost
import app.auth.AuthState
import app.auth.SignedIn
import app.auth.ui.decisionsScreen
import app.auth.ui.deskPromo
import app.auth.ui.guestScreen
import app.auth.ui.journalScreen
import app.auth.ui.positionDesk
import app.auth.ui.tradeMateScreen
import app.glimpse.ui.GlimpseTab
import app.main.MainRoutes
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

@Composable
fun AnimatedContentScope.TabContent(
    tab: GlimpseTab,
    membershipState: State<AuthState>,
    accountRoute: String,
    accountRequestId: Long,
    onExit: () -> Unit,
    navigator: MutableState<MainRoutes>,
) {
    // Reading .value during composition ties this body to membershipState, so signing in or out
    // recomposes into the other branch; any AuthState other than SignedIn is treated as a guest.
    val signedIn = membershipState.value is SignedIn
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (tab) {
            // Home and Position render the same content whether or not the user is signed in.
            GlimpseTab.HOME -> tradeMateScreen()
            GlimpseTab.DECISIONS -> {
                if (signedIn) decisionsScreen()
                else {
                    // Remembered without keys, so deskPromo receives the same lambda on every
                    // recomposition; tapping sets the main route to Glimpse instead of changing
                    // the tab.
                    val onGlimpseTap = remember { { navigator.value = MainRoutes.Glimpse } }
                    deskPromo(
                        eyebrow = "Live feed",
                        title = "Decisions",
                        body = "When Glimpse takes or passes a setup, members see it here live. " +
                            "The public market read is open to everyone on the Glimpse tab.",
                        onGlimpseTap = onGlimpseTap,
                    )
                }
            }
            GlimpseTab.POSITION -> positionDesk()
            // The GLIMPSE tile opens MainRoutes.Glimpse rather than a tab, so it is never shown here.
            GlimpseTab.GLIMPSE -> Unit
            GlimpseTab.JOURNAL -> {
                if (signedIn) journalScreen()
                else {
                    val onGlimpseTap = remember { { navigator.value = MainRoutes.Glimpse } }
                    deskPromo(
                        eyebrow = "Track record",
                        title = "Journal",
                        body = "Closed trades and performance are a members-only view. " +
                            "Watch the live public read any time on the Glimpse tab.",
                        onGlimpseTap = onGlimpseTap,
                    )
                }
            }
            GlimpseTab.ACCOUNT -> {
                if (!signedIn) {
                    guestScreen()
                } else {
                    // Members get their own nav graph; a new key or refresh stamp re-routes it.
                    val navController = rememberNavController()
                    // Runs on first composition and again whenever accountRoute or accountRequestId
                    // changes, so a new accountRequestId alone opens the same route again unless it
                    // is the one shown.
                    LaunchedEffect(accountRoute, accountRequestId, block = AccountRouteRedirect(accountRoute, navController))
                    // Keyed on navController and onExit, so the handler is rebuilt if either
                    // changes. Each event ignores its argument and pops one entry; when
                    // popBackStack returns false because nothing could be popped, onExit leaves
                    // the account flow.
                    val onAccountEvent: (Any?) -> Unit = remember(navController, onExit) {
                        { _ -> if (!navController.popBackStack()) onExit() }
                    }
                    // The nulls fill positional parameters, and onAccountEvent, passed last, is
                    // the only callback given here.
                    AccountNavHost(
                        navController,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        onAccountEvent,
                    )
                }
            }
        }
    }
}
