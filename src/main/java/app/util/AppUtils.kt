/*
 * Shared composables: an uppercase, letter-spaced section label and the connection screen.
 * ConnectionScreen takes the feed from LocalGlimpseService and collects its connection and
 * snapshot flows as state, so it recomposes on each change. From those it derives a status label,
 * a colour and a formatted update time. It passes these, together with the raw states, a scope and
 * an expanded flag, to ConnectionContent inside a DetailScaffold.
 */
package app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.auth.ConnectionStatus
import app.core.LocalGlimpseService
import app.settings.DetailScaffold
import app.settings.ConnectionContent
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.statusVisual
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small app helpers shared by several screens. */
object AppUtils {

    /**
     * The default colour is resolved at the call site's composition, so it follows the active
     * scheme.
     */
    @Composable
    fun SectionLabel(text: String, color: Color = ColorSchemes.resolveColors().textMuted) {
        // Locale.ROOT keeps casing the same on every device; an "i" never becomes a dotted
        // capital under a Turkish locale.
        Text(
            text.uppercase(Locale.ROOT),
            style = TextStyle(
                color = color,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.sansFamily,
                letterSpacing = 0.8.sp,
            ),
        )
    }

    /** The feed's connection status with its last update and a manual refresh. */
    @Composable
    internal fun ConnectionScreen(onBack: () -> Unit) {
        val feed = LocalGlimpseService.current
        // collectAsState() with no initial value is the StateFlow form, so the screen starts from
        // the flow's current value instead of waiting for an emission.
        val statusState = feed.connectionFlow.collectAsState()
        // The snapshot's timestamp is passed to Date, which reads epoch milliseconds. The
        // formatter is rebuilt on every recomposition.
        val snapshotState = feed.snapshotFlow.collectAsState()
        // The scope belongs to this screen's composition, so work ConnectionContent launches in it
        // is cancelled when the screen leaves.
        val coroutineScope = rememberCoroutineScope()
        // The expanded flag is rebuilt as false whenever feed changes.
        val expandedState = remember(feed) { mutableStateOf(false) }
        // Color and text both follow the order of ConnectionStatus.
        val statusColor = statusVisual(statusState.value)
        val statusText = when (statusState.value) {
            ConnectionStatus.CONNECTED -> "Connected"
            ConnectionStatus.RECONNECTING -> "Reconnecting"
            ConnectionStatus.OFFLINE -> "Offline"
            ConnectionStatus.LOCKED -> "Locked"
        }
        // The time uses the device's default locale, so month names vary by locale.
        val updatedAt = SimpleDateFormat("HH:mm:ss, dd MMM yyyy", Locale.getDefault())
            .format(Date(snapshotState.value.timestamp))
        // ConnectionContent returns a content lambda, and calling it with the scaffold's receiver
        // renders it inside the scaffold.
        DetailScaffold("Connection", onBack) {
            ConnectionContent(
                coroutineScope, expandedState, feed, statusText, statusColor,
                statusState, updatedAt, snapshotState
            )(this)
        }
    }
}
