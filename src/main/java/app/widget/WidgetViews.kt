/*
 * Builds the home-screen widget from an optional account snapshot and an optional market snapshot.
 * content decides staleness, readiness and every string, then picks the background and hands all
 * of them to PulseColumnContent inside a clickable rounded box that opens MainActivity.
 * statusBadge and metricsRow are pieces that column draws. Both staleness checks compare against
 * the caller-supplied now, so the same data can turn stale between renders.
 */
package app.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.zenvilor.app.MainActivity
import com.zenvilor.app.data.GlimpseSnapshot
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import app.auth.ConnectionStatus
import java.time.Instant
import java.util.Locale
import app.theme.ColorPalette

/**
 * Passed to Color(Long), which reads it as a 32-bit ARGB value.
 */
private const val accentArgb: Long = 4293784061L

/**
 * Used as the day-mode background only while a fresh market read is shown; night mode always uses
 * the surface colour.
 */
val accentColor = Color(accentArgb)

@Composable
fun statusBadge(text: String) {
    // A 999dp corner radius is larger than any badge height, so the ends render fully rounded.
    Box(
        modifier = GlanceModifier
            .background(ColorProvider(day = ColorPalette.surface, night = ColorPalette.surface))
            .cornerRadius(999.dp)
            .padding(horizontal = 9.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text)
    }
}

@Composable
fun metricsRow(dto: MobileMarketSnapshotDto) {
    val items = listOf(
        dto.fundingLabel to ColorPalette.primaryAccent,
        dto.openInterestLabel to ColorPalette.secondaryAccent,
        dto.cvdLabel to ColorPalette.positive,
        dto.orderBookLabel to ColorPalette.textPrimary,
        dto.liquidationLabel to ColorPalette.primaryAccent
    )
    // Bar height reflects the strength the label's wording describes
    val bars = items.map { (label, color) ->
        val lower = label.lowercase(Locale.US)
        // Branches are checked top to bottom on substrings, so the first hit wins. "Strong
        // negative" gives 36 because the strong branch comes before the negative one, and an
        // unrecognised label gives 25.
        val height = when {
            "unavailable" in lower || "pending" in lower -> 14
            "strong" in lower || "surge" in lower || "heavy" in lower -> 36
            "rising" in lower || "positive" in lower || "bid" in lower -> 30
            "mixed" in lower || "flat" in lower || "neutral" in lower -> 23
            "negative" in lower || "ask" in lower || "risk" in lower -> 27
            else -> 25
        }
        MetricBar(height, color)
    }
    // Bottom alignment gives the bars a common baseline, so their differing heights read as a
    // chart.
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // Each bar takes an equal weighted share of the width, with 4dp gaps only between bars.
        bars.forEachIndexed { index, bar ->
            if (index > 0) Spacer(GlanceModifier.width(4.dp))
            Box(
                modifier = GlanceModifier
                    .defaultWeight()
                    .height(bar.height.dp)
                    .background(ColorProvider(day = bar.color, night = bar.color))
            ) {}
        }
    }
}

@Composable
fun content(
    snapshot: GlimpseSnapshot?,
    marketSnapshot: MobileMarketSnapshotDto?,
    now: Long,
    packageName: String
) {
    // Data older than 15 minutes counts as stale
    val isStale = snapshot != null && now - snapshot.timestamp > 900000L
    // A market snapshot is stale when generatedAt does not parse as an ISO-8601 instant or is more
    // than 900000 ms older than now. A missing snapshot counts as not stale.
    val marketStale = if (marketSnapshot != null) {
        val generatedAtMs = runCatching { Instant.parse(marketSnapshot.generatedAt).toEpochMilli() }.getOrNull()
        generatedAtMs == null || now - generatedAtMs > 900000L
    } else {
        false
    }
    // A price is also required, so a fresh snapshot with a null price still falls back to the
    // non-market texts.
    val marketReady = marketSnapshot != null && !marketStale && marketSnapshot.price != null
    // Falls back to "timing pending" when no "timing" condition exists or its value is blank.
    val timing = marketSnapshot?.tradeMate?.conditions
        ?.firstOrNull { it.key == "timing" }
        ?.value
        ?.takeIf { it.isNotBlank() }
        ?: "timing pending"
    // Keeps up to three phrases whose label does not end in "unavailable". If only the OI label is
    // unavailable, the result is the funding, CVD and book phrases joined by " · ". If all five
    // are unavailable, it reads "market pressure pending".
    val pressure = if (marketSnapshot != null) {
        listOf(
            "funding ${marketSnapshot.fundingLabel}",
            "OI ${marketSnapshot.openInterestLabel}",
            "CVD ${marketSnapshot.cvdLabel}",
            "book ${marketSnapshot.orderBookLabel}",
            "liq est ${marketSnapshot.liquidationLabel}"
        ).filter { !it.endsWith("unavailable", ignoreCase = true) }
            .take(3)
            .ifEmpty { listOf("market pressure pending") }
            .joinToString(" · ")
    } else {
        "market pressure pending"
    }
    // The account read is ready only when it is fresh, connected and showing positive equity. A
    // null equity counts as 0, so it is not ready.
    val isReady = snapshot != null && !isStale &&
        snapshot.connection == ConnectionStatus.CONNECTED &&
        (snapshot.equityUSD ?: 0.0) > 0.0
    // A missing 24h change counts as positive. It only affects colour when the market read is
    // shown.
    val isPositive = (marketSnapshot?.changePct24h ?: 0.0) >= 0.0
    val eyebrow: String = if (marketReady) "MARKET PULSE" else if (marketSnapshot != null) "TRADEMATE READ" else "TRADEMATE"
    // Staleness is checked before connection state, so a stale locked snapshot shows "stale".
    // Otherwise the connection states are checked in turn, and finally the regime text or "live"
    // is shown.
    val status: String = when {
        marketReady -> "BTC ${marketSnapshot?.priceSource ?: "market"}"
        isReady -> "TradeMate"
        snapshot == null -> "BTC watchlist"
        isStale -> "stale"
        snapshot.connection == ConnectionStatus.LOCKED -> "locked"
        snapshot.connection == ConnectionStatus.RECONNECTING -> "connecting"
        snapshot.connection == ConnectionStatus.OFFLINE -> "offline"
        else -> snapshot.regime ?: "live"
    }
    // LOCKED is checked here before the null and stale cases, so a stale locked snapshot shows
    // "BTC public watchlist". A price of 64250.7 formats as "$64,251", and a zero or negative
    // price falls back to "BTC live".
    val headline: String = when {
        marketReady -> marketSnapshot?.price
            ?.takeIf { it > 0.0 }
            ?.let { String.format(Locale.US, "\$%,.0f", it) }
            ?: "BTC live"
        isReady -> "TradeMate ready"
        snapshot?.connection == ConnectionStatus.LOCKED -> "BTC public watchlist"
        snapshot == null -> "TradeMate BTC desk"
        isStale -> "Refresh BTC read"
        snapshot.connection == ConnectionStatus.RECONNECTING -> "TradeMate connecting"
        snapshot.connection == ConnectionStatus.OFFLINE -> "Live feed offline"
        else -> "Desk warming"
    }
    val subtitle: String = when {
        // A change of -1.234 renders as "-1.23%" and 0.5 as "+0.50%"; a missing change shows "24h
        // --".
        marketReady -> "$timing · " +
            (marketSnapshot?.changePct24h?.let { String.format(Locale.US, "%+.2f%%", it) } ?: "24h --")
        isReady -> "Open TradeMate; Desk stays private"
        snapshot?.connection == ConnectionStatus.LOCKED -> "Desk locked · TradeMate stays public"
        // This branch is also reached when only the market read is stale, because marketReady is
        // already false here.
        marketStale || isStale -> "Open TradeMate for a fresh BTC read"
        snapshot == null -> "Open TradeMate for live BTC context"
        else -> "Waiting for live TradeMate data"
    }
    val body: String = when {
        marketReady -> {
            // The combined text is cut to 132 characters before the column's two-line limit
            // applies.
            val focus = marketSnapshot?.tradeMate?.focus ?: "Watching BTC market structure."
            "TradeMate timing: $timing. $pressure. $focus".take(132)
        }
        isReady -> "Private signals, journal, and account state stay inside the app after you open Glimpse."
        snapshot?.connection == ConnectionStatus.LOCKED -> "TradeMate opens the public BTC read. Private entries, sizing, and account data stay protected."
        else -> "Launch TradeMate to refresh the BTC watchlist from live APIs."
    }
    val dayBackground: Color = if (marketReady) accentColor else ColorPalette.surface
    // The intent targets the explicit component built from the caller's package name and
    // MainActivity, and carries a GLIMPSE_PUSH_ROUTE extra of "trademate".
    val openIntent = Intent("android.intent.action.VIEW")
    openIntent.setClassName(packageName, MainActivity::class.java.name)
    openIntent.putExtra("GLIMPSE_PUSH_ROUTE", "trademate")
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .clickable(actionStartActivity(openIntent))
            .background(ColorProvider(day = dayBackground, night = ColorPalette.surface))
            .cornerRadius(24.dp)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // The arguments are positional, so their order must match the parameter list.
            // marketReady is what the column receives as isMarketPulse.
            PulseColumnContent(
                headline,
                isReady,
                marketReady,
                subtitle,
                isPositive,
                marketSnapshot,
                body,
                eyebrow,
                status
            )
        }
    }
}
