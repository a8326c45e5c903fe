/*
 * Draws a candlestick chart of the first `window` candles into a Compose DrawScope. Being a
 * `(DrawScope) -> Unit`, an instance can be passed wherever a draw lambda is expected. Prices are
 * scaled so the lowest low sits on the bottom edge and the highest high on the top. Each candle
 * gets an equal-width horizontal slot holding a thin wick and a rounded body.
 */
package app.ui.dashboard

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.zenvilor.app.data.dto.OsCandle

class CandleChartDrawer(
    private val window: Int,
    private val palette: ThemePalettes,
    private val candles: List<OsCandle>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val visible = candles.take(window)
        // A single candle, or none, draws nothing.
        if (visible.size < 2) return

        val highValues = visible.mapNotNull { it.high }
        // With no highs the top defaults to 1.0, and with no lows the bottom defaults to 0.0.
        val max = highValues.maxOrNull() ?: 1.0

        val lowValues = visible.mapNotNull { it.low }
        val min = lowValues.minOrNull() ?: 0.0
        var range = max - min
        // Floors the range so computeYOffset never divides by zero when every high equals every
        // low.
        if (range < 0.0001) {
            range = 0.0001
        }

        // Example: a 300px width with 10 candles gives 30px slots and 18.6px bodies, centred at
        // 15, 45, 75 and so on.
        val stepX = drawScope.size.width / visible.size
        val bodyWidth = (stepX * 0.62f).coerceAtLeast(1.5f)
        val wickWidth = with(drawScope) { 1.dp.toPx() }
        val capSize = with(drawScope) { CornerRadius(1.dp.toPx(), 1.dp.toPx()) }

        visible.forEachIndexed { index, candle ->
            val close = candle.close ?: 0.0
            val open = candle.open ?: close
            val high = candle.high ?: maxOf(open, close)
            val low = candle.low ?: minOf(open, close)
            // A candle whose open equals its close is drawn as rising. Rising takes the green end of
            // the palette, falling the red end, as on the fear/greed gauge.
            val color = if (close >= open) palette.positiveColor else palette.negativeColor
            // The x-coordinate is the centre of the candle's slot.
            val startX = (index + 0.5f) * stepX

            // Wick.
            drawScope.drawLine(
                color = color.copy(alpha = 0.55f),
                start = Offset(startX, computeYOffset(drawScope, min, range, high)),
                end = Offset(startX, computeYOffset(drawScope, min, range, low)),
                strokeWidth = wickWidth,
            )

            // Body.
            val bodyTopVal = maxOf(open, close)
            val bodyBottomVal = minOf(open, close)
            val topY = computeYOffset(drawScope, min, range, bodyTopVal)
            val bottomY = computeYOffset(drawScope, min, range, bodyBottomVal)
            // A candle whose open equals its close still shows a 1px body.
            val bodyHeight = (bottomY - topY).coerceAtLeast(1f)

            drawScope.drawRoundRect(
                color = color.copy(alpha = 0.9f),
                topLeft = Offset(startX - bodyWidth / 2f, topY),
                size = Size(bodyWidth, bodyHeight),
                cornerRadius = capSize,
            )
        }
    }
}

/** The y of [value] when [min] sits on the bottom edge and min + [range] on the top. */
private fun computeYOffset(drawScope: DrawScope, min: Double, range: Double, value: Double): Float =
    drawScope.size.height * (1f - ((value - min) / range).toFloat())
