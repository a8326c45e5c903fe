package app.onboarding

import O.M1_2
import O.U1_2
import androidx.compose.runtime.Composable
import app.components.ComposeHelpers
import app.theme.ColorSchemes
import z.u_2

/**
 * Fixed copy: the output does not vary by user or state.
 */
object AccessBenefitsPanel {
    @Composable
    operator fun u_2.invoke() {
        M1_2.b("What access unlocks", color = ColorSchemes.colors().primaryText, style = U1_2.a.current.h)
        ComposeHelpers.infoRow(
            label = "Unlimited TradeMate",
            value = "Remove the 15-minute daily reasoning preview and keep BTC timing reads open.",
            accentColor = ColorSchemes.colors().accentOne,
        )
        ComposeHelpers.infoRow(
            label = "Saved workspace",
            value = "Pin cards, keep your module order, and return to the same Market + TradeMate setup.",
            accentColor = ColorSchemes.colors().accentTwo,
        )
        ComposeHelpers.infoRow(
            label = "Full alerts",
            value = "Choose Market and TradeMate notification categories instead of generic guest pulse alerts.",
            accentColor = ColorSchemes.colors().accentThree,
        )
        // Reuses accentTwo, so the accents run One, Two, Three, Two down the list.
        ComposeHelpers.infoRow(
            label = "Private Desk eligibility",
            value = "After approval, signed-in users can see private status, risk, signals, journal, and read-only Desk context when the backend gate allows it.",
            accentColor = ColorSchemes.colors().accentTwo,
        )
    }
}
