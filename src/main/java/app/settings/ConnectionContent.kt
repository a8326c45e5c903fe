/*
 * Builds the feed-status part of a settings screen from values and states handed in by the caller:
 * a status card with indicator, headline and pill, a last-sync card, an optional lock notice and a
 * refresh button. The class keeps only its constructor values and computes nothing ahead of
 * composition. The refresh click is a RefreshAction built from the scope, the feed controller and
 * the refreshing holder, which the button also reads to pick its label and enabled flag.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.RefreshAction
import app.auth.ConnectionStatus
import app.auth.GlimpseMobileService
import app.glimpse.ui.ColorMode
import app.glimpse.ui.ContentCard
import app.glimpse.ui.LastSyncMeta
import app.glimpse.ui.LockedNotice
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes.resolveColors as appColors
import app.util.AppUtils.SectionLabel as SectionTitle
import app.ui.StatusIndicator
import app.ui.StatusPill
import app.ui.statusVisual
import com.zenvilor.app.data.GlimpseSnapshot
import kotlinx.coroutines.CoroutineScope

/**
 * Reads status, refreshing and snapshotState on each composition, so changes to those states
 * redraw the panels and the button.
 */
internal class ConnectionContent(
    private val scope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val feedController: GlimpseMobileService,
    private val headline: String,
    private val headlineColor: Color,
    private val status: State<ConnectionStatus>,
    private val subtitle: String,
    private val snapshotState: State<GlimpseSnapshot>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Two cards always render; a third is added only for a locked feed with a reason, so the
        // button follows two or three cards.
        ContentCard(Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                SectionTitle("Feed status")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StatusIndicator(statusVisual(status.value), size = 20)
                    Spacer(modifier = Modifier.width(10.dp))
                    // Weight 1f gives the text all width left after the indicator and spacer,
                    // which keeps the pill at the row's end. The headline appears both here and in
                    // the pill.
                    Text(
                        text = headline,
                        modifier = Modifier.weight(1f),
                        style =
                            TextStyle(
                                color = appColors().mutedText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            ),
                    )
                    // headlineColor tints only the pill; the text beside the indicator always uses
                    // the muted theme colour.
                    StatusPill(headline, headlineColor, null)
                }
                // A fixed caption in 11 sp monospace, the same for every status.
                Text(
                    text = "Secure authenticated mobile feed",
                    style =
                        TextStyle(
                            color = appColors().subtleText,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                        ),
                )
            }
        }
        // subtitle goes to LastSyncMeta as given; nothing here formats the sync time.
        ContentCard(Modifier.fillMaxWidth()) { LastSyncMeta(subtitle) }
        // The lock notice is only shown when the feed is locked and a reason is known.
        if (status.value == ConnectionStatus.LOCKED) {
            // Both checks must hold; a locked feed with a null lockReason shows no extra panel.
            if (snapshotState.value.lockReason != null) {
                ContentCard(Modifier.fillMaxWidth()) { LockedNotice(snapshotState.value.lockReason) }
            }
        }
        // The label and the enabled flag both come from refreshing, so the button is disabled for
        // as long as the label says it is refreshing.
        val text = if (refreshing.value) "Refreshing live feed..." else "Refresh now"
        val enabled = !refreshing.value
        // The keys are the refreshing holder itself, not its value, so flipping refreshing.value
        // between true and false keeps the same RefreshAction; only a new scope, holder or
        // controller builds a new one.
        val onClick =
            remember(scope, refreshing, feedController) {
                RefreshAction(scope, feedController, refreshing)
            }
        // The remembered action is the click handler, and the same instance is passed on every
        // recomposition until a key changes.
        GlimpseButton(text, ColorMode.DARK, onClick, enabled = enabled)
    }
}
