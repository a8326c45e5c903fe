/*
 * Draws a half-circle gauge: a faint track over the upper half of a width-sized circle, a gradient
 * arc filled up to the given percent, and a dot marking that point. Angles run clockwise from
 * three o'clock, so 180 is the left end and 270 the top.
 */
package app.ui.dashboard

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class GaugeDrawer(
    private val palette: ThemePalettes,
    private val percent: Double,
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val size = drawScope.size.width
        val stroke = with(drawScope) { 9.dp.toPx() }
        // The half circle fills only the square's top half, so shifting the square down by a
        // quarter of the width centres the visible arc in the height.
        val topLeft = Offset(
            (drawScope.size.width - size) / 2f,
            size * 0.25f + (drawScope.size.height - size) / 2f
        )
        val arcSize = Size(size, size)

        // Background track: upper half circle
        drawScope.drawArc(
            color = palette.primaryTextColor.copy(alpha = 0.12f),
            startAngle = 180f,
            sweepAngle = 180f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            alpha = 1f,
            style = Stroke(stroke, cap = StrokeCap.Round),
        )
        // Maps 0–100 percent onto 180–360 degrees, so 50% gives 270, the top of the arc.
        val needleAngle = (percent / 100.0 * 180f).toFloat() + 180f
        // With no explicit bounds the gradient spans the draw width, so the filled arc moves from
        // the negative toward the positive color as it grows rightward.
        val gradient = Brush.horizontalGradient(
            listOf(
                palette.negativeColor,
                palette.highlightColor,
                palette.positiveColor
            ),
        )

        drawScope.drawArc(
            brush = gradient,
            startAngle = 180f,
            sweepAngle = needleAngle - 180f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            alpha = 1f,
            style = Stroke(stroke, cap = StrokeCap.Round),
        )
        // Knob marking the current value
        drawScope.drawArc(
            color = palette.primaryTextColor.copy(alpha = 0.22f),
            startAngle = needleAngle,
            sweepAngle = 0.1f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            alpha = 1f,
            style = Stroke(with(drawScope) { 11.dp.toPx() }, cap = StrokeCap.Round),
        )
        // A 0.1° sweep with round caps draws a dot. This 5 dp white dot sits on the wider,
        // translucent 11 dp one drawn before it.
        drawScope.drawArc(
            color = Color.White,
            startAngle = needleAngle,
            sweepAngle = 0.1f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            alpha = 1f,
            style = Stroke(with(drawScope) { 5.dp.toPx() }, cap = StrokeCap.Round),
        )
    }
}
