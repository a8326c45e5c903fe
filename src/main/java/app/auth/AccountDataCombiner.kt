/*
 * Fetches the account profile, risk policy and notification preferences in parallel and merges
 * them into the shared session state. Any fetch that fails keeps its cached value. The merge
 * retries until its compare-and-set succeeds, so an update made meanwhile by another writer is
 * merged in, not lost.
 */
package app.auth

import com.zenvilor.app.data.dto.AccountProfileDto
import com.zenvilor.app.data.dto.NotificationPreferencesDto
import com.zenvilor.app.data.dto.RiskPolicyDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class AccountDataCombiner(private val sources: SessionManager) {
    suspend fun CoroutineScope.combine() {
        // Each call is wrapped in runCatching, so one failure neither cancels its siblings nor
        // throws out of awaitAll.
        val profileDeferred = async { runCatching { sources.api.getAccountProfile() } }
        val riskDeferred = async { runCatching { sources.api.getRiskPolicy() } }
        val notificationDeferred = async { runCatching { sources.api.getNotificationPreferences() } }
        val results = awaitAll(profileDeferred, riskDeferred, notificationDeferred)
        val anyFailed = results.any { it.isFailure }
        // The results list has a common supertype, so each value is cast back; a failure gives
        // null.
        val profileFromNet = results[0].getOrNull() as? AccountProfileDto
        val riskFromNet = results[1].getOrNull() as? RiskPolicyDto
        val notificationFromNet = results[2].getOrNull() as? NotificationPreferencesDto
        val anyValue = profileFromNet != null || riskFromNet != null || notificationFromNet != null

        // Merge fresh values over the cached ones; failed fetches keep the cached value.
        while (true) {
            val current = sources.state.value
            val mergedProfile = profileFromNet ?: current.profile
            val mergedRisk = riskFromNet ?: current.risk
            val mergedNotification = notificationFromNet ?: current.notificationPrefs
            val mergedError = when {
                !anyFailed -> null
                // The full-failure message appears only when nothing was fetched and nothing is
                // cached. For example, a failed profile fetch with a cached profile gives the
                // partial message.
                !anyValue && mergedProfile == null && mergedRisk == null && mergedNotification == null -> {
                    "Live account data is unavailable. Sign in again or retry."
                }
                else -> "Some live account data is unavailable. Showing the latest available values."
            }
            val next = current.copy(
                profile = mergedProfile,
                risk = mergedRisk,
                notificationPrefs = mergedNotification,
                refreshError = mergedError,
                isRefreshing = false,
            )
            // If another writer changed the state after it was read, the loop reads it again and
            // redoes the merge.
            if (sources.state.compareAndSet(current, next)) return
        }
    }
}
