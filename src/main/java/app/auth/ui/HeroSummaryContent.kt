/*
 * Draws a summary block with a title and a joined value line on the left, a colored label over a
 * fixed live tag on the right, and optional captions from a shared snapshot below. The strings and
 * label color are fixed when the instance is built. The snapshot is read through a MutableState
 * during each composition, so a change to that state by whoever holds it recomposes the caption
 * row. Invoking it emits a row, a spacer and a second row in that order, which the caller's column
 * stacks.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvilor.app.data.GlimpseSnapshot
import app.glimpse.ui.Caption
import app.glimpse.ui.TabularNumbersStyle
import app.theme.TextStyles.sansFamily as AppFontFamily
import app.theme.ColorSchemes

class HeroSummaryContent(
    private val title: String,
    private val valuePrefix: String,
    private val valueSuffix: String,
    private val label: String,
    private val labelColor: Long,
    private val snapshotState: MutableState<GlimpseSnapshot>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 makes this column take whatever width the right column and spacer leave, so
            // a long title wraps here instead of pushing the label off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().secondaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Prefix and suffix are joined with no separator, so any space between them must
                // already be part of one of the two strings.
                Text(
                    text = valuePrefix + valueSuffix,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().secondaryText.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontFamily = AppFontFamily
                    )
                )
            }
            // A minimum width, not a fixed one, keeps at least 12dp between the two columns.
            Spacer(modifier = Modifier.widthIn(min = 12.dp))
            Column(horizontalAlignment = Alignment.End) {
                // The Long is reinterpreted bit for bit as a ULong, so a value with its top bit
                // set, which is negative as a Long, keeps all its bits when turned into a Color.
                Text(
                    text = label,
                    // labelColor holds the packed Compose color value
                    style = TabularNumbersStyle.copy(
                        color = Color(labelColor.toULong()),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Text(
                    text = "live",
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().secondaryText.copy(alpha = 0.6f),
                        fontSize = 11.sp,
                        fontFamily = AppFontFamily
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each caption appears only when its snapshot field is non-null. If both are null the
            // row is empty, but the 12dp spacer above still takes space. A confluence of 7 reads
            // as 7/10 confluence.
            snapshotState.value.regime?.let { regime -> Caption(regime) }
            snapshotState.value.confluence?.let { confluence ->
                Caption("$confluence/10 confluence")
            }
        }
    }
}
