/*
 * Draws one of two horizontal bars into a DrawScope, as a function object that Canvas code builds
 * and invokes at once. The two secondary constructors set a private kind from their argument
 * order, and invoke switches on it. Kind 0 splits the width into two gradient parts with a divider
 * between them. Any other kind draws a track, a fill and a knob along the middle.
 */
package app.ui.dashboard

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * kind 0 draws the split bar and kind 1 the progress line. The constructors pick it by argument
 * order, since both take the same types.
 */
internal class SplitBarDrawer private constructor(
    private val kind: Int,
    private val value: Float,
    private val pct: Color,
    private val direction: Color,
) : (DrawScope) -> Unit {
    /** Split bar: [pct] fills the share [value] of the width, [direction] the rest. */
    constructor(value: Float, pct: Color, direction: Color) : this(0, value, pct, direction)

    /** Progress line: a [pct] track with a [direction] fill and knob up to [value] of the width. */
    constructor(pct: Color, direction: Color, value: Float) : this(1, value, pct, direction)

    override fun invoke(scope: DrawScope) {
        with(scope) {
            when (kind) {
                0 -> {
                    val width = size.width
                    // Clamping keeps an out-of-range value inside the bar, e.g. 0.25 on 200px
                    // splits at 50. The divider is also clamped and shifted half a pixel to centre
                    // on the split.
                    val split = (value * width).coerceIn(0f, width)
                    // The left gradient runs from 30% to 70% alpha of pct across 0 to split. Its
                    // end is held at least at 1px, so a split of 0 still gets a gradient of
                    // nonzero length, while the rect itself then has zero width.
                    drawRect(
                        brush =
                            Brush.horizontalGradient(
                                listOf(pct.copy(alpha = 0.3f), pct.copy(alpha = 0.7f)),
                                startX = 0f,
                                endX = split.coerceAtLeast(1f),
                            ),
                        topLeft = Offset(0f, 0f),
                        size = Size(split, size.height),
                    )
                    // The right part mirrors the left, from 70% down to 30% alpha of direction, so
                    // both colours are strongest at the split; its width is floored at 0.
                    drawRect(
                        brush =
                            Brush.horizontalGradient(
                                listOf(direction.copy(alpha = 0.7f), direction.copy(alpha = 0.3f)),
                                startX = split,
                                endX = width,
                            ),
                        topLeft = Offset(split, 0f),
                        size = Size((width - split).coerceAtLeast(0f), size.height),
                    )
                    // Thin divider at the split point
                    drawRect(
                        color = Color.White.copy(alpha = 0.45f),
                        topLeft = Offset((split - 0.5f).coerceIn(0f, width), 0f),
                        size = Size(1f, size.height),
                    )
                }
                else -> {
                    // The lines run through the vertical middle, and the 2dp track sits under the
                    // 3dp fill drawn after it.
                    val cy = size.height / 2f
                    // Track
                    drawLine(pct, Offset(0f, cy), Offset(size.width, cy), strokeWidth = 2.dp.toPx())
                    // Fill
                    val endX = size.width * value
                    // endX is value times the full width, so 0.5 on 200px ends the fill and
                    // centres the knob at 100.
                    drawLine(direction, Offset(0f, cy), Offset(endX, cy), strokeWidth = 3.dp.toPx())
                    // The knob is drawn after the fill, so it sits on top at the fill's end.
                    drawCircle(direction, radius = 3.dp.toPx(), center = Offset(endX, cy))
                }
            }
        }
    }
}
