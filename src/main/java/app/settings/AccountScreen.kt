/*
 * Renders the account settings screen as one vertically scrolling column: a title, a member header
 * with avatar and plan, a status card, then the Plan, Appearance, Mode, Notifications, Account and
 * App groups, and a sign-out button at the end. The three State parameters are read inside
 * invoke(), so a change to any of them recomposes the screen with fresh labels. Navigation leaves
 * through onNavigate as a route string, the theme choice writes both DefaultTheme.theme and a
 * stored preference, and notification toggles and sign-out get the shared coroutineScope and
 * SessionManager for their suspend work.
 */
package app.settings

import app.auth.AppState
import app.auth.AuthState
import app.auth.ConnectionStatus
import app.auth.SessionManager
import app.auth.SessionKey
import app.auth.AuthRepository
import app.auth.SignedIn
import app.auth.AlertPreferences.buildToggles
import app.auth.AlertPreferences.defaultKinds
import app.glimpse.ui.LiveAccountError
import app.glimpse.ui.Caption
import app.glimpse.ui.ActionRow as ListGroup
import app.glimpse.ui.SegmentedPicker
import app.glimpse.ui.StatusLevel
import app.theme.DefaultTheme
import app.theme.ThemeMode
import app.theme.ColorSchemes.resolveColors
import app.ui.desk.DeskStatusCard
import app.ui.desk.MemberHeader
import app.ui.desk.planLabel
import app.onboarding.LinkAction
import app.util.AppHelpers
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Constructor values are kept for the life of the instance, and invoke() must run inside
 * composition because it reads State values and calls remember.
 */
internal class AccountScreen(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val store: AuthRepository,
    private val repository: SessionManager,
    private val onSignOut: () -> Unit,
    private val uiState: State<AuthState>,
    private val accountState: State<AppState>,
    private val connectionState: State<ConnectionStatus>,
    private val onNavigate: (String) -> Unit
) {
        @Composable
        operator fun invoke() {
            // verticalScroll is applied before padding, so the padding sits inside the scrolled
            // content and moves with it, and spacedBy(0.dp) leaves the gaps between sections to
            // each section.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {

                Text(
                    "Account",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = TextStyle(
                        color = resolveColors().textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = (-0.44).sp
                    )
                )
                // The profile email wins over the one from the signed-in session.
                val signedInEmail = (uiState.value as? SignedIn)?.email
                val email = accountState.value.profile?.email ?: signedInEmail
                // Takes the part before "@" and capitalises its first letter, so "ab@host" becomes
                // "Ab"; a null email gives null.
                val emailName = email?.substringBefore("@")?.replaceFirstChar { it.uppercase() }
                // A blank full name is skipped for the email name and then a dash placeholder, so
                // this value is never null; with email "@host" the email name is "" and is still
                // chosen, because only null falls through.
                val memberSinceSource = accountState.value.profile?.fullName?.takeIf { it.isNotBlank() }
                    ?: emailName
                    ?: "\u2014"
                // Only an empty source reaches the "G" fallback, as in the "@host" case above.
                val avatarLetter: String = memberSinceSource.firstOrNull()?.uppercase() ?: "G"
                val avatarBrush = Brush.linearGradient(listOf(resolveColors().gradientStart, resolveColors().gradientEnd))
                val tierLabel = planLabel(accountState.value.profile?.tier, accountState.value.refreshError)
                // Lowercased with Locale.ROOT so "Pro" and "PRO" both match "pro"; a null tier or
                // any other value falls to StatusLevel.WARN.
                val tierLower = accountState.value.profile?.tier?.lowercase(Locale.ROOT)
                MemberHeader(
                    avatarLetter,
                    memberSinceSource,
                    email ?: "\u2014",
                    avatarBrush,
                    tierLabel,
                    when (tierLower) {
                        "pro" -> StatusLevel.LIVE
                        "vip" -> StatusLevel.DONE
                        else -> StatusLevel.WARN
                    }
                )
                // The error banner appears only when no profile is loaded at all; with a profile
                // present, the error reaches the screen only through planLabel.
                if (accountState.value.profile == null && accountState.value.refreshError != null) {
                    LiveAccountError(accountState.value.refreshError)
                }
                // The LinkAction objects are remembered per context, so recomposition reuses them
                // instead of building new ones.
                DeskStatusCard(
                    accountState.value.notificationPrefs?.preferences,
                    connectionState.value,
                    remember(context) { LinkAction(context, 13) },
                    remember(context) { LinkAction(context, 14) }
                )
                Caption("Plan")
                // The SettingsAction-to-route adapter is remembered per onNavigate, so children
                // get the same lambda instance until the callback itself changes.
                ListGroup(Modifier.fillMaxWidth()) { AccountSettingsContent(accountState, remember(onNavigate) { { action: SettingsAction -> onNavigate(action.route) } }) }
                Caption("Appearance")
                val themeMode = DefaultTheme.theme.value
                val options = listOf(ThemeMode.LIGHT to "Light", ThemeMode.DARK to "Dark")
                // Any theme mode other than DARK highlights the Light option.
                val selected = if (themeMode == ThemeMode.DARK) ThemeMode.DARK else ThemeMode.LIGHT
                SegmentedPicker(
                    options,
                    selected,
                    remember {
                        { mode: ThemeMode ->
                            // The in-memory mode changes first; apply() then writes the name to
                            // preferences asynchronously, where GlimpseApplication reads it at start.
                            DefaultTheme.theme.value = mode
                            AppHelpers.putPref(SessionKey.AppearanceMode, mode.name)
                        }
                    },
                    Modifier.fillMaxWidth()
                )
                Caption("Mode")
                ListGroup(Modifier.fillMaxWidth()) { AutoModeContent(context) }
                Caption("Notifications")
                val preferences = accountState.value.notificationPrefs?.preferences
                val hasPreferences = preferences != null
                // The !! runs only when hasPreferences is true, and preferences is a local val, so
                // it cannot change between the check and the use; otherwise the toggles are null
                // and hasPreferences tells AlertsSettingsContent which case it is in.
                val toggles = if (hasPreferences) buildToggles(preferences!!, defaultKinds) else null
                ListGroup(Modifier.fillMaxWidth()) {
                    AlertsSettingsContent(toggles, hasPreferences, coroutineScope, repository)
                }
                // Null when there is no profile or no tier, so the Plan & billing row then shows
                // no value.
                val planRowLabel = accountState.value.profile?.tier?.let { planLabel(it, null) + " member" }
                // The affiliate status is matched exactly and case-sensitively; null or any other
                // string shows "Not connected", while a missing profile leaves the whole label
                // null.
                val exchangeLabel = accountState.value.profile?.let {
                    when (it.affiliateStatus) {
                        "verified" -> "Verified"
                        "pending" -> "Pending"
                        else -> "Not connected"
                    }
                }
                // maxRiskPerTrade is treated as a fraction and printed with one decimal and a dot
                // separator, so 0.025 gives "2.5% max risk".
                val riskLabel = accountState.value.risk?.let {
                    "%.1f".format(Locale.US, it.maxRiskPerTrade * 100.0) + "%" + " max risk"
                }
                // Counts the enabled entries of a fresh toggle map built from the same preferences
                // as above: three true values out of five give "3 of 5 on".
                val notificationsLabel = accountState.value.notificationPrefs?.preferences?.let { prefs ->
                    val toggleMap = buildToggles(prefs, defaultKinds)
                    "${toggleMap.count { it.value }} of ${toggleMap.size} on"
                }
                Caption("Account")
                ListGroup(Modifier.fillMaxWidth()) {
                    // A new list object is built on each recomposition and invoked at once with
                    // the ListGroup content receiver as its scope.
                    AccountSettingsList(planRowLabel, onNavigate, exchangeLabel, riskLabel, notificationsLabel)(this)
                }
                Caption("App")
                ListGroup(Modifier.fillMaxWidth()) { AppSettingsContent(connectionState, remember(onNavigate) { { action: SettingsAction -> onNavigate(action.route) } }) }
                Spacer(modifier = Modifier.height(20.dp))
                TextButton(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(999.dp),
                    border = BorderStroke(1.dp, resolveColors().accent),
                    colors = ButtonDefaults.textButtonColors(contentColor = resolveColors().accent),
                    onClick = { coroutineScope.launch { SignOutTask(store, repository, onSignOut).run() } }
                ) {

                    Text("Sign out")
                }
            }
        }
}
