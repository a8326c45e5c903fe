/*
 * Lays out the notifications detail as two blocks in the caller's column. The permission state and
 * launcher go only to the first card, while the app state, coroutine scope, session manager and
 * pending set go only to the toggle list, so the two blocks share no state here.
 */
package app.settings

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.auth.AppState
import app.auth.SessionManager
import app.glimpse.ui.ContentCard
import app.ui.dashboard.ComposeContentLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The notifications detail: one toggle per kind, each saved on its own. [permissionState] and
 * [launcher] are for the OS permission block above the toggles, app.main.SectionContent case 11.
 */
@Composable
internal fun ColumnScope.NotificationsContent(
    permissionState: MutableState<Boolean>,
    launcher: ActivityResultLauncher<String>,
    state: State<AppState>,
    coroutineScope: CoroutineScope,
    sessionManager: SessionManager,
    pendingSetState: MutableState<Set<String>>,
) {
    // The SectionContent object is created and invoked on every composition, receiving the
    // launcher and permissionState in that order.
    ContentCard(Modifier.fillMaxWidth()) { app.main.SectionContent(11, launcher, permissionState)() }
    // The toggle list of the notification kinds: ComposeContentLambda's settings branch.
    SettingsSection { ComposeContentLambda(state, coroutineScope, sessionManager, pendingSetState, 1)(this) }
}
