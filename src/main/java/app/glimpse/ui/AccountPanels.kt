/*
 * Panels for the account tab. SubscriptionPanel shows a tier's pill, its feature line and, for the
 * paid tiers, a monthly price. RiskLimitsPanel turns a risk policy's raw fractions and counts into
 * readable rows. RiskPolicyDetail reads the app state and chooses between an error, a loading row,
 * or the policy card with a note below it.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AppState
import app.auth.Tier
import app.theme.ColorPalette
import app.theme.ColorSchemes
import app.ui.StatusPill
import app.ui.desk.Labeled as SettingRow
import app.util.AppUtils.SectionLabel
import com.zenvilor.app.data.dto.RiskPolicyDto
import java.util.Locale
import kotlin.math.abs

/**
 * Both whens are expressions over Tier, so they must be exhaustive: adding a tier will not compile
 * until it gets both a colour and a description.
 */
@Composable
fun SubscriptionPanel(tier: Tier) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SectionLabel("Current plan")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            StatusPill(
                tier.displayName(),
                when (tier) {
                    Tier.FREE -> ColorPalette.TierFree
                    Tier.LIGHT -> ColorPalette.TierStarter
                    Tier.PRO -> ColorPalette.TierPro
                    Tier.VIP -> ColorPalette.TierLegendary
                },
                null,
            )
        }
        Text(
            when (tier) {
                Tier.FREE -> "Member access on standard risk rails · eligibility required"
                Tier.LIGHT -> "Legacy intelligence layer · retained for existing members"
                Tier.PRO -> "Daily brief · explanations · weekly self-improvement report"
                Tier.VIP -> "High-touch onboarding · private desk memo · priority support"
            },
            style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 13.sp, lineHeight = 18.sp),
        )
        // Only the paid tiers show a monthly price.
        if (tier == Tier.PRO || tier == Tier.VIP) {
            // The enclosing check already rules out FREE and LIGHT, so anything that is not VIP
            // here is PRO.
            Text(
                if (tier == Tier.VIP) "$99 / month" else "$49 / month",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                ),
            )
        }
    }
}

/**
 * Every value is formatted from the policy's raw numbers; nothing is rounded or converted before
 * it reaches these rows.
 */
@Composable
fun RiskLimitsPanel(policy: RiskPolicyDto) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // maxRiskPerTrade is a fraction, so 0.015 shows "1.5% of equity". Locale.US keeps the decimal
        // point a dot on every device.
        SettingRow(label = "Max risk per trade", value = "${"%.1f".format(Locale.US, policy.maxRiskPerTrade * 100.0)}% of equity")
        // The sign is shown separately, using a true minus sign for losses.
        val lossSign = if (policy.dailyLossLimit < 0.0) "\u2212" else "+"
        // The magnitude is printed without its sign, so -0.03 gives "−3.0% auto-pause", 0.02 gives
        // "+2.0%", and 0.0 gives "+0.0%".
        SettingRow(label = "Daily loss limit", value = "$lossSign${"%.1f".format(Locale.US, abs(policy.dailyLossLimit) * 100.0)}% auto-pause")
        // Leverage is shown through its own string form followed by "x", with no number formatting
        // applied.
        SettingRow(label = "Max leverage", value = "${policy.maxLeverage}x isolated only")
        // Only a count of exactly 1 drops the plural, so 0 reads "0 live positions".
        SettingRow(label = "Concurrent positions", value = "${policy.concurrentPositions} live position${if (policy.concurrentPositions == 1) "" else "s"}")
    }
}

/**
 * As a ColumnScope extension, its card and note are placed straight into the caller's column.
 * Reading state.value during composition makes it recompose whenever the State changes.
 */
@Composable
internal fun ColumnScope.RiskPolicyDetail(state: State<AppState>) {
    val policy = state.value.risk
    // An error is shown only while no policy is loaded. Once a policy exists, any later error is
    // ignored and the rows stay visible.
    if (policy == null) {
        if (state.value.refreshError != null) {
            LiveAccountError(state.value.refreshError)
        } else {
            // Loading shows only while there is no policy and no recorded error.
            LiveAccountLoading("risk guardrails")
        }
    } else {
        ContentCard(Modifier.fillMaxWidth()) { RiskLimitsPanel(policy) }
        Text(
            "Managed by the desk; same rails for all members in v1.",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = ColorSchemes.resolveColors().textMuted,
            style = TextStyle(fontSize = 11.sp, fontFamily = FontFamily.Monospace),
        )
    }
}
