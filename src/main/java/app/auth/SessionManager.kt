package app.auth

import com.zenvilor.app.data.dto.NotificationPreferencesDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds one AppState. Every change goes through update, so each edit is applied as one step.
 */
internal class SessionManager(private val api: ApiClient,) {
    private val state = MutableStateFlow(AppState())
    val stateFlow: StateFlow<AppState> = state.asStateFlow()

    suspend fun refresh() {
        // The previous error is cleared so the UI shows only the outcome of this refresh.
        state.update { it.copy(isRefreshing = true, refreshError = null) }
        runCatching {
            coroutineScope {
                val signals = async { api.fetchSignals() }
                val telegram = async { api.fetchTelegramStatus() }
                val trades = async { api.fetchTrades(100) }
                // These three calls are optional. If one fails, the field keeps its previous
                // value. A failure in signals, telegram or trades fails the whole refresh and
                // cancels its sibling calls.
                val billing = async { runCatching { api.fetchBillingStatus() }.getOrNull() }
                val me = async { runCatching { api.fetchMe() }.getOrNull() }
                val notifPrefs = async { runCatching { api.fetchNotificationPreferences() }.getOrNull() }
                state.update { current ->
                    current.copy(
                        isRefreshing = false,
                        signals = signals.await(),
                        telegram = telegram.await(),
                        trades = trades.await(),
                        billing = billing.await() ?: current.billing,
                        me = me.await() ?: current.me,
                        notificationPrefs = notifPrefs.await() ?: current.notificationPrefs,
                        refreshError = null,
                    )
                }
            }
        }.onFailure { error ->
            state.update {
                it.copy(
                    isRefreshing = false,
                    refreshError = error.message ?: "refresh failed",
                )
            }
        }
    }

    suspend fun fetchSessions() {
        runCatching {
            val resp = api.fetchSecuritySessions()
            state.update { it.copy(sessions = resp.sessions) }
        }.onFailure { error ->
            state.update { it.copy(refreshError = error.message ?: "sessions fetch failed") }
        }
    }

    suspend fun revokeSession(sessionId: String) {
        runCatching {
            api.deleteSecuritySession(sessionId)
            // fetchSessions handles its own errors. A failed reload sets its own message instead
            // of reporting the revoke as failed.
            fetchSessions()
        }.onFailure { error ->
            state.update { it.copy(refreshError = error.message ?: "couldn't revoke session") }
        }
    }

    suspend fun updatePreference(key: String, value: Boolean) {
        // With no loaded preferences there is nothing to merge into, so no request is sent.
        val current = state.value.notificationPrefs ?: run {
            state.update { it.copy(refreshError = "Notification preferences are still loading.") }
            return
        }
        val next = current.preferences.toMutableMap()
            .apply { this[key] = value }
            .let { map -> NotificationPreferencesDto(preferences = map, updatedAt = current.updatedAt) }
        // The change shows at once, before the server answers. If the request fails, the snapshot
        // taken above is restored.
        state.update { it.copy(notificationPrefs = next, refreshError = null) }
        runCatching {
            api.patchNotificationPreferences(key, value)
        }.onSuccess { server ->
            state.update { it.copy(notificationPrefs = server) }
        }.onFailure { error ->
            state.update { it.copy(notificationPrefs = current, refreshError = error.message ?: "couldn't update preference") }
        }
    }
}
