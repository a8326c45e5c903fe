/*
 * Draws a value series as a line scaled to fill the draw area, optionally over a gradient-filled
 * area. Being a (DrawScope) -> Unit, it can be passed wherever a draw lambda is expected.
 */
package app.ui.dashboard

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SparklineDrawer(
    private val data: List<Double>,
    private val filled: Boolean,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // data must be non-empty, since min() and max() throw NoSuchElementException on an
            // empty list.
            val min = data.min()
            val max = data.max()

            // A flat series gets range 1, so every v - min is 0 and all points sit on the bottom
            // edge.
            val range = (max - min).let { if (it == 0.0) 1.0 else it }

            // y is inverted because canvas y grows downward: for [2, 4, 6] and height 100, the
            // value 4 maps to 100 - 0.5 * 100 = 50.
            val points = data.mapIndexed { i, v ->
                Offset(
                    x = i.toFloat() / (data.size - 1) * size.width,
                    y = size.height - ((v - min) / range).toFloat() * size.height
                )
            }

            // The fill path drops to the bottom edge at the first and last x, and its gradient
            // fades from 30% alpha at the top to transparent.
            if (filled) {
                val fillPath = Path().apply {
                    moveTo(points.first().x, size.height)
                    points.forEach { lineTo(it.x, it.y) }
                    lineTo(points.last().x, size.height)
                    close()
                }
                drawPath(fillPath, brush = Brush.verticalGradient(
                    colors = listOf(color.copy(alpha = 0.3f), Color.Transparent)
                ))
            }

            // The stroke is drawn after the fill so the line stays on top.
            val strokePath = Path().apply {
                moveTo(points.first().x, points.first().y)
                for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
            }
            drawPath(
                strokePath,
                color = color,
                style = Stroke(
                    width = 1.6.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
    }
}
