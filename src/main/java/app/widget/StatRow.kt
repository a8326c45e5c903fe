/*
 * Lays out a value and its label side by side inside a Glance row. The value is plain
 * tertiary-accent text, followed by an 8dp gap, and the label is drawn by statusBadge, imported
 * here as StatLabel. Content extends RowScope, so it must be called from a Glance Row.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.color.ColorProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.theme.ColorPalette
import app.widget.statusBadge as StatLabel

/** Stat row: the value in medium sans-serif, with its label beside it. */
class StatRow(
    private val value: String,
    private val label: String,
) {
    @Composable
    fun RowScope.Content() {
        val baseText = TextStyle(
            color = ColorProvider(ColorPalette.tertiaryAccent, ColorPalette.tertiaryAccent),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
        )
        Text(value, style = baseText)
        Spacer(GlanceModifier.width(8.dp))
        // The label's look comes from statusBadge, not from baseText, which styles only the value.
        StatLabel(label)
    }
}
