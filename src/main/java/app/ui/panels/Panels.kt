/*
 * Turns one OsData market read into display text for each Panel and shows it. panelSummary picks a
 * headline and up to three notes per panel for the tile and the sheet. brainSummary is shared by
 * the brain case and BrainHeader, so both show the same text. PanelSheet opens a bottom sheet and
 * shows a syncing caption until a read exists. After that, ComposeContentLambda builds the sheet
 * body from the panel and the read.
 */
package app.ui.panels

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.ui.cards.CaptionText
import app.ui.cards.InsightCard
import app.ui.dashboard.ComposeContentLambda
import app.ui.dashboard.Panel
import app.ui.dashboard.ValueFormat
import com.zenvilor.app.data.dto.OsBrainRead
import com.zenvilor.app.data.dto.OsData
import kotlin.math.roundToInt

/** What a panel's tile and the top of its sheet say: one headline with up to three side notes. */
data class PanelSummary(
    val headline: String,
    val badge: String? = null,
    val caption: String? = null,
    val detail: String? = null,
)

/** The headline of [panel] from one market read; a missing part reads "—" or is left out. */
fun panelSummary(panel: Panel, data: OsData): PanelSummary = when (panel) {
    /**
     * The brain's detail joins its conviction and its rounded confidence, for example "High
     * conviction · 72% agreement". When both are missing the detail is null rather than an empty
     * string.
     */
    Panel.BRAIN -> brainSummary(data.brain)
    Panel.FLOWDEPTH -> {
        // Each cvd field is optional, so the headline falls back to "—" and the notes drop out
        // individually.
        val cvd = data.cvd
        PanelSummary(
            cvd?.state ?: "—",
            cvd?.agree,
            cvd?.signed?.let { "Net taker flow $it" },
            cvd?.leadValue?.let { "${cvd.leadLabel ?: "Lead venue"}: $it" },
        )
    }
    /**
     * The funding caption is built even when funding is null, so its text then depends on how
     * formatSignedPercent treats a null average.
     */
    Panel.LEVERAGE -> PanelSummary(
        data.oi?.value ?: "—",
        data.oi?.delta,
        "Funding ${ValueFormat.formatSignedPercent(data.funding?.avg)} / 8h",
        data.funding?.note,
    )
    /**
     * The badge skips a non-finite index, because roundToInt throws on NaN; a value of 63.6 shows
     * as "64".
     */
    Panel.SENTIMENT -> PanelSummary(
        data.fng?.label ?: "—",
        data.fng?.value?.takeIf { it.isFinite() }?.roundToInt()?.toString(),
        "Fear & greed index",
        data.news?.firstOrNull()?.head,
    )
    Panel.PRICE -> {
        // A range of any size other than two counts as absent, which also keeps it[0] and it[1] in
        // bounds below.
        val range = data.priceStructure?.range?.takeIf { it.size == 2 }
        PanelSummary(
            ValueFormat.formatCurrency(data.price),
            ValueFormat.formatSignedPercentDecimals(data.change24h),
            "24h change",
            range?.let { "${data.priceStructure?.window ?: "Window"} range ${ValueFormat.formatCurrency(it[0])} – ${ValueFormat.formatCurrency(it[1])}" },
        )
    }
    Panel.LIQ -> PanelSummary(
        ValueFormat.formatCurrency(data.liq?.magnetAbove),
        null,
        "Magnet above",
        "Magnet below ${ValueFormat.formatCurrency(data.liq?.magnetBelow)}",
    )
    Panel.LEDGER -> {
        // A missing ledger acts as no closes: the headline reads "0 decisions" and the badge is
        // dropped. With three closes, two of them toned "pos", the badge reads "2/3 won". Only the
        // first close in the list feeds the detail.
        val closes = data.ledger?.closes.orEmpty()
        PanelSummary(
            "${data.ledger?.total ?: 0} decisions",
            if (closes.isEmpty()) null else "${closes.count { it.tone == "pos" }}/${closes.size} won",
            data.ledger?.source,
            closes.firstOrNull()?.let { "Last close ${it.t ?: "—"} · ${it.kind ?: "—"} · ${it.dur ?: "—"}" },
        )
    }
}

/** The brain's read as a headline: its state, bias, reasoning line and conviction. */
private fun brainSummary(read: OsBrainRead?): PanelSummary = PanelSummary(
    read?.state ?: "Reading\u2026",
    read?.bias,
    read?.headline,
    read?.let { r ->
        listOfNotNull(r.conviction?.let { "$it conviction" }, r.confidence?.let { "${it.roundToInt()}% agreement" })
            .joinToString(" · ")
            .ifEmpty { null }
    },
)

/** The brain's read above the mosaic; while there is none it reads "Reading…". */
@Composable
fun BrainHeader(read: OsBrainRead?, onClick: (() -> Unit)? = null) {
    // Here the caption falls back to "Live market read". The sheet's SignalCard passes the caption
    // as is, so it can be null there.
    val summary = brainSummary(read)
    InsightCard(
        Panel.BRAIN,
        summary.headline,
        Modifier.fillMaxWidth(),
        badge = summary.badge,
        headlineSize = 22,
        caption = summary.caption ?: "Live market read",
        detail = summary.detail,
        minHeight = 120,
        onClick = onClick,
    )
}

/**
 * The detail sheet of one panel: its headline card, then the panel's own sections. [onExpand],
 * given only for the price panel, opens the chart.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PanelSheet(panel: Panel, data: OsData?, onDismiss: () -> Unit, onExpand: (() -> Unit)?) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = ColorSchemes.resolveColors().sectionBackground) {
        // Until a read arrives the sheet shows only a syncing caption, and it still closes through
        // onDismiss.
        if (data == null) {
            Column(Modifier.padding(18.dp)) { CaptionText("Syncing\u2026") }
        } else {
            // The headline card, then the panel's sections; the price panel gets the chart opener.
            ComposeContentLambda(panel, data, onDismiss, onExpand, 0)(this)
        }
    }
}
