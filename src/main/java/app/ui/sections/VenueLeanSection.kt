/*
 * Adds up the bid and ask sizes of the order book into the bids' share of depth. It draws that
 * share as a split bar in the positive and negative colours and prints it as a percentage pair.
 * When a cvd read is given, it lists that read's taker flow, last-15m value and lead venue
 * underneath.
 */
package app.ui.sections

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.ui.cards.MetricRow
import app.ui.dashboard.SplitBarDrawer
import app.ui.dashboard.TextTone
import app.ui.dashboard.ValueFormat
import com.zenvilor.app.data.dto.OsBook
import com.zenvilor.app.data.dto.OsCvd
import kotlin.math.roundToInt

/**
 * Which side leans: the bids' share of the visible book depth as a split bar, then the taker flow
 * behind it when [cvd] is known.
 */
@Composable
fun VenueLeanSection(book: OsBook, cvd: OsCvd?, modifier: Modifier = Modifier) {
    // A level with no size counts as zero, and a null side counts as an empty one.
    val bids = book.bids.orEmpty().sumOf { it.size ?: 0.0 }
    val asks = book.asks.orEmpty().sumOf { it.size ?: 0.0 }
    // An empty book splits evenly.
    val share = if (bids + asks > 0.0) bids / (bids + asks) else 0.5
    val colors = ColorSchemes.resolveColors()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Canvas(Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(5.dp))) {
            SplitBarDrawer(share.toFloat(), colors.positive, colors.negative)(this)
        }
        // Both percentages come from one rounded number, so they always add up to 100: a share of
        // 0.676 gives "68% / 32%".
        val bidPct = (share * 100).roundToInt()
        // An even book, 50%, takes the positive tone.
        MetricRow("Bids / asks", "$bidPct% / ${100 - bidPct}%", if (bidPct >= 50) TextTone.POS else TextTone.NEG)
        if (cvd != null) {
            MetricRow(cvd.state ?: "Taker flow", cvd.signed ?: "—", ValueFormat.parseTone(cvd.tone))
            MetricRow("Last 15m", cvd.recent ?: "—")
            MetricRow(cvd.leadLabel ?: "Lead venue", cvd.leadValue ?: "—")
        }
    }
}
