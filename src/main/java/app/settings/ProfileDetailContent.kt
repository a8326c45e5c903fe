/*
 * Picks one of three account panels by kind; each panel handles the missing-profile case first,
 * then builds cards and PortalButtons. Click handlers are remembered objects keyed on what they
 * capture, so a new context, url, tier or code produces a new handler. The exchange panel branches
 * on whether a usable uid exists, the plan panel on the parsed tier, and the referral panel on
 * whether a code exists.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.AppState
import app.auth.Tier
import app.auth.ui.ReferralAction
import app.glimpse.ui.MutedText
import app.glimpse.ui.ButtonStyle
import app.glimpse.ui.ContentCard
import app.glimpse.ui.LiveAccountError
import app.glimpse.ui.LiveAccountLoading
import app.glimpse.ui.SubscriptionPanel
import app.main.ActionHandler
import app.onboarding.LinkAction
import java.util.Locale

/**
 * Renders one of three account panels chosen by kind, reading the profile and refresh error from
 * state on each call. While the profile is null, each panel shows the refresh error, or an empty
 * state when there is no error.
 */
internal class ProfileDetailContent(
    private val context: Context,
    private val state: State<AppState>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Any kind other than 0 or 1, including negative values, renders the referral panel.
        when (kind) {
            0 -> ExchangeContent()
            1 -> PlanContent()
            else -> ReferralContent()
        }
    }

    @Composable
    private fun ExchangeContent() {
        // Reading state.value here means a new AppState carrying a profile switches the panel from
        // its error or loading view on the next composition.
        val profile = state.value.profile
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) LiveAccountError(error) else LiveAccountLoading("exchange status")
            return
        }
        // A blank or whitespace-only uid counts as unlinked, so " " shows the sign-up buttons just
        // as null does.
        val uid = profile.bybitUid?.takeIf { !it.isBlank() }
        val isLinked = uid != null
        // The filtered uid is passed along with the flag, and it is null exactly when isLinked is
        // false.
        ContentCard(Modifier.fillMaxWidth()) { ExchangeAccountContent(uid, profile, isLinked) }
        ContentCard(Modifier.fillMaxWidth()) { SectionContent.EXCHANGE_SETUP() }
        // Only the label and target change with isLinked; both choices use the primary style.
        val linkAction =
            if (isLinked) {
                Pair("Manage account on web", "https://app.example/dashboard/account")
            } else {
                Pair("Open setup guide", "https://app.example/onboarding")
            }
        val label = linkAction.first
        val url = linkAction.second
        // The stored handler is rebuilt when the linked flag, the context or the url changes, so
        // switching between linked and unlinked never keeps the old link.
        val onOpenWeb = remember(isLinked, context, url) { OpenAccountLink(context, url, isLinked) }
        PortalButton(label, ButtonStyle.Primary, onClick = onOpenWeb)
        // Linked accounts get only the manage link. The three account-creation buttons are shown
        // only while no usable uid is set.
        if (isLinked) return
        // The LinkAction arguments here are constants, so only a change of context rebuilds
        // these handlers.
        val onToobit = remember(context) { LinkAction(context, 16) }
        PortalButton("Create Toobit account", ButtonStyle.Primary, onClick = onToobit)
        val onBybit = remember(context) { LinkAction(context, 17) }
        PortalButton("Create Bybit account", ButtonStyle.Primary, onClick = onBybit)
        val onCompare = remember(context) { LinkAction(context, 18) }
        PortalButton("Compare supported exchanges", ButtonStyle.Primary, onClick = onCompare)
    }

    @Composable
    private fun PlanContent() {
        val profile = state.value.profile
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) LiveAccountError(error) else LiveAccountLoading("plan")
            return
        }
        // Unknown tier names resolve to null
        val tier = profile.tier.uppercase(Locale.ROOT).let { runCatching { Tier.valueOf(it) }.getOrNull() }
        // A missing or unrecognised tier shows only the unknown-plan section, with no summary,
        // upgrade or pricing buttons.
        if (tier == null) {
            ContentCard(Modifier.fillMaxWidth()) { SectionContent.CURRENT_PLAN() }
            return
        }
        // Next tier to offer; the top tier has none
        val upgrade =
            when (tier) {
                // FREE and LIGHT both jump to PRO; no path offers LIGHT as an upgrade.
                Tier.FREE -> Tier.PRO
                Tier.LIGHT -> Tier.PRO
                Tier.PRO -> Tier.VIP
                Tier.VIP -> null
            }
        // SubscriptionPanel receives the parsed enum, never the raw tier string.
        ContentCard(Modifier.fillMaxWidth()) { SubscriptionPanel(tier) }
        val summary = profile.subscription.summary
        // Without a subscription summary the live section is left out.
        if (summary != null) {
            ContentCard(Modifier.fillMaxWidth()) { MutedText(summary) }
        }
        // The top tier gets no upgrade button. The pricing link below is shown for every known
        // tier.
        if (upgrade != null) {
            // Example: a LIGHT profile offers PRO, giving "Upgrade to " followed by PRO's
            // displayName().
            val label = "Upgrade to ${upgrade.displayName()}"
            // The handler is rebuilt when the offered tier or the context changes, so it never
            // upgrades to a stale target.
            val onUpgrade = remember(upgrade, context) { ActionHandler(upgrade, context) }
            PortalButton(label, ButtonStyle.Primary, onClick = onUpgrade)
        }
        // The pricing button uses the Quiet style at full width, set apart from the primary
        // upgrade button above.
        val onPricing = remember(context) { LinkAction(context, 22) }
        PortalButton("View pricing on web", ButtonStyle.Quiet, Modifier.fillMaxWidth(), onClick = onPricing)
    }

    @Composable
    private fun ReferralContent() {
        val profile = state.value.profile
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) LiveAccountError(error) else LiveAccountLoading("referrals")
            return
        }
        val code = profile.referralCode
        // Without a referral code the user is sent to the web to get one. The copy, share and
        // learn buttons are not shown in that case.
        if (code == null) {
            ContentCard(Modifier.fillMaxWidth()) { SectionContent.REFERRAL() }
            val onClaim = remember(context) { LinkAction(context, 23) }
            PortalButton("Get your code on web", ButtonStyle.Primary, Modifier.fillMaxWidth(), onClick = onClaim)
            return
        }
        // The code shown here is the same non-null value the Copy and Share handlers below
        // capture.
        ContentCard(Modifier.fillMaxWidth()) { app.main.SectionContent(12, code, profile)() }
        // Row holding the Copy and Share buttons. They are rebuilt when the code or the context
        // changes, so they never act on an older code.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Copy and Share differ only in the ReferralAction kind; their keys are the same pair
            // in a different order, which does not change when they are rebuilt.
            val onCopy = remember(context, code) { ReferralAction(2, context, code) }
            // Weight 1f on both buttons splits the row's width evenly, less the 8 dp gap.
            PortalButton("Copy", ButtonStyle.Secondary, Modifier.weight(1f), onClick = onCopy)
            val onShare = remember(code, context) { ReferralAction(3, context, code) }
            PortalButton("Share", ButtonStyle.Secondary, Modifier.weight(1f), onClick = onShare)
        }
        // The learn button sits outside the Copy/Share row and takes the full width.
        val onLearn = remember(context) { LinkAction(context, 24) }
        PortalButton("Learn how it works", ButtonStyle.Quiet, Modifier.fillMaxWidth(), onClick = onLearn)
    }
}
