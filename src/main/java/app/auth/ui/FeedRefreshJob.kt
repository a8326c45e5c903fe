/*
 * Runs an endless polling loop for the desk screen. When asked, it first refreshes the session
 * once, then calls refreshDesk and waits 30 seconds, over and over. Every state holder is only
 * passed along to refreshDesk and never read here. run never returns normally: it ends only when
 * its coroutine is cancelled, which delay reports by throwing, or when a call throws.
 */
package app.auth.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.auth.AppState
import app.auth.ServiceHolder
import app.auth.SessionManager
import kotlinx.coroutines.delay

internal class FeedRefreshJob(
    private val restoreSession: Boolean,
    private val sessionManager: SessionManager,
    private val authState: MutableState<AppState>,
    private val feedState: MutableState<*>,
    private val service: ServiceHolder,
    private val preferences: SharedPreferences,
    private val marketState: MutableState<*>,
    private val tradesState: MutableState<*>,
    private val statsState: MutableState<*>,
    private val statusState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val updatedAtState: MutableState<*>,
) {

    suspend fun run() {
        // Restore the session first when none is present
        if (restoreSession && authState.value.session == null) {
            // This happens at most once per run call and finishes before the first refreshDesk
            // call.
            sessionManager.refresh()
        }

        // Reload the desk every 30 seconds
        while (true) {
            // restoreSession is forwarded as well, so refreshDesk sees the same flag that gated
            // the session refresh.
            refreshDesk(
                restoreSession,
                feedState,
                service,
                preferences,
                marketState,
                tradesState,
                statsState,
                statusState,
                errorState,
                loadingState,
                updatedAtState,
            )

            // The wait starts after refreshDesk returns, so loads are 30 s plus load time apart;
            // this delay is also the loop's cancellation point.
            delay(30_000L)
        }
    }
}
