package app.settings

import androidx.compose.runtime.State
import app.analytics.Analytics
import app.auth.AppState
import app.auth.SessionManager

// Logs the screen view and refreshes the session when no profile is loaded yet.
internal suspend fun loadExchangeDetail(source: SessionManager, state: State<AppState>) {
    Analytics.logScreenView("exchange_detail")
    // The profile is read once per call; a loaded profile skips refresh.
    if (state.value.profile == null) source.refresh()
}
