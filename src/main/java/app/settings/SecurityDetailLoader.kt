/*
 * Logs the security screen view and refreshes only when no profile is loaded, then always fetches
 * the session list.
 */
package app.settings

import androidx.compose.runtime.State
import app.analytics.Analytics
import app.auth.AppState
import app.auth.SessionManager

internal suspend fun loadSecurityDetail(
    repository: SessionManager,
    state: State<AppState>,
) {
    Analytics.logScreenView("security_detail")
    if (state.value.profile == null) {
        repository.refresh()
    }
    repository.fetchSessions()
}
