/*
 * Shared building blocks of the settings and account screens: the detail frame, the route tables
 * behind the overview rows, the web links, section cards and dividers, the styled button, small
 * icons, and function objects that rows pass as click handlers. Rows that navigate hand a route
 * string to a caller-supplied onAction. Link rows go through OpenAccountLink, which logs the tap
 * before LinkUtils.openLink. PortalButton takes its colours from the current ThemeColors on every
 * composition, so it follows the light and dark themes.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoMode
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ConnectionStatus
import app.analytics.Analytics
import app.auth.SessionManager
import app.glimpse.ui.ActionRow
import app.glimpse.ui.ButtonStyle
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.LinkUtils
import app.ui.StatusIndicator
import app.ui.dashboard.PageContent
import app.ui.statusVisual
import app.util.AppUtils.SectionLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Title-and-back frame of the account detail screens: PageContent's kind 2. */
@Composable
fun DetailScaffold(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // PageContent(...) returns a composable function, and the trailing () invokes it immediately
    // in this composition.
    PageContent(title, onBack, content, 2)()
}

/** The overview's Plan and App rows; each opens its account route. */
enum class SettingsAction(val route: String) {
    /**
     * Each constant's route is the exact string the navigation receives, so Subscription and
     * ActionLambda row 1 lead to the same plan route.
     */
    Subscription("account/plan"),
    Connection("account/connection"),
    Preferences("account/preferences"),
    Privacy("account/privacy"),
    Referrals("account/referrals"),
    HelpSupport("account/help"),
}

/** The overview's Account rows 1 to 5, top to bottom. */
class ActionLambda(private val row: Int, private val onAction: (String) -> Unit) : () -> Unit {
    /**
     * Any row outside 1 to 4, including 0, negatives and 5, maps to the security route. For
     * example, row 7 opens security rather than failing.
     */
    override fun invoke() = onAction(
        when (row) {
            1 -> "account/plan"
            2 -> "account/exchange"
            3 -> "account/risk"
            4 -> "account/notifications"
            else -> "account/security"
        }
    )
}

/** Web pages the settings rows open. */
internal object GlimpseUrls {
    const val DASHBOARD_RISK = "https://app.example/dashboard/account"
    const val DASHBOARD_SUPPORT = "mailto:support@app.example"
    const val DASHBOARD_SUPPORT_FAQ = "https://app.example/faq"
    /**
     * Built at runtime with Uri.encode, so unlike the other three it is a val, not a const; the
     * bracketed subject is percent-encoded so it stays intact inside the mailto query.
     */
    val DASHBOARD_SUPPORT_REPORT = "mailto:support@app.example?subject=" + Uri.encode("[App Android v1.0.6 build 7]")
}

/** A card of settings rows under an optional label. */
@Composable
internal fun SettingsSection(title: String? = null, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (title != null) SectionLabel(title)
        // ActionRow receives the caller's content lambda unchanged, so ActionRow lays out the rows
        // themselves.
        ActionRow(Modifier.fillMaxWidth(), content)
    }
}

@Composable
internal fun SettingsDivider() {
    // A full-width 1 dp line filled with the palette's border colour.
    Box(Modifier.fillMaxWidth().height(1.dp).background(ColorSchemes.resolveColors().border))
}

/**
 * Draws exactly the same line as SettingsDivider.
 */
@Composable
internal fun SettingsSectionDivider() = SettingsDivider()

/** A full-width button in one of the kit's styles; disabled while loading. */
@Composable
internal fun PortalButton(
    label: String,
    style: ButtonStyle,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = ColorSchemes.resolveColors()
    // Each style maps to a background and a content colour. For example, Danger puts negative at
    // 12% alpha behind text in full negative, which gives a faint fill with a strong label.
    val (background, content) = when (style) {
        ButtonStyle.Primary -> colors.accent to Color.White
        ButtonStyle.Secondary -> colors.surface to colors.textPrimary
        ButtonStyle.Quiet -> Color.Transparent to colors.accent
        ButtonStyle.Danger -> colors.negative.copy(alpha = 0.12f) to colors.negative
    }
    // Loading overrides enabled: with enabled true and isLoading true, the button is dimmed to
    // half alpha and ignores clicks.
    val active = enabled && !isLoading
    // Modifier order matters here. Alpha and clip come before background, so the fill is both
    // dimmed and rounded. Clickable sits inside the clip, so its ripple stays within the corners.
    // Padding comes last, so the padded area is part of the touch target.
    Box(
        modifier = modifier
            .alpha(if (active) 1f else 0.5f)
            .clip(RoundedCornerShape(14.dp))
            .background(background)
            .then(if (style == ButtonStyle.Secondary) Modifier.border(1.dp, colors.outline, RoundedCornerShape(14.dp)) else Modifier)
            .clickable(enabled = active, role = Role.Button, onClick = onClick)
            .padding(vertical = 13.dp, horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            style = TextStyle(color = content, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.sansFamily),
        )
    }
}

@Composable
internal fun SupportContactContent(context: Context) {
    // The address is shown as plain text, not as a tappable link.
    SectionLabel("Support")
    Text(
        "support@app.example",
        style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 14.sp),
    )
}

@Composable
internal fun PlanIcon() {
    // The icons pass null as their content description, so screen readers skip them as decoration.
    Icon(Icons.Outlined.WorkspacePremium, null, Modifier.size(20.dp), ColorSchemes.resolveColors().accent)
}

@Composable
internal fun ConnectionStatusIcon(status: State<ConnectionStatus>) {
    // Reads status.value during composition, so the dot recomposes whenever the state changes;
    // statusVisual picks its colour.
    StatusIndicator(statusVisual(status.value))
}

@Composable
internal fun AutoModeIcon() {
    Icon(Icons.Outlined.AutoMode, null, Modifier.size(20.dp), ColorSchemes.resolveColors().accent)
}

@Composable
internal fun RiskGuardrailsIcon() {
    Icon(Icons.Outlined.Shield, null, Modifier.size(20.dp), ColorSchemes.resolveColors().accent)
}

/** Saves one notification kind in [scope], as NotifKindToggleEffect does. */
internal class NotificationKindToggle(
    private val scope: CoroutineScope,
    private val kind: NotifKind,
    private val sessionManager: SessionManager,
    private val pending: MutableState<Set<String>>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Every call launches its own coroutine in the caller's scope. NotifKindToggleEffect(...)
        // builds the effect, which is then called with that coroutine's scope as this, and pending
        // is passed through to it.
        scope.launch { NotifKindToggleEffect(kind, sessionManager, enabled, pending)(this) }
    }
}

/** The exchange detail's web link: the account page once linked, the setup guide before. */
internal class OpenAccountLink(
    private val context: Context,
    private val url: String,
    private val linked: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The event is logged before the link opens, so the tap is recorded even if openLink then
        // throws because no app handles the URL.
        Analytics.logUiInteraction("exchange_detail", if (linked) "manage_account" else "open_setup_guide")
        LinkUtils.openLink(context, url)
    }
}
