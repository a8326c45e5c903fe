/*
 * Shows a connection status column whose label colour, headline and description all switch on
 * `refreshing`. When it is true they use a muted label and locked-preview wording; when false they
 * use a warning-coloured label and reconnecting wording. A retry button forwards taps to
 * `onRetry`, and `trusted` feeds its enabled flag. A closing note about the daily timing limit is
 * added only when `metrics` is false.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glimpse.ui.ButtonStyle
import app.theme.ColorSchemes
import app.settings.PortalButton
import app.util.AppUtils.SectionLabel

@Composable
internal fun ConnectionStatusContent(
    refreshing: Boolean,
    trusted: Boolean,
    onRetry: () -> Unit,
    metrics: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Colours are looked up through ColorSchemes.resolveColors() at each use rather than
        // cached, so each branch reads the current scheme.
        val labelColor = if (refreshing) {
            ColorSchemes.resolveColors().textMuted
        } else {
            ColorSchemes.resolveColors().warning
        }
        // The text is fixed; only its colour follows `refreshing`, muted when true and warning
        // when false.
        SectionLabel("Reasoning", labelColor)

        val reasoningText = if (refreshing) "Reasoning preview locked" else "TradeMate is reconnecting"
        Text(
            reasoningText,
            color = ColorSchemes.resolveColors().textPrimary,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
        )

        val descriptionText = if (refreshing) {
            "Market remains available from the Market tab. Request access or sign in to remove the reasoning timer and keep TradeMate ready when the feed refreshes."
        } else {
            "The public market feed will retry automatically. If DNS, network, or the mobile API is unavailable, TradeMate stays locked to unavailable states instead of showing stale data."
        }
        Text(
            descriptionText,
            color = ColorSchemes.resolveColors().textSecondary,
            style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp),
        )

        // The button is always part of the column in both states; only its enabled flag changes,
        // following `trusted`.
        PortalButton(
            "Retry live feed",
            style = ButtonStyle.Secondary,
            enabled = trusted,
            onClick = onRetry,
        )

        // With `metrics` true the column ends at the retry button.
        if (!metrics) {
            Text(
                "Approved access removes the daily timing limit.",
                color = ColorSchemes.resolveColors().textMuted,
                style = TextStyle(fontSize = 12.sp, lineHeight = 18.sp),
            )
        }
    }
}
