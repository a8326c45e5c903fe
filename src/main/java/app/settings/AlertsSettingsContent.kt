/*
 * Renders the alerts part of settings in two forms. AlertsSettingsContent stacks six toggle rows,
 * each named by a string key. All six receive the same nullable settings map, master alertsEnabled
 * flag, coroutine scope and session manager. AlertsInlineContent is a fixed summary card of
 * signed-in benefits, with a two-by-two status grid and two buttons. Neither function keeps state
 * of its own: toggle data comes in through the parameters, and button clicks go out through the
 * caller's lambdas.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SessionManager
import app.glimpse.ui.ButtonStyle
import app.theme.ColorSchemes
import app.ui.desk.AlertToggleRow
import app.ui.desk.TitleSubtitle
import kotlinx.coroutines.CoroutineScope

/** Alert switch rows, one per alert key. */
@Composable
internal fun ColumnScope.AlertsSettingsContent(
    settingsMap: Map<String, Boolean>?,
    alertsEnabled: Boolean,
    scope: CoroutineScope,
    sessionManager: SessionManager,
) {
    // The third argument is this row's key, passed alongside the whole map. Only this first row
    // passes false as the final argument; the other five pass true.
    AlertToggleRow(
        "Live position alerts", "Opens · closes · trails", "live_signals",
        settingsMap, alertsEnabled, scope, sessionManager, false,
    )
    AlertToggleRow(
        "Trade closed", "Summary on each close", "trade_closed",
        settingsMap, alertsEnabled, scope, sessionManager, true,
    )
    // "7:00 AM" is display text only, and nothing in this function schedules a brief.
    AlertToggleRow(
        "Daily market brief", "7:00 AM market context", "daily_brief",
        settingsMap, alertsEnabled, scope, sessionManager, true,
    )
    AlertToggleRow(
        "Account alerts", "Billing, security & access", "account_alerts",
        settingsMap, alertsEnabled, scope, sessionManager, true,
    )
    AlertToggleRow(
        "Market alerts", "Key market moves & signals", "market_alerts",
        settingsMap, alertsEnabled, scope, sessionManager, true,
    )
    AlertToggleRow(
        "TradeMate alerts", "AI read & TradeMate updates", "trademate_alerts",
        settingsMap, alertsEnabled, scope, sessionManager, true,
    )
}

@Composable
internal fun ColumnScope.AlertsInlineContent(
    onSetupGuide: () -> Unit,
    onManageWeb: () -> Unit,
    alertsEnabled: Boolean,
    deskStatusText: String,
) {
    // Children sit 15dp from the edges with a 12dp gap between each, aligned to the start.
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Colors come from ColorSchemes.resolveColors() inside each Text, so every text block
        // resolves the current scheme on its own.
        Text(
            text = "Your unlocked Glimpse loop",
            style = TextStyle(
                color = ColorSchemes.resolveColors().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // The two string literals are joined with + into one paragraph, so the space before the
        // break matters.
        Text(
            text = "Signed-in access removes the TradeMate timer, syncs your workspace, enables " +
                "Market + TradeMate alerts, and keeps private Desk data behind eligibility checks.",
            style = TextStyle(
                color = ColorSchemes.resolveColors().textSecondary,
                fontSize = 12.5.sp,
                lineHeight = 17.5.sp,
            ),
        )

        // Each grid row gives both cells weight 1f, so they split the width left after the 8dp gap
        // equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            TitleSubtitle(title = "TradeMate", value = "Unlimited", modifier = Modifier.weight(1f))
            TitleSubtitle(title = "Workspace", value = "Saved", modifier = Modifier.weight(1f))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The Alerts cell reads "On" when alertsEnabled is true and "Review" otherwise. The
            // Desk cell shows deskStatusText exactly as the caller passes it.
            TitleSubtitle(title = "Alerts", value = if (alertsEnabled) "On" else "Review", modifier = Modifier.weight(1f))
            TitleSubtitle(title = "Desk", value = deskStatusText, modifier = Modifier.weight(1f))
        }
        Text(
            text = "If Desk is locked or offline, finish exchange/API setup, risk defaults, and eligibility checks on the secure web dashboard.",
            style = TextStyle(
                color = ColorSchemes.resolveColors().textMuted,
                fontSize = 11.5.sp,
                lineHeight = 16.5.sp,
            ),
        )
        // The guide uses the Secondary style and the web link uses the Quiet style, so the two
        // actions look visibly different.
        PortalButton(label = "Open setup guide", style = ButtonStyle.Secondary, onClick = onSetupGuide)
        PortalButton(label = "Manage account on web", style = ButtonStyle.Quiet, onClick = onManageWeb)
    }
}
