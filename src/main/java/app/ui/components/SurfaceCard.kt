/*
 * Wraps the Material 3 Card with the theme's surface and border colours, an 18dp corner and a 1dp
 * border, so callers pass only a modifier and column content.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes

/** A plain card on the theme's surface with a hairline border. */
@Composable
fun SurfaceCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Resolved once per composition; contentColor makes the card's text default to textPrimary.
    val colors = ColorSchemes.resolveColors()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surface, contentColor = colors.textPrimary),
        border = BorderStroke(1.dp, colors.border),
        content = content,
    )
}
