/*
 * Renders a liquidation summary with two weighted stats for the levels above and below, then one
 * bar per OsLiqRow scaled against a shared maximum, then a footer naming the spot price when it is
 * known. With no rows, a refreshing message replaces the bars.
 */
package app.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFontFamily
import com.zenvilor.app.data.dto.OsLiq
import com.zenvilor.app.data.dto.OsLiqRow

class LiquidationContent(
    private val rows: List<OsLiqRow>,
    private val liq: OsLiq?,
    private val scale: Double,
) {

    @Composable
    operator fun invoke() {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A null liq or a null level passes null to LiquidationStat rather than a formatted
            // price.
            val above = liq?.above?.let { formatPrice(it.toDouble()) }
            LiquidationStat("Above", above, osPalette.shortSide, Modifier.weight(1f))
            val below = liq?.below?.let { formatPrice(it.toDouble()) }
            LiquidationStat("Below", below, osPalette.longSide, Modifier.weight(1f))
        }
        if (rows.isNotEmpty()) {
            Row(
                Modifier.fillMaxWidth().height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                for (row in rows) {
                    // A row without a value draws as the minimum-height bar.
                    val value = row.value ?: 0.0
                    // A missing or non-positive scale falls back to a tiny divisor.
                    val max = if (scale > 0.0) scale else 0.0001
                    // Example: value 30 with scale 60 gives fraction 0.5, so the bar is 0.5 * 50 +
                    // 6 = 31 dp tall. Values above the scale clamp to 56 dp, the row's full
                    // height, and zero or negative values give 6 dp.
                    val fraction = (value / max).toFloat()
                    // Any side other than "short", null included, gets the long colour.
                    val color = (if (row.side == "short") osPalette.shortSide else osPalette.longSide).copy(alpha = 0.7f)
                    Spacer(
                        Modifier
                            .weight(1f)
                            .height((fraction.coerceIn(0f, 1f) * 50f + 6f).dp)
                            .clip(RoundedCornerShape(2))
                            .background(color)
                    )
                }
            }
        } else {
            Text(
                "Liquidation model refreshing",
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    fontFamily = AppFontFamily,
                ),
            )
        }
        // Without a spot price the footer still says the figures are a model estimate.
        val footer = liq?.spot?.let { "spot ${formatPrice(it.toDouble())} \u00b7 model estimate" } ?: "model estimate"
        Text(
            footer,
            style = TextStyle(
                color = Color.White.copy(alpha = 0.45f),
                fontSize = 10.5.sp,
                fontFamily = AppFontFamily,
            ),
        )
    }
}
