/*
 * Builds account-setup UI from plain Compose pieces. SetupPanels lays out an optional header and a
 * block of content in one spaced column. SetupGuide fills such a block with a title, three
 * numbered steps and two action buttons. MembersOnlyCard shows a centred lock badge with a
 * members-only message. These pieces only emit UI and leave every action to the callbacks the
 * caller passes in.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles
import app.theme.appColors
import app.ui.badges.BadgeStyles
import app.ui.components.PanelActionButton
import app.ui.components.StepCard

@Composable
private fun SetupPanels(
    header: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // The header emits into the same Column, so its children and the content's get the 18 dp
        // gap between them; a null header just leaves the content first.
        header?.invoke()
        content()
    }
}

/**
 * Emits its children without a container of its own, so their stacking and spacing come from the
 * caller's layout, such as the SetupPanels column.
 */
@Composable
private fun SetupGuide(
    onCompareExchanges: () -> Unit,
    onOpenSetupGuide: () -> Unit,
) {
    Text("How account setup works", color = appColors().textPrimary, style = MaterialTheme.typography.titleMedium)
    // Step numbers are passed as plain strings, and the three cards appear in the order written.
    StepCard(
        number = "1",
        title = "Create the exchange account",
        body = "Open Toobit or Bybit through the Glimpse link so the UID can be verified. Toobit is the recommended Free path; Bybit uses its standard ID check.",
    )
    StepCard(
        number = "2",
        title = "Paste the same exchange UID",
        body = "Use the UID from that linked account in this form. If the UID is not linked, review pauses until the exchange account is corrected.",
    )
    StepCard(
        number = "3",
        title = "Finish secure setup after approval",
        body = "The web dashboard walks through the trade-only API key, risk defaults, and execution switch. Android stays read-only.",
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) on both buttons splits the row's width equally once the 8 dp gap is taken
        // out.
        PanelActionButton(
            text = "Compare exchanges",
            onClick = onCompareExchanges,
            modifier = Modifier.weight(1f),
        )
        PanelActionButton(
            text = "Setup guide",
            onClick = onOpenSetupGuide,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun MembersOnlyCard(
    featureName: String,
    description: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GlyphBadge(Glyph.Lock, null, 44.dp, BadgeStyles.accent)
        // The feature name is put into a fixed phrase, e.g. "Alerts" gives "Alerts is for
        // members".
        Text(
            "$featureName is for members",
            style = TextStyle(
                color = appColors().textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.fontFamily,
            ),
        )
        // The width is capped at 280 dp so long descriptions wrap. The column centres the Text
        // box, while its lines keep the default start alignment.
        Text(
            description,
            modifier = Modifier.widthIn(max = 280.dp),
            style = TextStyle(
                color = appColors().textSecondary,
                fontSize = 12.5.sp,
                fontFamily = TextStyles.fontFamily,
                lineHeight = 18.sp,
            ),
        )
    }
}
