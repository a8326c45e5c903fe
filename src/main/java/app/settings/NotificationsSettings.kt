/*
 * Defines the fixed list of notification kinds and the notifications detail screen. The screen
 * reads the account repository's state flow. It keeps the OS permission result and the set of
 * kinds being saved in remembered state. It passes these, with a permission launcher, into
 * NotificationsContent inside a DetailScaffold. On first composition NotificationsSyncEffect logs
 * the view, re-reads the permission and refreshes when no profile is loaded, and the launcher
 * callback re-reads the permission once the system dialog returns.
 */
package app.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.core.LocalAccountRepository

/** The notification settings surface. */
object NotificationsSettings {
    /** Notification kinds. */
    val kinds =
        listOf(
            NotifKind(
                "market_alerts",
                "Market alerts",
                "Public BTC price, funding, OI, CVD, estimated liquidity, and source freshness changes",
            ),
            NotifKind(
                "trademate_alerts",
                "TradeMate alerts",
                "Timing-read changes, saved-workspace prompts, and pinned-card updates",
            ),
            NotifKind(
                "daily_brief",
                "Daily brief",
                "Morning BTC market context and TradeMate watch items",
            ),
            NotifKind(
                "live_signals",
                "Private signals",
                "Eligible Desk entry and exit signals inside your signed-in account",
            ),
            NotifKind(
                "trade_closed",
                "Private journal",
                "Eligible Desk trade-close confirmations and journal updates",
            ),
            NotifKind(
                "account_alerts",
                "Account alerts",
                "Security, plan, exchange, and risk-setting changes",
            ),
        )

    /** Whether the app is allowed to post notifications at the OS level. */
    fun canPostNotifications(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS,
        ) ==
        PackageManager.PERMISSION_GRANTED

    @Composable
    fun NotificationsScreen(
        onBack: () -> Unit,
    ) {
        val sessionManager = LocalAccountRepository.current
        // Recomposes whenever the flow emits; the State object itself is handed on so the sync
        // effect reads the latest value when it runs.
        val appState = sessionManager.stateFlow.collectAsState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Seeded with the current permission so the first frame is right; remember keeps it across
        // recompositions, so the effect and launcher must re-read it explicitly.
        val permissionState = remember { mutableStateOf(canPostNotifications(context)) }
        // Kinds whose new value is currently being pushed.
        val sessions = remember { mutableStateOf(emptySet<String>()) }
        // The callback ignores the granted flag and re-checks through canPostNotifications
        // instead.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                permissionState.value = canPostNotifications(context)
            }

        // Keyed on Unit, so the sync runs once when the screen enters composition; the new effect
        // instance built on each recomposition does not restart it.
        LaunchedEffect(Unit, NotificationsSyncEffect(sessionManager, context, permissionState, appState))

        DetailScaffold("Notifications", onBack) {
            // State is passed by reference, so writes the content makes to permissionState or
            // sessions show up here on the next recomposition.
            NotificationsContent(
                permissionState,
                launcher,
                appState,
                scope,
                sessionManager,
                sessions,
            )
        }
    }
}
