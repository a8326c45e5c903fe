/*
 * Renders one line of caller-supplied text in one of two looks picked by kind, and invoking the
 * instance like a function emits that Text into the current composition.
 */
package app.auth.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.TextStyles.sansFamily as AppFontFamily
import app.theme.ColorPalette
import app.theme.ColorSchemes

class ActionContent(
    private val text: String,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Kind 0 takes its accent color from the current color scheme with a 13sp app-font style,
        // while every other value, negatives included, falls to the smaller 11sp medium-weight
        // style with a fixed palette color.
        when (kind) {
            0 -> Text(
                text = text,
                style = TextStyle(
                    color = ColorSchemes.resolveColors().primaryAccent,
                    fontSize = 13.sp,
                    fontFamily = AppFontFamily,
                    lineHeight = 19.sp
                )
            )

            else -> Text(
                text = text,
                color = ColorPalette.inversePrimary,
                style = TextStyle(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
