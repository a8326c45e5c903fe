/*
 * Builds the body of a panel's bottom sheet. SignalCard shows the panel's name, a close button and
 * the headline card that panelSummary also gives the tile. KindSection then adds that panel's own
 * sections. Every section reads the one OsData passed in, and a missing block falls back to dashes
 * or an empty list, or is left out, so a partial read still renders. InsightListContent,
 * InsightSection and SectionContent return composable lambdas, which are invoked at once with ().
 */
package com.zenvilor.app.ui.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.main.SectionContent
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.cards.FactorList
import app.ui.cards.InsightCard
import app.ui.cards.MetricRow
import app.ui.cards.SmallCaption
import app.ui.dashboard.InsightListContent
import app.ui.dashboard.InsightSection
import app.ui.dashboard.Panel
import app.ui.dashboard.TextTone
import app.ui.dashboard.ValueFormat
import app.ui.dashboard.themePalettes
import app.ui.panels.panelSummary
import app.ui.sections.VenueLeanSection
import com.zenvilor.app.data.dto.OsData

/** The top of a panel's sheet: its name with a close button, then its headline card. */
@Composable
fun SignalCard(panel: Panel, data: OsData, onAction: () -> Unit) {
    // This is the same summary the tile uses, so the sheet's card repeats the tile's text.
    val summary = panelSummary(panel, data)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                panel.displayName(),
                modifier = Modifier.weight(1f),
                style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = TextStyles.sansFamily),
            )
            // The close button only calls onAction; dismissing the sheet is up to the caller.
            IconButton(onClick = onAction) {
                Icon(Icons.Outlined.Close, contentDescription = "Close", tint = ColorSchemes.resolveColors().iconTint)
            }
        }
        // Unlike BrainHeader, no minHeight, onClick or caption fallback is passed here, so
        // InsightCard's defaults apply.
        InsightCard(
            panel,
            summary.headline,
            Modifier.fillMaxWidth(),
            badge = summary.badge,
            headlineSize = 22,
            caption = summary.caption,
            detail = summary.detail,
        )
    }
}

/** The sections of one panel's sheet; [onPrice] adds the chart button to the price panel. */
@Composable
fun KindSection(panel: Panel, data: OsData, onPrice: (() -> Unit)?) {
    // The palettes are resolved once and shared by every list builder below.
    val palettes = themePalettes()
    when (panel) {
        Panel.BRAIN -> {
            val brain = data.brain
            // The evidence text appears only when present. The three sections always render, with
            // empty lists when the brain read is missing.
            brain?.evidence?.let { SectionBody(it) }
            Section("What drives the read") { InsightListContent(0, palettes, brain?.factors.orEmpty())() }
            Section("How it got there") { InsightListContent(2, palettes, brain?.steps.orEmpty())() }
            Section("Signals") { InsightListContent(1, palettes, brain?.signals.orEmpty())() }
            brain?.weakenIf?.let { SmallCaption("Weakens if: $it") }
        }
        Panel.FLOWDEPTH -> {
            // The order book section is skipped when there is no book. The venue lean section
            // still renders without cvd, with an empty list.
            data.book?.let { book -> Section("Order book") { VenueLeanSection(book, data.cvd, Modifier.fillMaxWidth()) } }
            Section("Venue lean") { InsightSection(0, data.cvd?.venueLeans.orEmpty())() }
        }
        Panel.LEVERAGE -> {
            val oi = data.oi
            Section("Open interest") {
                // The bar chart appears only when bars exist; the rows below always render, with
                // dashes for missing values.
                oi?.bars?.let { FactorList(it, 1, Modifier.fillMaxWidth().height(40.dp)) }
                MetricRow("Open interest", oi?.value ?: "—")
                // The window label falls back to "24h", and the tone comes from the read's
                // deltaTone.
                MetricRow("${oi?.window ?: "24h"} change", oi?.delta ?: "—", ValueFormat.parseTone(oi?.deltaTone))
                MetricRow("Bybit", oi?.bybit ?: "—")
                MetricRow("Binance", oi?.binance ?: "—")
                SmallCaption("Rising open interest = new money entering; falling = positions closing.")
            }
            Section("Funding") { SectionContent(2, data.funding?.rows.orEmpty(), data)() }
        }
        Panel.SENTIMENT -> {
            // The fear and greed section appears only when that read exists. The headlines render
            // even with no news.
            data.fng?.let { Section("Fear & greed") { SectionContent(4, it, palettes)() } }
            Section("Headlines") { InsightListContent(4, palettes, data.news.orEmpty())() }
        }
        Panel.PRICE -> {
            val ps = data.priceStructure
            Section("Structure") {
                // Last falls back to the top-level price when the structure gives none.
                MetricRow("Last", ValueFormat.formatCurrency(ps?.last ?: data.price))
                // A missing change counts as 0.0, so it takes the positive tone.
                MetricRow("${ps?.window ?: "Window"} change", ValueFormat.formatSignedPercentDecimals(ps?.changeWin), if ((ps?.changeWin ?: 0.0) >= 0.0) TextTone.POS else TextTone.NEG)
                MetricRow("Point of control", ValueFormat.formatCurrency(ps?.poc), TextTone.ACCENT)
                MetricRow("Value area", "${ValueFormat.formatCurrency(ps?.valArea)} – ${ValueFormat.formatCurrency(ps?.vah)}")
                MetricRow("Volume", ps?.volume ?: "—")
                // A profile entry with no weight becomes 0.0, so the list stays as long as the
                // profile.
                SectionContent(3, ps?.profile?.map { it.w ?: 0.0 }.orEmpty(), ps)()
            }
            Section("Levels") { InsightSection(2, ps?.levels.orEmpty())() }
            // The chart button exists only when the caller passed onPrice, and the tap is logged
            // before onPrice runs.
            if (onPrice != null) {
                Button(onClick = {
                    Analytics.logUiInteraction("market_os", "open_trade_mode")
                    onPrice()
                }, modifier = Modifier.fillMaxWidth()) { Text("Open chart") }
            }
        }
        Panel.LIQ -> {
            Section("Liquidation ladder") { InsightListContent(3, palettes, data.liq?.ladder.orEmpty())() }
        }
        Panel.LEDGER -> {
            Section("Recent closes") { InsightSection(1, data.ledger?.closes.orEmpty())() }
        }
    }
}

/**
 * A titled block: the title, then the content in the same column 6dp below, running in that
 * column's scope.
 */
@Composable
private fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.sansFamily))
        content()
    }
}

/**
 * A paragraph in the secondary colour with a looser line height, used for the brain's evidence
 * text.
 */
@Composable
private fun SectionBody(text: String) {
    Text(text, style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 13.sp, lineHeight = 19.sp, fontFamily = TextStyles.sansFamily))
}
