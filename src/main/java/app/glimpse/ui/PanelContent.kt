/*
 * Stateless composables that turn market DTOs into panel pieces: stat rows, a sparkline, a
 * conviction meter, level cells and tone pills. Absent values show as "—" or a fixed fallback
 * label instead of being hidden. Tone strings pick the colour, either through
 * ValueFormat.parseTone or by matching known words. Each function reads only its argument plus
 * shared theme objects.
 */
package app.glimpse.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ui.SignInTokens
import app.auth.Tier
import com.zenvilor.app.data.dto.MobileMarketLedgerItemDto
import com.zenvilor.app.data.dto.OsBrainRead
import com.zenvilor.app.data.dto.OsInvestor
import com.zenvilor.app.data.dto.OsOi
import com.zenvilor.app.data.dto.RiskPolicyDto
import dashboard.Palette
import app.ui.dashboard.TextTone
import app.ui.dashboard.ThemePalettes
import app.ui.dashboard.ValueFormat
import forms.SettingRow
import settings.SectionHeader
import settings.TierBadge
import app.theme.ColorPalette
import app.theme.ColorSchemes
import app.theme.TextStyles
import widgets.BodyText
import widgets.Sparkline
import widgets.StatRow
import java.util.Locale
import kotlin.math.abs

/** Renders the wrapped content unchanged. */
@Composable
fun PanelBody(content: @Composable () -> Unit) {
    content()
}

/** Close icon tinted with the given palette. */
@Composable
fun CloseGlyph(palette: Palette) {
    Icon(W3.a_2.A(), "Close", Modifier.size(20.dp), palette.iconTint)
}

@Composable
fun OpenInterestPanel(oi: OsOi) {
    // A sparkline needs at least two points.
    val spark = oi.bars?.takeIf { it.size > 1 }
    // One tone string sets both the sparkline colour and the 24h change row, so the chart and the
    // figure always agree.
    val tone = oi.deltaTone
    if (spark != null) {
        Sparkline(spark, ValueFormat.parseTone(tone), Modifier.fillMaxWidth().height(40.dp))
    }
    StatRow("Open interest", oi.value ?: "—", TextTone.INK)
    StatRow("24h change", oi.delta ?: "—", ValueFormat.parseTone(tone))
    BodyText("Rising open interest = new money entering; falling = positions closing.")
}

@Composable
fun CyclePositionPanel(investor: OsInvestor) {
    // Null labels fall back to "Cycle" and "Skew", so both rows always render even when the
    // investor data is empty.
    StatRow(investor.cycleLabel ?: "Cycle", investor.cycleValue ?: "—", TextTone.INK)
    StatRow(investor.skewLabel ?: "Skew", investor.skewValue ?: "—", TextTone.INK)
}

@Composable
fun BrainReadPanel(read: OsBrainRead?) {
    val ink = Color.c
    Text(
        read?.state ?: "Reading",
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(color = ink, fontSize = 20.sp, fontWeight = FontWeight.J, fontFamily = TextStyles.BodyFont),
    )
    // Null, NaN and infinite conviction all become 0.0, so coerceIn and toInt below always get a
    // finite number.
    val conviction = (read?.conviction ?: 0.0).let { if (it.isFinite()) it else 0.0 }
    // The bar is clamped to 0–100 %; the label shows the raw value.
    val fill = (conviction.coerceIn(0.0, 100.0) / 100.0).toFloat()
    val palette = ThemePalettes.Aurora
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The outer box is a full-width track at 10% ink, and the inner box fills the fraction
        // `fill` of it. A 999.dp radius rounds both ends fully at this 6.dp height.
        Box(
            Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(999.dp)).background(ink.copy(alpha = 0.1f))
        ) {
            Box(
                Modifier.fillMaxWidth(fill).height(6.dp).clip(RoundedCornerShape(999.dp)).background(palette.meterFill)
            )
        }
        Text(
            "${conviction.toInt()}% signal agreement",
            style = TextStyle(color = ink.copy(alpha = 0.5f), fontSize = 10.5.sp, fontFamily = TextStyles.BodyFont),
        )
    }
    // An empty evidence string is skipped like a null one, so no blank text line takes up space.
    read?.evidence?.takeIf { it.isNotEmpty() }?.let {
        Text(
            it,
            style = TextStyle(
                color = ink.copy(alpha = 0.66f),
                fontSize = 12.sp,
                fontFamily = TextStyles.BodyFont,
                lineHeight = 18.sp,
            ),
        )
    }
    // Each cell has weight 1f, so the two cells split the row width equally.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        ThemePalettes.LevelCell("Magnet", read?.magnet, palette.magnet, Modifier.weight(1f))
        ThemePalettes.LevelCell("Flips at", read?.flip, palette.flip, Modifier.weight(1f))
    }
}

/** Live pill for a count, or a muted dash when there is none. */
@Composable
fun LiveCountBadge(count: Int?) {
    if (count != null) {
        // Only null gets the dash; zero still shows a live "0" pill.
        PricePill(count.toString(), Freshness.LIVE)
    } else {
        Text(
            "—",
            style = TextStyle(
                color = ColorSchemes.current().textMuted,
                fontSize = 13.5.sp,
                fontFamily = TextStyles.BodyFont,
            ),
        )
    }
}

@Composable
fun LedgerTonePill(item: MobileMarketLedgerItemDto) {
    // Lowercasing makes the match case-insensitive: "BUY" maps to Live and "Bearish" to Danger.
    // Any other word maps to Neutral.
    TonePill(tone = when (item.tone.lowercase()) {
        "buy", "bullish", "positive" -> Tone.Live
        "sell", "bearish", "negative" -> Tone.Danger
        else -> Tone.Neutral
    }, size = 36.dp, content = SignInTokens.ledgerIcon)
}
