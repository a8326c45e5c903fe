/*
 * Revokes one session, publishing its id in sessionIdState while the call runs.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.auth.SessionManager
import com.zenvilor.app.data.dto.SessionDto

internal suspend fun revokeSingleSession(
    session: SessionDto,
    repository: SessionManager,
    sessionIdState: MutableState<String?>,
    revokingState: MutableState<String?>,
) {
    sessionIdState.value = session.id
    try {
        repository.revokeSession(session.id)
    } finally {
        sessionIdState.value = null
        revokingState.value = null
    }
}
