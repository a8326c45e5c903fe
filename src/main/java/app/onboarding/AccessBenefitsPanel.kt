/*
 * Renders a heading and four labelled rows describing what access unlocks, stacked in the caller's
 * column in declaration order. Every color is fetched from ColorSchemes.resolveColors() at the
 * point of use rather than held in a local.
 */
package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.components.ComposeHelpers
import app.theme.ColorSchemes

/**
 * Declared as a ColumnScope extension, so it can only run where a column scope is the receiver.
 */
object AccessBenefitsPanel {
    @Composable
    operator fun ColumnScope.invoke() {
        Text("What access unlocks", color = ColorSchemes.resolveColors().primaryText, style = MaterialTheme.typography.titleMedium)
        // Accents go one, two, three, then the second accent repeats for the last row.
        ComposeHelpers.infoRow(
            label = "Unlimited TradeMate",
            value = "Remove the 15-minute daily reasoning preview and keep BTC timing reads open.",
            accentColor = ColorSchemes.resolveColors().accentOne,
        )
        ComposeHelpers.infoRow(
            label = "Saved workspace",
            value = "Pin cards, keep your module order, and return to the same Market + TradeMate setup.",
            accentColor = ColorSchemes.resolveColors().accentTwo,
        )
        ComposeHelpers.infoRow(
            label = "Full alerts",
            value = "Choose Market and TradeMate notification categories instead of generic guest pulse alerts.",
            accentColor = ColorSchemes.resolveColors().accentThree,
        )
        // The approval and backend gate described in this row are not checked in this code.
        ComposeHelpers.infoRow(
            label = "Private Desk eligibility",
            value = "After approval, signed-in users can see private status, risk, signals, journal, and read-only Desk context when the backend gate allows it.",
            accentColor = ColorSchemes.resolveColors().accentTwo,
        )
    }
}
