/*
 * A two-press action behind the revoke-all button. The confirm, pending-id and busy flags are
 * MutableStates shared with the security screen, so what that screen shows follows each press. The
 * second press launches revokeAllSessions with the session list captured when the action was
 * built.
 */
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
    private val confirmAll: MutableState<Boolean>,
    private val confirmingId: MutableState<String?>,
    private val sessions: List<SessionDto>,
    private val revokingAll: MutableState<Boolean>,
    private val repository: SessionManager,
) : () -> Unit {
    override fun invoke() {
        // The first press only raises the confirm flag and drops a single session's pending
        // confirmation. The revoke launches on a later press while the flag is still true.
        if (!confirmAll.value) {
            confirmAll.value = true
            confirmingId.value = null
            // Only the arming press is logged here.
            Analytics.logUiInteraction("security_detail", "confirm_revoke_all")
        } else {
            // Launched in scope without waiting.
            scope.launch { revokeAllSessions(sessions, revokingAll, repository, confirmAll) }
        }
    }
}
