/*
 * Logs the referrals screen view, then refreshes the session manager only if no profile is loaded
 * yet.
 */
package app.settings

import androidx.compose.runtime.State
import app.analytics.Analytics
import app.auth.AppState
import app.auth.SessionManager

internal suspend fun loadReferralsDetail(
    repository: SessionManager,
    state: State<AppState>,
) {
    Analytics.logScreenView("referrals_detail")
    if (state.value.profile == null) {
        repository.refresh()
    }
}
