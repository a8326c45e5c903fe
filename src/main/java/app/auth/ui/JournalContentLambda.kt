/*
 * Draws one of three small status views from a shared, untyped MutableState, using kind to decide
 * how to cast its value: 0 expects a MarketOsState, 1 a ConnectionStatus, and any other number a
 * GlimpseSnapshot. Because invoke reads state.value while composing, Compose redraws it when that
 * state changes. The caller must pair each kind with a state of the matching type.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ConnectionStatus
import app.auth.MarketOsState
import app.auth.StreamState
import app.components.ComposeHelpers
import app.indicators.StatusIndicators
import app.island.DynamicIsland
import app.theme.ColorSchemes
import com.zenvilor.app.data.GlimpseSnapshot

/** Renders the content picked by [kind]: live status, connection status or the lock reason. */
class JournalContentLambda(
    private val state: MutableState<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // A kind that does not match the state's type fails at the cast with a ClassCastException.
        when (kind) {
            // While the phase is LOADING, this branch draws nothing.
            0 -> if ((state.value as MarketOsState).phase != StreamState.LOADING) {
                val snapshot = state.value as MarketOsState
                // The island counts as live only in the LIVE phase with at most one consecutive
                // failure. For example, LIVE with 2 failures is drawn as not live.
                DynamicIsland.drawLiveStatus(
                    model = snapshot.orbPulseModel,
                    isLive = snapshot.phase == StreamState.LIVE && snapshot.consecutiveFailures < 2,
                    null,
                )
            }
            1 -> StatusIndicators.startInactiveCachedItem(
                status = StatusIndicators.statusLabel(state.value as ConnectionStatus)
            )
            else -> Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                ComposeHelpers.SectionLabel(
                    text = "Lock reason",
                    color = ColorSchemes.resolveColors().labelText,
                )
                // This branch expects the snapshot's lockReason to be non-null.
                Text(
                    text = (state.value as GlimpseSnapshot).lockReason!!,
                    style = TextStyle(color = ColorSchemes.resolveColors().bodyText, fontSize = 13.sp),
                )
            }
        }
    }
}
