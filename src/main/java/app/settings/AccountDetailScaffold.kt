package app.settings

import android.content.Context
import app.auth.AppState
import app.auth.Tier
import app.auth.ui.ReferralAction
import app.glimpse.ui.ButtonStyle
import app.glimpse.ui.PanelContent
import app.glimpse.ui.LiveSectionContent
import app.main.ActionHandler
import app.main.SectionContent
import app.onboarding.LinkAction
import app.ui.ComposeHelpers
import app.ui.actions.ActionButtons
import java.util.Locale
import R.X0_2
import R.a1_2
import R.c0_2
import R.n_2
import R.o_2
import R.s_2

/**
 * Renders one of three account panels chosen by kind, reading the profile and refresh error from
 * state on each call. While the profile is null, each panel shows the refresh error, or an empty
 * state when there is no error.
 */
class AccountDetailScaffold(
    @JvmField val context: Context,
    state: c0_2<AppState>,
    @JvmField val kind: Int,
) : (z.u_2, o_2, Int) -> Unit {
    @JvmField val state: X0_2<AppState> = state

    override fun invoke(
        scope: z.u_2,
        composer: o_2,
        changed: Int,
    ) {
        // Any kind other than 0 or 1, including negative values, renders the referral panel.
        when (kind) {
            0 -> exchangeContent(composer, changed)
            1 -> planContent(composer, changed)
            else -> referralContent(composer, changed)
        }
    }

    private fun exchangeContent(
        composer: o_2,
        changed: Int,
    ) {
        // Skip when the inputs have not changed
        if ((changed and 0x11) == 16 && (composer as s_2).E()) {
            (composer as s_2).T()
            return
        }
        val profile = state.value.profile
        val composerImpl = composer as s_2
        composerImpl.a0(632791426)
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) {
                composerImpl.a0(632793404)
                ComposeHelpers.ErrorMessage(error, composerImpl, 0)
                composerImpl.r(false)
            } else {
                composerImpl.a0(632795319)
                ComposeHelpers.EmptyState("exchange status", composerImpl, 6)
                composerImpl.r(false)
            }
            // This closes the a0 opened before the null check. Both early-return paths pair every
            // a0 with an r(false), just as the non-null path does below.
            composerImpl.r(false)
            return
        }
        composerImpl.r(false)
        // A blank or whitespace-only uid counts as unlinked, so " " shows the sign-up buttons just
        // as null does.
        val uid = profile.bybitUid?.takeIf { !it.isBlank() }
        val isLinked = uid != null
        ComposeHelpers.Section(
            null, false, 0f, false, null,
            Z.b_2.c(1796791035, ExchangeStatusContent(uid, profile, isLinked), composerImpl),
            composerImpl, 196608, 31,
        )
        ComposeHelpers.Section(null, true, 0f, false, null, ExchangeIntroContent.content, composerImpl, 196656, 29)
        val linkAction =
            if (isLinked) {
                Pair("Manage account on web", "https://app.example/dashboard/account")
            } else {
                Pair("Open setup guide", "https://app.example/onboarding")
            }
        val label = linkAction.first
        val url = linkAction.second
        composerImpl.a0(632925471)
        // The stored handler is rebuilt when the linked flag, the context or the url changes, so
        // switching between linked and unlinked never keeps the old link. It is also built while
        // the slot still equals n_2.a.
        val linkChanged = composerImpl.i(isLinked) or composerImpl.j(context) or composerImpl.h(url)
        var onOpenWeb = composerImpl.O()
        val empty = n_2.a
        if (linkChanged || onOpenWeb == empty) {
            onOpenWeb = OpenAccountLink(context, url, isLinked)
            composerImpl.k0(onOpenWeb)
        }
        composerImpl.r(false)
        ActionButtons.ActionButton(label, onOpenWeb as () -> Unit, null, false, false, composerImpl, 0, 28)
        // Linked accounts get only the manage link. The three account-creation buttons are shown
        // only while no usable uid is set.
        if (isLinked) return
        composerImpl.a0(632936676)
        val toobitChanged = composerImpl.j(context)
        var onToobit = composerImpl.O()
        if (toobitChanged || onToobit == empty) {
            // The LinkAction arguments here are constants, so only a change of context rebuilds
            // these handlers.
            onToobit = LinkAction(context, 16)
            composerImpl.k0(onToobit)
        }
        composerImpl.r(false)
        ActionButtons.ActionButton("Create Toobit account", onToobit as () -> Unit, null, false, false, composerImpl, 6, 28)
        composerImpl.a0(632947298)
        val bybitChanged = composerImpl.j(context)
        var onBybit = composerImpl.O()
        if (bybitChanged || onBybit == empty) {
            onBybit = LinkAction(context, 17)
            composerImpl.k0(onBybit)
        }
        composerImpl.r(false)
        ActionButtons.ActionButton("Create Bybit account", onBybit as () -> Unit, null, false, false, composerImpl, 6, 28)
        composerImpl.a0(632958077)
        val compareChanged = composerImpl.j(context)
        var onCompare = composerImpl.O()
        if (compareChanged || onCompare == empty) {
            onCompare = LinkAction(context, 18)
            composerImpl.k0(onCompare)
        }
        composerImpl.r(false)
        ActionButtons.ActionButton("Compare supported exchanges", onCompare as () -> Unit, null, false, false, composerImpl, 6, 28)
    }

    private fun planContent(
        composer: o_2,
        changed: Int,
    ) {
        // Skip when the inputs have not changed
        if ((changed and 0x11) == 16 && (composer as s_2).E()) {
            (composer as s_2).T()
            return
        }
        val profile = state.value.profile
        val composerImpl = composer as s_2
        composerImpl.a0(669193213)
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) {
                composerImpl.a0(669195202)
                ComposeHelpers.ErrorMessage(error, composerImpl, 0)
                composerImpl.r(false)
            } else {
                composerImpl.a0(669197106)
                ComposeHelpers.EmptyState("plan", composerImpl, 6)
                composerImpl.r(false)
            }
            composerImpl.r(false)
            return
        }
        composerImpl.r(false)
        // Unknown tier names resolve to null
        val tier = profile.tier?.uppercase(Locale.ROOT)?.let { runCatching { Tier.valueOf(it) }.getOrNull() }
        composerImpl.a0(669201586)
        // A missing or unrecognised tier shows only the unknown-plan section, with no summary,
        // upgrade or pricing buttons.
        if (tier == null) {
            ComposeHelpers.Section(null, true, 0f, false, null, UnknownPlanContent.content, composerImpl, 196656, 29)
            composerImpl.r(false)
            return
        }
        composerImpl.r(false)
        // Next tier to offer; the top tier has none
        val upgrade =
            when (tier.ordinal) {
                0 -> Tier.PRO
                1 -> Tier.PRO
                2 -> Tier.VIP
                3 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        ComposeHelpers.Section(
            null, true, 0f, false, null,
            Z.b_2.c(675826799, PanelContent(tier, 7), composerImpl),
            composerImpl, 196656, 29,
        )
        val summary = profile.subscription.summary
        composerImpl.a0(669267392)
        // Without a subscription summary the live section is left out, but the surrounding a0/r
        // pair is still emitted, so both cases stay balanced.
        if (summary != null) {
            ComposeHelpers.Section(
                null, false, 0f, false, null,
                Z.b_2.c(1321108930, LiveSectionContent(summary, 11), composerImpl),
                composerImpl, 196608, 31,
            )
        }
        composerImpl.r(false)
        composerImpl.a0(669274436)
        val empty = n_2.a
        // The top tier gets no upgrade button. The pricing link below is shown for every known
        // tier.
        if (upgrade != null) {
            val label = "Upgrade to ${upgrade.displayName}"
            composerImpl.a0(669278410)
            // The handler is rebuilt when the offered tier or the context changes, so it never
            // upgrades to a stale target.
            val upgradeChanged = composerImpl.h(upgrade) or composerImpl.j(context)
            var onUpgrade = composerImpl.O()
            if (upgradeChanged || onUpgrade == empty) {
                onUpgrade = ActionHandler(11, upgrade, context)
                composerImpl.k0(onUpgrade)
            }
            composerImpl.r(false)
            ActionButtons.ActionButton(label, onUpgrade as () -> Unit, null, false, false, composerImpl, 0, 28)
        }
        composerImpl.r(false)
        val fullWidth = androidx.compose.foundation.layout.c_2.c(d0.l_2.b, 1f)
        composerImpl.a0(669293964)
        val pricingChanged = composerImpl.j(context)
        var onPricing = composerImpl.O()
        if (pricingChanged || onPricing == empty) {
            onPricing = LinkAction(context, 22)
            composerImpl.k0(onPricing)
        }
        composerImpl.r(false)
        ComposeHelpers.ButtonWithStyle("View pricing on web", fullWidth, ButtonStyle.Quiet, false, false, onPricing as () -> Unit, composerImpl, 438, 24)
    }

    private fun referralContent(
        composer: o_2,
        changed: Int,
    ) {
        // Skip when the inputs have not changed
        if ((changed and 0x11) == 16 && (composer as s_2).E()) {
            (composer as s_2).T()
            return
        }
        val profile = state.value.profile
        val composerImpl = composer as s_2
        composerImpl.a0(-355112567)
        if (profile == null) {
            val error = state.value.refreshError
            if (error != null) {
                composerImpl.a0(-355110583)
                ComposeHelpers.ErrorMessage(error, composerImpl, 0)
                composerImpl.r(false)
            } else {
                composerImpl.a0(-355108674)
                ComposeHelpers.EmptyState("referrals", composerImpl, 6)
                composerImpl.r(false)
            }
            composerImpl.r(false)
            return
        }
        composerImpl.r(false)
        val empty = n_2.a
        val modifier = d0.l_2.b
        val code = profile.referralCode
        // Without a referral code the user is sent to the web to get one. The copy, share and
        // learn buttons are not shown in that case.
        if (code == null) {
            composerImpl.a0(1876712393)
            ComposeHelpers.Section(null, true, 0f, false, null, NoReferralCodeContent.content, composerImpl, 196656, 29)
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
            composerImpl.a0(-355071973)
            val claimChanged = composerImpl.j(context)
            var onClaim = composerImpl.O()
            if (claimChanged || onClaim == empty) {
                onClaim = LinkAction(context, 23)
                composerImpl.k0(onClaim)
            }
            composerImpl.r(false)
            ComposeHelpers.ButtonWithStyle("Get your code on web", fullWidth, ButtonStyle.Primary, false, false, onClaim as () -> Unit, composerImpl, 438, 24)
            // This closes the a0 opened for the code == null branch before returning. The non-null
            // path closes its own group at the end of the method.
            composerImpl.r(false)
            return
        }
        composerImpl.a0(1877985501)
        ComposeHelpers.Section(
            null, true, 0f, false, null,
            Z.b_2.c(-635308714, SectionContent(12, code, profile), composerImpl),
            composerImpl, 196656, 29,
        )
        // Row holding the Copy and Share buttons, emitted inline
        val arrangement = z.j.g(8)
        val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
        val measurePolicy = z.Z_2.b(arrangement, d0.b_2.K, composerImpl, 6)
        val keyHash = composerImpl.P
        val locals = composerImpl.o()
        val materialized = d0.a_2.d(composerImpl, rowModifier)
        val constructor = C0.j.b
        if (composerImpl.a !is R.f) {
            R.e_2.M()
        }
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.n(constructor)
        } else {
            composerImpl.n0()
        }
        a1_2.a(composerImpl, measurePolicy, C0.j.f)
        a1_2.a(composerImpl, locals, C0.j.e)
        val setKeyHash = C0.j.g
        if (composerImpl.O || composerImpl.O() != keyHash) {
            d3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        a1_2.a(composerImpl, materialized, C0.j.d)
        val rowScope = z.c0_2.a
        val copyModifier = rowScope.b(modifier, 1f, true)
        composerImpl.a0(-1793426552)
        // The Copy and Share handlers are rebuilt when the code or the context changes, so they
        // never act on an older code.
        val copyChanged = composerImpl.j(context) or composerImpl.h(code)
        var onCopy = composerImpl.O()
        if (copyChanged || onCopy == empty) {
            onCopy = ReferralAction(2, context, code)
            composerImpl.k0(onCopy)
        }
        composerImpl.r(false)
        ComposeHelpers.ButtonWithStyle("Copy", copyModifier, ButtonStyle.Secondary, false, false, onCopy as () -> Unit, composerImpl, 390, 24)
        val shareModifier = rowScope.b(modifier, 1f, true)
        composerImpl.a0(-1793409490)
        val shareChanged = composerImpl.h(code) or composerImpl.j(context)
        var onShare = composerImpl.O()
        if (shareChanged || onShare == empty) {
            onShare = ReferralAction(3, context, code)
            composerImpl.k0(onShare)
        }
        composerImpl.r(false)
        ComposeHelpers.ButtonWithStyle("Share", shareModifier, ButtonStyle.Secondary, false, false, onShare as () -> Unit, composerImpl, 390, 24)
        composerImpl.r(true)
        // The learn button sits outside the Copy/Share row and takes the full width.
        val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
        composerImpl.a0(-354964131)
        val learnChanged = composerImpl.j(context)
        var onLearn = composerImpl.O()
        if (learnChanged || onLearn == empty) {
            onLearn = LinkAction(context, 24)
            composerImpl.k0(onLearn)
        }
        composerImpl.r(false)
        ComposeHelpers.ButtonWithStyle("Learn how it works", fullWidth, ButtonStyle.Quiet, false, false, onLearn as () -> Unit, composerImpl, 438, 24)
        composerImpl.r(false)
    }
}
