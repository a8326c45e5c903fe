/*
 * Draws a circle filled with the given color, sized and placed by the caller's modifier.
 */
package app.auth.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun ColorDot(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        drawCircle(color)
    }
}
