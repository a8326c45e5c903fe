/*
 * Restores the saved session, then handles each auth state the store emits: it sets analytics user
 * properties, shuts down the current feed service, publishes a replacement in
 * application.feedServiceState, restarts the refresh loop, schedules or cancels the guest pulse
 * workers and registers the device for push. Because of collectLatest, a newer state cancels an
 * unfinished pass, but work launched on applicationScope keeps running. Only SignedIn counts as a
 * member, so GuestAuthState and UnknownAuthState both get a guest service with no token.
 */
package app.main

import app.analytics.Analytics
import app.auth.runRefreshLoop
import app.push.PushRegistrar
import androidx.glance.appwidget.updateAll
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppStartupJob(val application: GlimpseApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Restore the saved session, then react to every auth state change.
        application.store.restoreSession()
        application.store.authStates.collectLatest { authState ->
            val member = authState is app.auth.SignedIn
            when (authState) {
                is app.auth.SignedIn -> { Analytics.instance?.firebaseAnalytics?.setUserId(authState.userId.take(256)); Analytics.setUserProperty("auth_mode", "member"); Analytics.setUserProperty("subscription_tier", authState.tier.name.lowercase()); Analytics.setUserProperty("affiliate_status", authState.affiliate?.name?.lowercase() ?: "none"); Analytics.logEvent("auth_state_changed", "auth_mode" to "member", "tier" to authState.tier.name.lowercase(), "affiliate_status" to (authState.affiliate?.name?.lowercase() ?: "none")) }
                app.auth.GuestAuthState -> { Analytics.instance?.firebaseAnalytics?.setUserId(null); Analytics.setUserProperty("auth_mode", "guest"); Analytics.setUserProperty("subscription_tier", "guest"); Analytics.setUserProperty("affiliate_status", "none"); Analytics.logEvent("auth_state_changed", "auth_mode" to "guest", "tier" to "guest") }
                // Clears the user id and properties the way the guest branch does, but logs no
                // auth_state_changed event.
                app.auth.UnknownAuthState -> { Analytics.instance?.firebaseAnalytics?.setUserId(null); Analytics.setUserProperty("auth_mode", "unknown"); Analytics.setUserProperty("subscription_tier", "unknown"); Analytics.setUserProperty("affiliate_status", "none") }
            }
            // Stop the old service before it is replaced on any auth transition.
            try {
                // Any failure while stopping the old service is swallowed, so the replacement
                // below is still installed.
                val old = application.feedServiceState.value
                old.running = false
                old.refreshJob?.cancel()
                old.refreshJob = null
                old.api.close()
                old.connectionState.value = app.auth.ConnectionStatus.OFFLINE
            } catch (e: Throwable) {
            }
            val freshService = if (member) {
                // The token lambda reads preferences on each call, so a token stored later is used
                // without rebuilding the client, and onUnauthorized hands control to
                // store.refreshSession.
                app.auth.GlimpseMobileService(
                    app.auth.ApiClient(tokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) }),
                    guest = false,
                    onUnauthorized = { application.store.refreshSession() },
                )
            } else {
                // Signed out: snapshot-only service without a session token.
                app.auth.GlimpseMobileService(app.auth.ApiClient(), guest = true, onUnauthorized = null)
            }
            // Published before start() and before the refresh loop is launched, because
            // runRefreshLoop is called on feedServiceState itself.
            application.feedServiceState.value = freshService
            // The application-wide scope outlives auth transitions.
            val refreshScope = application.applicationScope
            // True for both GuestAuthState and UnknownAuthState.
            if (!member) {
                // Not signed in: reset the account state, delete the widget
                // files and repaint the widget.
                application.accountRepository.state.value = app.auth.AppState()
                try {
                    java.io.File(application.filesDir, "glimpse_widget_snapshot.json").delete()
                    java.io.File(application.filesDir, "glimpse_widget_market.json").delete()
                } catch (e: Throwable) {}
                // Launched on applicationScope rather than in the collector, so a newer auth state
                // that cancels this pass does not stop the widget repaint; errors from the repaint
                // are ignored.
                refreshScope.launch {
                    try {
                        app.widget.GlimpseGlanceWidget().updateAll(application)
                    } catch (e: Throwable) {}
                }
            }
            freshService.start()
            // (Re)start the refresh job on the new service.
            application.refreshLoopJob?.cancel()
            // The previous loop is cancelled first so it does not run alongside this one.
            // feedServiceState already holds freshService at this point.
            application.refreshLoopJob = refreshScope.launch { application.feedServiceState.runRefreshLoop() }
            // Only GuestAuthState schedules the pulse workers; UnknownAuthState takes the else
            // branch and cancels them, even though it also gets a guest service.
            val guestMode = authState is app.auth.GuestAuthState
            val workerContext = application.applicationContext
            val workManager = androidx.work.WorkManager.getInstance(workerContext)
            if (guestMode) {
                val guestWorkConstraints = androidx.work.Constraints.Builder()
                    .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .build()
                // Runs every 15 minutes, which is WorkManager's minimum periodic interval, and
                // only while a network connection is available.
                val guestPulseWork = androidx.work.PeriodicWorkRequestBuilder<
                    com.zenvilor.app.push.GuestPulseNotificationWorker,
                    >(15, java.util.concurrent.TimeUnit.MINUTES)
                    .setConstraints(guestWorkConstraints)
                    .build()
                val guestPulsePrime = androidx.work.OneTimeWorkRequestBuilder<
                    com.zenvilor.app.push.GuestPulseNotificationWorker,
                    >()
                    .setInitialDelay(30, java.util.concurrent.TimeUnit.SECONDS)
                    .setConstraints(guestWorkConstraints)
                    .build()
                // UPDATE replaces the request stored under this name instead of enqueuing a second
                // copy.
                workManager.enqueueUniquePeriodicWork(
                    "guest_public_pulse_notifications",
                    androidx.work.ExistingPeriodicWorkPolicy.UPDATE,
                    guestPulseWork,
                )
                // KEEP leaves an already pending prime in place, so repeated guest emissions do
                // not push back its 30-second start.
                workManager.enqueueUniqueWork(
                    "guest_public_pulse_notifications_prime",
                    androidx.work.ExistingWorkPolicy.KEEP,
                    guestPulsePrime,
                )
            } else {
                workManager.cancelUniqueWork("guest_public_pulse_notifications")
                workManager.cancelUniqueWork("guest_public_pulse_notifications_prime")
            }

            // Register for push with a client that matches the new auth state.
            refreshScope.launch {
                // The client carries a token only for SignedIn, and it runs on applicationScope,
                // so registration can finish after a newer state arrives.
                PushRegistrar.registerDevice(
                    application,
                    if (authState is app.auth.SignedIn) {
                        app.auth.ApiClient(tokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) })
                    } else {
                        app.auth.ApiClient()
                    },
                )
            }
        }
    }
}
