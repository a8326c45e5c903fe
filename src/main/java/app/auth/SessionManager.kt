/*
 * Holds account state in one AppState flow and changes it through copy-based state.update calls.
 * refresh hands the loading to AccountDataCombiner, while the session and preference methods catch
 * their own failures and report them through refreshError instead of throwing.
 */
package app.auth

import com.zenvilor.app.data.dto.NotificationPreferencesDto
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SessionManager(val api: ApiClient,) {
    val state = MutableStateFlow(AppState())
    val stateFlow: StateFlow<AppState> = state.asStateFlow()

    suspend fun refresh() {
        // Clearing refreshError here leaves only errors from this refresh visible.
        state.update { it.copy(isRefreshing = true, refreshError = null) }
        // Profile, risk policy and notification preferences load in parallel; AccountDataCombiner
        // merges them over the cached values and clears isRefreshing.
        coroutineScope { with(AccountDataCombiner(this@SessionManager)) { combine() } }
    }

    suspend fun fetchSessions() {
        runCatching {
            val resp = api.getSecuritySessions()
            state.update { it.copy(sessions = resp.sessions) }
        }.onFailure { error ->
            state.update { it.copy(refreshError = error.message ?: "sessions fetch failed") }
        }
    }

    suspend fun revokeSession(sessionId: String) {
        runCatching {
            api.revokeSession(sessionId)
            // fetchSessions catches its own errors, so a failure reported here comes from the
            // revoke call itself.
            fetchSessions()
        }.onFailure { error ->
            state.update { it.copy(refreshError = error.message ?: "couldn't revoke session") }
        }
    }

    suspend fun updatePreference(key: String, value: Boolean) {
        val current = state.value.notificationPrefs ?: run {
            state.update { it.copy(refreshError = "Notification preferences are still loading.") }
            return
        }
        val next = current.preferences.toMutableMap()
            .apply { this[key] = value }
            .let { map -> NotificationPreferencesDto(preferences = map, updatedAt = current.updatedAt) }
        // The toggle is applied before the request so the UI changes at once; the server's reply
        // then replaces it, and on failure the preferences captured in current are restored along
        // with the error message.
        state.update { it.copy(notificationPrefs = next, refreshError = null) }
        runCatching {
            api.updateNotificationPreference(key, value)
        }.onSuccess { server ->
            state.update { it.copy(notificationPrefs = server) }
        }.onFailure { error ->
            state.update { it.copy(notificationPrefs = current, refreshError = error.message ?: "couldn't update preference") }
        }
    }
}
