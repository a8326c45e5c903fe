/*
 * Renders the account detail section from the current AppState. It shows an optional last-sign-in
 * card, then the active sessions list with one row per session, then a bulk sign-out button for
 * the other devices. The mutable states passed in are shared with the row and revoke helpers.
 * Those helpers write to these states, which in turn drive this screen's labels, loading spinners
 * and enabled flags.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.auth.AppState
import app.auth.SessionManager
import app.auth.ui.RevokeAllAction
import app.glimpse.ui.ButtonStyle
import app.glimpse.ui.ContentCard
import app.glimpse.ui.LastSignInMeta
import app.glimpse.ui.LiveAccountError
import app.glimpse.ui.LiveAccountLoading
import app.theme.ColorSchemes
import app.util.AppUtils.SectionLabel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.AccountDetailContent(
    scope: CoroutineScope,
    repository: SessionManager,
    stateFlow: State<AppState>,
    sessionStateFlow: MutableState<String?>,
    errorFlow: MutableState<String?>,
    revokingFlow: MutableState<Boolean>,
    signOutFlow: MutableState<Boolean>,
) {
    val profile = stateFlow.value.profile
    val lastSignInAt = profile?.lastSignInAt
    val refreshError = stateFlow.value.refreshError

    // The sign-in card is skipped when the profile or its timestamp is missing.
    if (lastSignInAt != null) {
        ContentCard(Modifier.fillMaxWidth()) {
            LastSignInMeta(lastSignInAt)
        }
    }

    val sessions = stateFlow.value.sessions

    // Sessions other than the current device; only these are signed out by the bulk action.
    val otherSessions = sessions?.filter { !it.isCurrent } ?: emptyList()

    SectionLabel("Active sessions")

    // Order matters here. With no session list, a refresh error wins over the loading placeholder.
    // A non-null but empty list falls through to the empty-state text.
    when {
        sessions == null && refreshError != null -> {
            LiveAccountError(refreshError)
        }
        sessions == null -> {
            LiveAccountLoading("sessions")
        }
        sessions.isNotEmpty() -> {
            for (session in sessions) {
                ContentCard(Modifier.fillMaxWidth()) {
                    SessionRow(session, scope, repository, sessionStateFlow, errorFlow, revokingFlow, signOutFlow)
                }
            }
            if (otherSessions.isNotEmpty()) {
                // The label reads signOutFlow, so it switches to the second-tap prompt whenever
                // that flag is true; revokeAllSessions sets it back to false when it finishes.
                val revokeAllLabel = if (signOutFlow.value) "Tap again to sign out all" else "Sign out from all other devices"
                val revokeAllStyle = ButtonStyle.Danger
                val revokeAllModifier: Modifier = Modifier.fillMaxWidth()
                // Any pending error disables the bulk button until errorFlow is cleared.
                val revokeAllEnabled = errorFlow.value == null
                val revokeAllLoading = revokingFlow.value
                // The handler is cached and rebuilt only when the scope, the filtered list or the
                // repository changes. otherSessions is a new list on each composition, but
                // remember compares keys by equality, so equal contents reuse the same handler.
                val revokeAllOnClick = remember(scope, otherSessions, repository) { RevokeAllAction(scope, signOutFlow, sessionStateFlow, otherSessions, revokingFlow, repository) }

                PortalButton(
                    label = revokeAllLabel,
                    style = revokeAllStyle,
                    modifier = revokeAllModifier,
                    enabled = revokeAllEnabled,
                    isLoading = revokeAllLoading,
                    onClick = revokeAllOnClick,
                )
            }
        }
        else -> {
            Text(
                "No active sessions found.",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().onSurfaceVariant,
                    fontSize = 13.sp,
                ),
            )
        }
    }

    // Shown under loaded sessions, so a failed refresh over stale data stays visible; with no
    // sessions the error branch above already shows it.
    if (refreshError != null && sessions != null) {
        Text(
            refreshError,
            style = TextStyle(
                color = ColorSchemes.resolveColors().error,
                fontSize = 12.sp,
            ),
        )
    }
}
