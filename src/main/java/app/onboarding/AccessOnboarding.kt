package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes

// first-launch onboarding shown before the exchange-access request.
object AccessOnboarding {

    /**
     * Panel order is page order. The last index decides which page shows the account actions, and
     * the list size sets the dot count.
     */
    @JvmField
    val panels: List<Panel> = listOf(
        Panel(
            title = "TradeMate opens first",
            body = "Start with a guided BTC read, public context, and a 15-minute daily preview before you request linked access.",
            metric = "Preview" to "15m",
        ),
        Panel(
            title = "Market stays useful",
            body = "The public Market tab keeps BTC price, levels, news, and freshness visible even when you stay in guest mode.",
            metric = "Market" to "Free",
        ),
        Panel(
            title = "Request linked access",
            body = "Linked access starts by opening Toobit or Bybit through the Northwind link, then using that same exchange UID in the access request.",
            metric = "UID" to "Required",
        ),
        Panel(
            title = "Desk remains private",
            body = "After approval, the secure web setup handles trade-only API keys, risk defaults, and the execution switch before Desk unlocks.",
            metric = "Desk" to "Gated",
        ),
        Panel(
            title = "Unlock the full loop",
            body = "Request access to remove the TradeMate limit, save your layout, and turn on Market and TradeMate alerts after approval.",
            metric = "Alerts" to "Full",
        ),
    )

    /**
     * Onboarding entry: Skip and "Explore as guest" call onDone, the last page's buttons call
     * onRequestAccess and onSignIn.
     */
    @JvmStatic
    @Composable
    fun showAccessScreen(
        onRequestAccess: () -> Unit,
        onSignIn: () -> Unit,
        onDone: () -> Unit,
    ) {
        // Start at page 0 with offset 0. The saver restores the pager state after recreation,
        // and the page count is read again on every composition, so a restored state uses the
        // current panels.
        val pagerState = rememberPagerState { panels.size }
        // The coroutine scope is created once and held, so Next keeps using the same scope
        // across recompositions.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        Box(
            Modifier.fillMaxSize()
                .background(ColorSchemes.resolveColors().background)
                .safeDrawingPadding()
                .padding(horizontal = 20.dp, vertical = 24.dp),
        ) {
            AccessPanelContent(pagerState, onRequestAccess, onSignIn, context, onDone, scope)
        }
    }
}
