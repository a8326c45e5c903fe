/*
 * Lays out the widget's text column inside a caller's Column. It draws a top row with the eyebrow
 * label and a status badge, then the headline, a subtitle, an optional bar chart of market metrics
 * and a short body. All wording and flags arrive already decided by the caller, so this function
 * only trims, sizes and colours them.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import app.theme.ColorPalette

@Composable
internal fun ColumnScope.PulseColumnContent(
    headline: String,
    isReady: Boolean,
    isMarketPulse: Boolean,
    subtitle: String,
    isPositive: Boolean,
    snapshotDto: MobileMarketSnapshotDto?,
    body: String,
    eyebrow: String,
    status: String
) {
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = eyebrow,
            style = TextStyle(color = ColorProvider(day = ColorPalette.primaryAccent, night = ColorPalette.primaryAccent))
        )
        // The weighted spacer takes up the row's free width, so the badge sits at the right edge
        // whatever the eyebrow's length.
        Spacer(GlanceModifier.defaultWeight())
        statusBadge(status)
    }
    Spacer(GlanceModifier.height(10.dp))
    // The headline is cut to 26 characters. Text drops to 18sp only when neither the account read
    // is ready nor a market pulse is shown, for example in an offline state.
    Text(
        text = headline.take(26),
        style = TextStyle(
            color = ColorProvider(day = ColorPalette.textPrimary, night = ColorPalette.textPrimary),
            fontSize = (if (!isReady && !isMarketPulse) 18 else 22).sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif
        )
    )
    Spacer(GlanceModifier.height(2.dp))
    // Only a live market read colours the subtitle by direction
    val subtitleColor = if (!isMarketPulse) ColorPalette.textMuted
    else if (isPositive) ColorPalette.positive
    else ColorPalette.negative
    Text(
        text = subtitle.take(44),
        style = TextStyle(
            color = ColorProvider(day = subtitleColor, night = subtitleColor),
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace
        )
    )
    // The metric bars and the gap above them appear whenever a market snapshot exists, even a
    // stale one.
    if (snapshotDto != null) {
        Spacer(GlanceModifier.height(9.dp))
        metricsRow(snapshotDto)
    }
    Spacer(GlanceModifier.height(10.dp))
    // The body is capped at two lines here, and any character trimming is left to the caller.
    Text(
        text = body,
        style = TextStyle(
            color = ColorProvider(day = ColorPalette.textSecondary, night = ColorPalette.textSecondary),
            fontSize = 11.sp,
            fontFamily = FontFamily.SansSerif
        ),
        maxLines = 2
    )
}
