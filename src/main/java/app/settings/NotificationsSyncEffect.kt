package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.Analytics
import app.auth.AppState
import app.auth.SessionManager
import kotlinx.coroutines.CoroutineScope

/** Re-check the OS-level notification permission whenever the detail opens. */
internal class NotificationsSyncEffect(
    private val sessionManager: SessionManager,
    private val context: Context,
    private val permissionState: MutableState<Boolean>,
    private val appState: State<AppState>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The analytics view is logged before any refresh.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logScreenView("notifications_detail")
        // Re-read on every run, since the user can change the OS permission while the screen is
        // closed.
        permissionState.value = NotificationsSettings.canPostNotifications(context)

        // If the detail was opened with no profile loaded, refresh once.
        if (appState.value.profile == null) sessionManager.refresh()
    }
}
