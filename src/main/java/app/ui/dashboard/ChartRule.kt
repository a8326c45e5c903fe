/*
 * Holds one horizontal reference rule for a chart: price level, label, colour, dash style.
 */
package app.ui.dashboard

import androidx.compose.ui.graphics.Color

data class ChartRule(
    val price: Double,
    val tag: String,
    val color: Color,
    val dashed: Boolean
)
