/*
 * Small status visuals shared by screens: the colour for a feed status or trade side, a round
 * status dot, a tinted pill and a numbered step row. Every colour comes from the theme palette
 * read during composition, so each piece follows light and dark mode. statusVisual feeds
 * StatusIndicator, as ConnectionStatusIcon shows.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ConnectionStatus
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.dashboard.ValueFormat
import app.util.AppHelpers

/** The colour a feed status is drawn in. */
@Composable
fun statusVisual(status: ConnectionStatus): Color = when (status) {
    // The when covers every ConnectionStatus constant with no else branch, so a new constant stops
    // this from compiling until it is given a colour.
    ConnectionStatus.CONNECTED -> ColorSchemes.resolveColors().positive
    ConnectionStatus.RECONNECTING -> ColorSchemes.resolveColors().warning
    ConnectionStatus.OFFLINE -> ColorSchemes.resolveColors().textMuted
    ConnectionStatus.LOCKED -> ColorSchemes.resolveColors().negative
}

/** The colour of a trade side: buys positive, sells negative, anything else ink. */
@Composable
fun sideColor(side: String?): Color = AppHelpers.toneColor(ValueFormat.parseTone(side))

/** A status dot of [size] dp. */
@Composable
fun StatusIndicator(color: Color, size: Int = 10) {
    // The default of 10 draws a 10 dp circle. The clip comes before the background so that the
    // fill is round.
    Box(Modifier.size(size.dp).clip(CircleShape).background(color))
}

/** A small pill in [color], with an optional leading [icon]. */
@Composable
fun StatusPill(text: String, color: Color, icon: (@Composable () -> Unit)?) {
    // The fill is the text colour at 14% alpha, so with positive, for example, the pill is a faint
    // tint behind full-strength text. A null icon draws nothing before the text.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = 0.14f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon?.invoke()
        Text(
            text,
            style = TextStyle(color = color, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.sansFamily),
        )
    }
}

/** One numbered step of a setup path. */
@Composable
fun StepRow(number: String, text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The number is centred in a 22 dp circle on the track colour. Because number is a String,
        // labels such as "1" or "A" render exactly as given.
        Box(
            Modifier.size(22.dp).clip(CircleShape).background(ColorSchemes.resolveColors().trackBackground),
            contentAlignment = Alignment.Center,
        ) {
            Text(number, style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold))
        }
        Text(text, style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 13.sp))
    }
}
