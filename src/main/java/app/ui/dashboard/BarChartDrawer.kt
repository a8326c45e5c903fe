/*
 * Draws a list of values as a row of rounded bars rising from the bottom edge, scaled between the
 * list's own minimum and maximum. Sizes come from the DrawScope on each call.
 */
package app.ui.dashboard

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class BarChartDrawer(private val color: Color, private val values: List<Double>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (values.isEmpty()) return
        val min = values.minOrNull() ?: 0.0
        val max = values.maxOrNull() ?: 1.0
        // The floor keeps a list of equal values from dividing by zero, so every bar then gets the
        // 18% minimum height.
        val range = (max - min).coerceAtLeast(0.0001)
        val barCount = values.size
        val gap = with(drawScope) { 3.dp.toPx() }
        val barWidth = ((drawScope.size.width - gap * (barCount - 1)) / barCount).coerceAtLeast(2f)
        val cornerRadius = with(drawScope) { CornerRadius(2.dp.toPx(), 2.dp.toPx()) }
        for ((i, v) in values.withIndex()) {
            // Bars keep at least 18% of the height so the lowest value stays visible
            val h = ((((v - min) / range).toFloat() * 0.82f + 0.18f) * drawScope.size.height).coerceAtLeast(3f)
            // Example: values 2, 4, 6 give range 4, so the middle bar is 0.5·0.82+0.18 = 59% of
            // the height, drawn from height − h down to the bottom edge.
            drawScope.drawRoundRect(
                color,
                Offset((barWidth + gap) * i, drawScope.size.height - h),
                Size(barWidth, h),
                cornerRadius
            )
        }
    }
}
