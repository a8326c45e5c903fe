/*
 * MainActivity routes incoming intents and then hands its content to SectionContent. Both onCreate
 * and onNewIntent pass each intent to handleAuthIntent and then to handlePushIntent.
 * handleAuthIntent removes a matching sign-in callback URI from the intent and completes sign-in
 * on the lifecycle scope. handlePushIntent turns intent extras into a NavigationRequest in
 * pendingRoute. Each request gets a navigationId one larger than the one before it.
 */
package com.zenvilor.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.auth.GuestAuthState
import app.main.SectionContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.NavigationRequest
import push.PushRoutes

class MainActivity : ComponentActivity() {

    /**
     * The initial value has no route and id 0, so the first real request carries id 1 because the
     * counter is incremented before use.
     */
    val pendingRoute: MutableStateFlow<NavigationRequest> =
        MutableStateFlow(NavigationRequest(null, 0L))
    var navigationCounter: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transparent = Color.Transparent.toArgb()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(transparent, transparent),
            navigationBarStyle = SystemBarStyle.auto(transparent, transparent)
        )
        handleAuthIntent(intent)
        handlePushIntent(intent)
        val application = applicationContext as GlimpseApplication

        setContent {
            SectionContent(0, application, this)()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This makes later getIntent calls see the new intent instead of the one that launched the
        // activity.
        setIntent(intent)
        handleAuthIntent(intent)
        handlePushIntent(intent)
    }

    fun handleAuthIntent(intent: Intent?) {
        if (intent == null) return
        val data = intent.data ?: return
        val uri = data.toString()
        // Only these two prefixes are treated as callbacks; any other data URI stays on the intent
        // unchanged.
        if (!uri.startsWith("glimpse://auth/callback") &&
            !uri.startsWith("https://app.example/auth/android-callback")) return
        // Consume the callback so the intent no longer carries it
        intent.data = null
        setIntent(intent)
        val app = applicationContext as GlimpseApplication
        lifecycleScope.launch {
            try {
                app.store.signInFromLink(uri)
            } catch (_: Exception) {}
        }
    }

    fun handlePushIntent(intent: Intent?) {
        val targetRoute = PushRoutes.route(
            mapOf(
                "GLIMPSE_PUSH_ROUTE" to intent?.getStringExtra("GLIMPSE_PUSH_ROUTE"),
                "route" to intent?.getStringExtra("route")
            )
        )
        // A session counts as present only when a non-blank refresh token is stored; a missing or
        // blank token means signed out.
        val hasSession = !GlimpseApplication.prefs
            .getString("SupabaseRefreshToken", null)
            .isNullOrBlank()
        val openedRoute = PushRoutes.eligibleRoute(targetRoute, hasSession)
        // push_opened is logged only when a route is allowed, but pendingRoute below is updated
        // even when openedRoute is null.
        openedRoute?.let {
            Analytics.logEvent(
                "push_opened",
                "route" to it,
                "requested_route" to targetRoute,
                "signed_in" to hasSession
            )
        }
        pendingRoute.value =
            NavigationRequest(
                route = openedRoute,
                navigationId = ++navigationCounter
            )
        // When the route needs auth and no refresh token is stored, leftover session state is
        // cleared and the state is set to the signed-out guest state.
        if (PushRoutes.authRoutes.contains(PushRoutes.eligibleRoute(openedRoute, hasSession)) && !hasSession) {
            val app = applicationContext as GlimpseApplication
            app.store.clearSession()
            app.store.authState.value = GuestAuthState
        }
    }
}
