/*
 * Revokes each given session in turn, keeping the revoking flag raised for the whole loop.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.auth.SessionManager
import com.zenvilor.app.data.dto.SessionDto

internal suspend fun revokeAllSessions(
    sessions: List<SessionDto>,
    revokingAllState: MutableState<Boolean>,
    repository: SessionManager,
    signOutState: MutableState<Boolean>,
) {
    revokingAllState.value = true
    Analytics.logUiInteraction("security_detail", "revoke_all")
    try {
        sessions.forEach { repository.revokeSession(it.id) }
    } finally {
        revokingAllState.value = false
        signOutState.value = false
    }
}
