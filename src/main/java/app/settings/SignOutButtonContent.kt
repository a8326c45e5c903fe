/*
 * Draws the "Sign out" label in the theme's danger color. The RowScope parameter lets it be called
 * as a button's row content, and the caller handles placement and the click.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes.resolveColors as appColors

object SignOutButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "Sign out",
            color = appColors().dangerText,
            style =
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
        )
    }
}
