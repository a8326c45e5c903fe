/*
 * Stacks count status dots vertically, 10 dp apart, all in the muted text colour.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.ui.StatusIndicator

@Composable
private fun LoadingDots(count: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Only the last dot is dimmed to 0.62 alpha; a count of 0 draws nothing, and with 1 the
        // single dot is the dimmed one.
        repeat(count) { index ->
            StatusIndicator(
                ColorSchemes.resolveColors().textMuted.copy(alpha = if (index == count - 1) 0.62f else 1f),
            )
        }
    }
}
