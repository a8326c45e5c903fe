/*
 * Normalises a raw title into spaced, capitalised words and renders it as a small accent-coloured
 * Glance text. A blank title shows "--".
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.theme.ColorPalette

/** Header title: accent colour, medium weight at 10sp, clipped to 18 chars. */
class TitleText(private val title: String) {
    @Composable
    fun Content() {
        // Underscores and hyphens become spaces so that they split words in the next step.
        val normalized = title.trim().replace('_', ' ').replace('-', ' ')
        // Capitalisation happens before truncation. " market_snapshot-btc " becomes "Market
        // Snapshot Btc" (19 chars), then "Market Snapshot Bt". Runs of whitespace collapse to
        // single spaces.
        val display = (
            if (normalized.isBlank()) "--"
            else normalized.split(Regex("\\s+")).joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
            ).take(18)
        // Day and night use the same colour, so the title ignores the theme.
        val titleColorProvider = ColorProvider(
            day = ColorPalette.primaryAccent,
            night = ColorPalette.primaryAccent,
        )
        Text(
            text = display,
            style = TextStyle(
                color = titleColorProvider,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
