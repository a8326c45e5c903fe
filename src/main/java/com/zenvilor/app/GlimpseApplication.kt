package com.zenvilor.app

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.Configuration
import app.analytics.Analytics
import app.auth.ApiClient
import app.auth.GlimpseMobileService
import app.auth.SessionManager
import app.auth.AuthRepository
import app.main.AppStartupJob
import app.main.MarketSnapshotJob
import app.theme.DefaultTheme
import app.theme.ThemeMode
import app.tracking.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import support.AnalyticsSupport

/**
 * Process-wide holder for the auth store, the current feed service, the account repository and the
 * background coroutine scope used at startup.
 */
class GlimpseApplication : Application(), Configuration.Provider {
    companion object {
        /** The one encrypted preferences file; onCreate opens it before anything reads it. */
        lateinit var prefs: SharedPreferences
    }

    val store: AuthRepository = AuthRepository()

    /** The current feed service; AppStartupJob replaces it on every auth state. */
    internal val feedServiceState: MutableStateFlow<GlimpseMobileService> =
        MutableStateFlow(GlimpseMobileService(ApiClient(), guest = true, onUnauthorized = null))
    internal val feedServiceFlow: StateFlow<GlimpseMobileService> = feedServiceState

    /** The job of the current feed refresh loop. */
    var refreshLoopJob: Job? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its sibling
     * coroutines.
     */
    val applicationScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The member's account data; its client reads the stored token on every request. */
    internal val accountRepository: SessionManager by lazy {
        SessionManager(ApiClient(tokenProvider = { prefs.getString("SupabaseAccessToken", null) }))
    }
    val apiClient: ApiClient by lazy { ApiClient(tokenProvider = { prefs.getString("SupabaseAccessToken", null) }) }

    /**
     * WorkManager starts on demand with this configuration, on the first getInstance, so the
     * startup job may schedule work before or after the manifest's providers have run.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Encrypted preferences protected by the Android Keystore master key
        // getOrCreate returns the existing key alias when one exists, so values written on
        // earlier launches stay readable.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        prefs = EncryptedSharedPreferences.create(
            "glimpse_secure_prefs",
            masterKeyAlias,
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        val savedMode = prefs.getString("AppearanceMode", null)
        // A stored name that is not a ThemeMode constant makes valueOf throw; it falls back
        // to SYSTEM instead of failing startup.
        DefaultTheme.theme.value = if (savedMode != null) {
            runCatching { ThemeMode.valueOf(savedMode) }.getOrNull() ?: ThemeMode.SYSTEM
        } else {
            ThemeMode.SYSTEM
        }
        // The null check keeps the analytics client from being rebuilt if a client is already set.
        if (Analytics.instance == null) {
            val context = applicationContext
            runCatching {
                if (!AnalyticsSupport.isConfigured(context)) {
                    Log.i("GlimpseAnalytics", "Google Analytics not configured; running as no-op")
                    return@runCatching
                }
                val instance = FirebaseAnalytics.getInstance(context)
                // The client is assigned before initialize and the first event, so both run
                // with it in place.
                Analytics.instance = AnalyticsHolder(instance, false)
                Analytics.initialize()
                Analytics.logEvent("app_open_android")
            }.exceptionOrNull()?.let {
                Log.i("GlimpseAnalytics", "Google Analytics unavailable; running as no-op", it)
            }
        }
        // Runs off the main thread, so onCreate does not wait for the session restore: the
        // startup job restores the session and follows every auth state from there, and the
        // snapshot job keeps the home-screen widget current.
        applicationScope.launch(block = AppStartupJob(this))
        applicationScope.launch(block = MarketSnapshotJob(this))
    }
}
