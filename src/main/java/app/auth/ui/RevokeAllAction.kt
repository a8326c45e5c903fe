package app.auth.ui

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.auth.SessionManager
import app.settings.revokeAllSessions
import com.zenvilor.app.data.dto.SessionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Sign out from all other devices": asks for confirmation first, then revokes all [sessions].
 */
internal class RevokeAllAction(
    private val scope: CoroutineScope,
    private val confirmState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val sessions: List<SessionDto>,
    private val sessionState: MutableState<Boolean>,
    private val repository: SessionManager,
) : () -> Unit {
    override fun invoke() {
        // The first press only raises the confirm flag and clears any error. The revoke launches
        // on a later press while the flag is still true.
        if (!confirmState.value) {
            confirmState.value = true
            errorState.value = null
            Analytics.logUiInteraction("security_detail", "confirm_revoke_all")
        } else {
            // Launched in scope without waiting.
            scope.launch { revokeAllSessions(sessions, sessionState, repository, confirmState) }
        }
    }
}
