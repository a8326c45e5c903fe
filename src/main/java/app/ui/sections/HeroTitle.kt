/*
 * Draws a two-line bold screen title from one shared text style.
 */
package app.ui.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.theme.TextStyles

/** A two-line screen title: the lead line in the text colour, the second line in the accent. */
@Composable
fun HeroTitle(lead: String, accent: String) {
    // Both lines share size, line height, weight and family, and differ only in colour. copy
    // applies each colour so the base style stays one definition.
    val style = TextStyle(fontSize = 30.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold, fontFamily = TextStyles.sansFamily)
    Column {
        Text(lead, style = style.copy(color = ColorSchemes.resolveColors().textPrimary))
        Text(accent, style = style.copy(color = ColorSchemes.resolveColors().accent))
    }
}
