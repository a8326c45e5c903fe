package app.onboarding

import B.F_2
import O.M1_2
import O.U1_2
import androidx.compose.runtime.Composable
import app.components.ComposeHelpers
import app.theme.ColorSchemes

object PagerPageContent {
    @Composable
    operator fun F_2.invoke(page: Int) {
        // page must be within 0..lastIndex of panels, or the lookup throws.
        val panel = AccessOnboarding.panels[page]
        // The last page gets its own highlight accent.
        val accent = if (page == AccessOnboarding.panels.lastIndex) ColorSchemes.colors().accentHighlight else ColorSchemes.colors().accentOne

        ComposeHelpers.GlimpsePanel(
            highlighted = true,
            spotlightColor = accent,
        ) {
            // Matches the spotlight rule for the last page, but other pages use accentTwo for the
            // row, not accentOne.
            val palette = if (page == AccessOnboarding.panels.lastIndex) {
                ColorSchemes.colors().accentHighlight
            } else {
                ColorSchemes.colors().accentTwo
            }

            ComposeHelpers.infoRow(
                label = panel.metric.first,
                value = panel.metric.second,
                accentColor = palette,
            )

            // Title is drawn before body, so the metric row, title and body stack in that order.
            M1_2.b(
                panel.title,
                color = ColorSchemes.colors().primaryText,
                style = U1_2.a.current.b,
            )
            M1_2.b(
                panel.body,
                color = ColorSchemes.colors().secondaryText,
                style = U1_2.a.current.j,
            )
        }
    }
}
