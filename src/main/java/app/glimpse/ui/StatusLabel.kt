/*
 * Shows a status string as a small row with a coloured dot and a single-line label, turning raw
 * codes into spaced, capitalised words.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.StatusIndicator

/**
 * color only tints the dot; the text uses the palette's error colour when danger is set and
 * onError otherwise.
 */
@Composable
fun StatusLabel(
    status: String,
    color: Color,
    danger: Boolean = false,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StatusIndicator(color, 6)
        // Underscores and hyphens become spaces after trimming, and a label that is then blank
        // shows as "--", so "__" gives "--".
        Text(
            text = status.trim().replace('_', ' ').replace('-', ' ').let { label ->
                if (label.isBlank()) {
                    "--"
                } else {
                    // Splitting on runs of whitespace collapses repeated separators, and only a
                    // lowercase first letter of each word is title-cased. So "in__progress"
                    // becomes "In Progress" while "PENDING" stays as it is.
                    label.split(Regex("\\s+")).joinToString(" ") { word ->
                        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    }
                }
            },
            color = if (danger) ColorPalette.errorColor else ColorPalette.onError,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.fontFamily,
                letterSpacing = 0.sp,
            ),
        )
    }
}
