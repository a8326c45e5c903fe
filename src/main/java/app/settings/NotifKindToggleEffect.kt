package app.settings

import androidx.compose.runtime.MutableState
import app.auth.SessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Marks [kind] as in flight while its new value is pushed under that kind's
 * own key, and clears the mark afterwards.
 */
internal class NotifKindToggleEffect(
    private val kind: NotifKind,
    private val sessionManager: SessionManager,
    private val enabled: Boolean,
    private val sessions: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sessions.value = sessions.value + kind.key
        try {
            sessionManager.updatePreference(kind.key, enabled)
        } finally {
            sessions.value = sessions.value - kind.key
        }
    }
}
