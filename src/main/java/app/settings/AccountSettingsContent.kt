/*
 * Builds the account and app groups of the settings screen as stacked rows inside a caller's
 * column. AccountSettingsContent reads the tier from the profile and turns it into a plan title
 * and tagline. AppSettingsContent lays out fixed navigation rows. No click is handled here: each
 * row passes a SettingsAction value to the caller's onAction.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.auth.AppState
import app.auth.ConnectionStatus
import app.glimpse.ui.InfoBanner

@Composable
internal fun ColumnScope.AccountSettingsContent(
    profileState: State<AppState>,
    onAction: (SettingsAction) -> Unit,
) {
    // The profile may be null, so tier is null as well and both when blocks fall through to their
    // else branches.
    val subUnits = profileState.value.profile
    val tier = subUnits?.tier
    // Matching ignores case, so "PRO" gives "Pro". An unknown tier such as "gold" only has its
    // first letter raised, giving "Gold". A null tier or null profile shows "—".
    val subLabels = when (tier?.lowercase()) {
        "free" -> "Free"
        "light" -> "Light"
        "pro"   -> "Pro"
        "vip"   -> "VIP"
        else    -> tier?.replaceFirstChar { first -> first.uppercase() } ?: "—"
    }
    InfoBanner(
        title = "$subLabels plan",
        subtitle = when (subUnits?.tier?.lowercase()) {
            "free"  -> "Market context & TradeMate"
            "light" -> "Brief, signals & analytics"
            "pro"   -> "Brief, AI reads & analytics"
            "vip"   -> "Everything first + concierge"
            else    -> "Glimpse plan"
        },
        icon = { PlanIcon() },
        onClick = { onAction(SettingsAction.Subscription) },
    )
}

@Composable
internal fun ColumnScope.AppSettingsContent(
    connectionState: State<ConnectionStatus>,
    onAction: (SettingsAction) -> Unit,
) {
    // The icon receives the State object itself rather than its current value.
    InfoBanner(
        title = "Connection",
        icon = { ConnectionStatusIcon(connectionState) },
        onClick = { onAction(SettingsAction.Connection) },
    )
    // Every row after the first sets showDivider, which the first row leaves at its default.
    InfoBanner(
        title = "Preferences",
        onClick = { onAction(SettingsAction.Preferences) },
        showDivider = true,
    )
    InfoBanner(
        title = "Privacy",
        onClick = { onAction(SettingsAction.Privacy) },
        showDivider = true,
    )
    InfoBanner(
        title = "Referrals",
        onClick = { onAction(SettingsAction.Referrals) },
        showDivider = true,
    )
    InfoBanner(
        title = "Help & support",
        onClick = { onAction(SettingsAction.HelpSupport) },
        showDivider = true,
    )
}
