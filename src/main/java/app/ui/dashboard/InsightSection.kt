package app.ui.dashboard

import androidx.compose.runtime.Composer
import app.glimpse.ui2.GlimpseUtils
import com.zenvilor.app.data.dto.OsLedgerRow
import com.zenvilor.app.data.dto.OsPriceLevel
import com.zenvilor.app.data.dto.OsVenueLean

// kind 0: venue leans, 1: ledger rows, otherwise: price levels
private class InsightSection(private val kind: Int, private val items: List<Any>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Low bits equal to 2 mean no argument changed, so while the composer is skipping the
        // previous output is reused.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (this.kind) {
            0 -> {
            // Fixed group keys, each started and ended in pairs; the conditional empty caption
            // gets its own group.
            composer.startReplaceGroup(1476897007)
            items.forEach { item ->
                val lean = item as OsVenueLean
                GlimpseUtils.LabeledValue(
                    lean.venue ?: "—",
                    (lean.dominance ?: "flat").replaceFirstChar { c -> c.uppercase() },
                    ValueFormat.parseTone(lean.dominance),
                    composer,
                    0,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1476902097)
            if (items.isEmpty()) GlimpseUtils.CaptionText("Banking cross-venue flow…", composer, 6)
            composer.endReplaceGroup()
            GlimpseUtils.SmallCaption(
                "Taker flow shows who's aggressing — buyers lifting offers vs sellers hitting bids, per venue.",
                composer,
                6,
            )
            }
            1 -> {
            composer.startReplaceGroup(-678816970)
            // Only the first eight rows are shown; price levels stop at six.
            items.take(8).forEach { item ->
                val row = item as OsLedgerRow
                // Trim drops the space when symbol or kind is missing; both missing gives an empty
                // label.
                GlimpseUtils.LabeledValue(
                    ((row.symbol ?: "") + " " + (row.kind ?: "")).trim(),
                    row.duration ?: row.tag ?: "—",
                    ValueFormat.parseTone(row.tone),
                    composer,
                    0,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-678810521)
            if (items.isEmpty()) GlimpseUtils.CaptionText("No closes in window", composer, 6)
            composer.endReplaceGroup()
            GlimpseUtils.SmallCaption(
                "Closed public decisions — outcome and hold only; entries and sizing stay private.",
                composer,
                6,
            )
            }
            else -> {
            composer.startReplaceGroup(-1808245906)
            items.take(6).forEach { item ->
                val level = item as OsPriceLevel
                val kind = level.kind
                // Without a tag the label falls back to the uppercased kind, e.g. "sup" becomes
                // "SUP", or "LEVEL".
                val tag = level.tag ?: (kind ?: "level").uppercase()
                // Tone depends on kind regardless of case: res negative, sup positive, anything
                // else accent.
                GlimpseUtils.LabeledValue(
                    tag,
                    ValueFormat.formatCurrency(level.px),
                    when (kind?.lowercase()) {
                        "res" -> TextTone.NEG
                        "sup" -> TextTone.POS
                        else -> TextTone.ACCENT
                    },
                    composer,
                    0,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1808241097)
            if (items.isEmpty()) GlimpseUtils.CaptionText("Mapping structure…", composer, 6)
            composer.endReplaceGroup()
            GlimpseUtils.SmallCaption(
                "Levels are prices the market has repeatedly respected — support below, resistance above.",
                composer,
                6,
            )
            }
        }
    }
}
