/*
 * Small composables used by the account, guest and sign-in sections: a heading line, a full-width
 * button that maps a ButtonStyle onto GlimpseButton's two colour modes, and a tinted notice box.
 * Text styles use the app's sans family and colours from the active scheme.
 */
package app.util.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glimpse.ui.ButtonStyle
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes
import app.theme.TextStyles

/** Small building blocks of the account, guest and sign-in sections. */
object ComposeHelpers {
    /** A section's title line, muted unless the section has a colour of its own. */
    @Composable
    fun SectionHeading(text: String, color: Color = ColorSchemes.resolveColors().textMuted) {
        // The default colour is resolved when the caller composes, so it follows the active
        // scheme.
        Text(
            text,
            style = TextStyle(color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.4.sp, fontFamily = TextStyles.sansFamily)
        )
    }

    /** A full-width button: Primary is the filled one, every other style the outlined one. */
    @Composable
    fun Button(label: String, style: ButtonStyle = ButtonStyle.Primary, onClick: () -> Unit) {
        // Only Primary maps to ColorMode.DARK and every other ButtonStyle maps to ColorMode.LIGHT;
        // how each mode looks is left to GlimpseButton.
        GlimpseButton(label, if (style == ButtonStyle.Primary) ColorMode.DARK else ColorMode.LIGHT, onClick)
    }

    /** A tinted box with a title in [accent] and a line of explanation. */
    @Composable
    fun Notice(title: String, body: String, accent: Color) {
        // One shape drives clip, background and border, so the fill and the outline share the same
        // corners.
        val shape = RoundedCornerShape(14.dp)
        // The accent is used at 8% alpha for the fill and 24% for the border, so any accent gives
        // a faint box with a stronger edge. Only the title takes the accent itself; the body stays
        // in the secondary text colour.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(accent.copy(alpha = 0.08f))
                .border(1.dp, accent.copy(alpha = 0.24f), shape)
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(title, style = TextStyle(color = accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.sansFamily))
            Text(body, style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 12.5.sp, lineHeight = 18.sp, fontFamily = TextStyles.sansFamily))
        }
    }
}
