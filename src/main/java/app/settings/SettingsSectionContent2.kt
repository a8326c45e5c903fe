/*
 * Builds the detail sections for the auto mode, help and legal screens. Most rows open an external
 * address through the imported openLink helper, using the caller's Context. The imports alias
 * InfoBanner as SettingsRow and ContentCard as PortalCard, so SettingsRow and InfoBanner are the
 * same component.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.glimpse.ui.ContentCard as PortalCard
import app.glimpse.ui.InfoBanner
import app.glimpse.ui.InfoBanner as SettingsRow
import app.ui.LinkUtils.openLink as handleUrl

@Composable
internal fun ColumnScope.AutoModeContent(context: Context) {
    // This row has no onClick, so it only shows information; the guardrails row below is the one
    // that opens a link.
    InfoBanner(
        title = "Auto mode",
        subtitle = "Glimpse trades the desk autonomously",
        icon = { AutoModeIcon() },
    )
    InfoBanner(
        title = "Risk guardrails",
        subtitle = "Managed on dashboard.example",
        icon = { RiskGuardrailsIcon() },
        onClick = { handleUrl(context, GlimpseUrls.DASHBOARD_RISK) },
        showDivider = true,
    )
}

@Composable
internal fun ColumnScope.SettingsSectionContent2(context: Context) {
    // The two positional nulls leave the second and third parameters empty, so the row shows only
    // its title.
    SettingsRow(
        "Contact support", null, null,
        onClick = { handleUrl(context, GlimpseUrls.DASHBOARD_SUPPORT) },
    )
    SettingsSectionDivider()
    SettingsRow(
        "FAQ", null, null,
        onClick = { handleUrl(context, GlimpseUrls.DASHBOARD_SUPPORT_FAQ) },
    )
    SettingsSectionDivider()
    SettingsRow(
        "Report a problem", null, null,
        onClick = { handleUrl(context, GlimpseUrls.DASHBOARD_SUPPORT_REPORT) },
    )
}

@Composable
internal fun ColumnScope.HelpDetailContent(context: Context) {
    SettingsSection { SettingsSectionContent2(context) }
    // Help shows the support link rows in a section first, then a full-width card with the contact
    // content below it.
    PortalCard(modifier = Modifier.fillMaxWidth()) {
        SupportContactContent(context)
    }
}

@Composable
internal fun ColumnScope.SettingsSectionContent4(context: Context) {
    // Each legalLinks entry is split into a title and a url. With three links, indices 0 and 1 add
    // a divider and index 2 does not, giving two dividers.
    legalLinks.forEachIndexed { index, (title, url) ->
        SettingsRow(
            title, null, null,
            onClick = { handleUrl(context, url) },
        )
        // Divider between links, not after the last one
        if (index < legalLinks.size - 1) {
            SettingsSectionDivider()
        }
    }
}

@Composable
internal fun ColumnScope.LegalDetailContent(context: Context) {
    SettingsSection { SettingsSectionContent4(context) }
}
