/*
 * Draws one pager page from the AccessOnboarding.panels entry at the given index inside a
 * highlighted GlimpsePanel. The panel's metric pair becomes an info row, followed by its title and
 * body text. Only the final page uses the highlight accent, for both the spotlight and the row.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.components.ComposeHelpers
import app.theme.ColorSchemes

object PagerPageContent {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // An out-of-range page index makes this lookup throw.
        val panel = AccessOnboarding.panels[page]
        // The last page gets its own highlight accent.
        val accent = if (page == AccessOnboarding.panels.lastIndex) ColorSchemes.resolveColors().accentHighlight else ColorSchemes.resolveColors().accentOne

        ComposeHelpers.GlimpsePanel(
            highlighted = true,
            spotlightColor = accent,
        ) {
            // With four panels, page 3 gets accentHighlight here and pages 0 to 2 get accentTwo,
            // unlike the accentOne used for their spotlight.
            val palette = if (page == AccessOnboarding.panels.lastIndex) {
                ColorSchemes.resolveColors().accentHighlight
            } else {
                ColorSchemes.resolveColors().accentTwo
            }

            ComposeHelpers.infoRow(
                label = panel.metric.first,
                value = panel.metric.second,
                accentColor = palette,
            )

            Text(
                panel.title,
                color = ColorSchemes.resolveColors().primaryText,
                style = MaterialTheme.typography.displayMedium,
            )
            Text(
                panel.body,
                color = ColorSchemes.resolveColors().secondaryText,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
