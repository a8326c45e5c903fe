/*
 * Refreshes the session manager only while the app state has no risk value loaded.
 */
package app.settings

import androidx.compose.runtime.State
import app.auth.AppState
import app.auth.SessionManager

internal suspend fun loadAccountDetail(repository: SessionManager, state: State<AppState>) {
    if (state.value.risk == null) {
        repository.refresh()
    }
}
