/*
 * Draws a legend inside a Glance row: one narrow rounded bar per item, with the bar's height and
 * colour taken from that item, followed by a fixed one-line caption. Content is an extension on
 * RowScope, so it can only be called from inside a Glance Row.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.theme.ColorPalette

class LegendRow(private val items: List<MetricBar>) {
    @Composable
    fun RowScope.Content() {
        items.forEachIndexed { index, item ->
            Box(
                modifier = GlanceModifier
                    .width(7.dp)
                    .height(item.height.dp)
                    .cornerRadius(5.dp)
                    .background(ColorProvider(item.color, item.color)),
            ) {}
            // Gaps go only between bars. Three items give two 5dp gaps. An empty list has
            // lastIndex -1, so it draws no bars and no gaps.
            if (index < items.lastIndex) Spacer(GlanceModifier.width(5.dp))
        }
        // This gap is added even when items is empty, so the caption is then indented by 9dp.
        Spacer(GlanceModifier.width(9.dp))
        Text(
            text = "funding · OI · CVD · book · liq",
            style = TextStyle(
                color = ColorProvider(ColorPalette.tertiaryAccent, ColorPalette.tertiaryAccent),
                fontSize = 9.sp,
                fontFamily = FontFamily.SansSerif,
            ),
            maxLines = 1,
        )
    }
}
