/*
 * Renders one dashboard insight list as metric rows. The kind chooses how each item is cast,
 * labelled and toned. An empty list adds a placeholder caption, and a fixed footnote follows in
 * every case. All items must be of the type the kind selects, or the cast throws.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import app.ui.cards.CaptionText
import app.ui.cards.MetricRow
import app.ui.cards.SmallCaption
import com.zenvilor.app.data.dto.OsLedgerRow
import com.zenvilor.app.data.dto.OsPriceLevel
import com.zenvilor.app.data.dto.OsVenueLean

// kind 0: venue leans, 1: ledger rows, otherwise: price levels
internal class InsightSection(private val kind: Int, private val items: List<Any>) {
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                // Every venue is shown, and a missing venue name reads as a dash. A missing
                // dominance reads as Flat, capitalised for display.
                items.forEach { item ->
                    val lean = item as OsVenueLean
                    MetricRow(
                        lean.venue ?: "—",
                        (lean.dominance ?: "flat").replaceFirstChar { c -> c.uppercase() },
                        ValueFormat.parseTone(lean.dominance),
                    )
                }
                if (items.isEmpty()) CaptionText("Banking cross-venue flow…")
                // The footnote is shown whether or not any rows were drawn.
                SmallCaption(
                    "Taker flow shows who's aggressing — buyers lifting offers vs sellers hitting bids, per venue.",
                )
            }
            1 -> {
                // Only the first eight ledger rows are shown. A missing duration is shown as a
                // dash.
                items.take(8).forEach { item ->
                    val row = item as OsLedgerRow
                    // Trim drops the space when the time or kind is missing; both missing gives an
                    // empty label.
                    MetricRow(
                        ((row.t ?: "") + " " + (row.kind ?: "")).trim(),
                        row.dur ?: "—",
                        ValueFormat.parseTone(row.tone),
                    )
                }
                if (items.isEmpty()) CaptionText("No closes in window")
                SmallCaption(
                    "Closed public decisions — outcome and hold only; entries and sizing stay private.",
                )
            }
            else -> {
                // Only up to six levels are shown. The tag falls back to the upper-cased kind,
                // then to LEVEL when the kind is null.
                items.take(6).forEach { item ->
                    val level = item as OsPriceLevel
                    val kind = level.kind
                    val tag = level.tag ?: (kind ?: "level").uppercase()
                    // Tone matches the kind case-insensitively: res is negative, sup is positive,
                    // and anything else or null gets the accent tone.
                    MetricRow(
                        tag,
                        ValueFormat.formatCurrency(level.px),
                        when (kind?.lowercase()) {
                            "res" -> TextTone.NEG
                            "sup" -> TextTone.POS
                            else -> TextTone.ACCENT
                        },
                    )
                }
                if (items.isEmpty()) CaptionText("Mapping structure…")
                SmallCaption(
                    "Levels are prices the market has repeatedly respected — support below, resistance above.",
                )
            }
        }
    }
}
