package app.settings

import androidx.compose.runtime.State
import app.analytics.Analytics
import app.auth.AppState
import app.auth.SessionManager
import kotlinx.coroutines.CoroutineScope

/** Logs the plan detail screen and refreshes the app state if it is missing. */
internal class PlanDetailTracker(
    private val sessionManager: SessionManager,
    private val appState: State<AppState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logScreenView("plan_detail")

        // Refresh if not already loaded.
        if (appState.value.risk == null) {
            // A null risk is treated as not yet loaded, so a refresh is requested on this run of
            // the effect.
            sessionManager.refresh()
        }
    }
}
