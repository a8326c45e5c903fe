package com.zenvilor.app

import G6.A0_2
import analytics.GlimpseAnalytics
import android.app.Application
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import appearance.AppearanceMode
import appearance.AppearanceModeStore
import com.google.firebase.analytics.FirebaseAnalytics
import data.AppSettingsState
import data.SupabaseAppStore
import data.WebStyleTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import securestorage.SecurePrefs
import support.AnalyticsSupport
import tracking.AnalyticsClient

/**
 * Process-wide holder for the shared store, settings state and the background coroutine scope used
 * at startup.
 */
class GlimpseApplication : Application() {
    private companion object {
        const val defaultFlags: Int = 0
    }

    val store: SupabaseAppStore = SupabaseAppStore()

    val settingsState: MutableStateFlow<AppSettingsState> =
        MutableStateFlow(
            AppSettingsState(
                webStyleTokens = WebStyleTokens(),
                isSystemDark = true,
                null
            )
        )
    val settingsFlow: StateFlow<AppSettingsState> = settingsState

    lateinit var appScope: A0_2

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its sibling
     * coroutines.
     */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each lazy container is built once, on first access; both view models share the single store
     * instance.
     */
    val lazyFirst: AppContainer by lazy {
        AppContainer()
    }

    val lazySecond: SettingsContainer by lazy {
        SettingsContainer()
    }

    val lazyThird: CircleReviewViewModel by lazy {
        CircleReviewViewModel(store)
    }

    val lazyFourth: SessionViewModel by lazy {
        SessionViewModel(store)
    }

    override fun onCreate() {
        super.onCreate()
        // Encrypted preferences protected by the Android Keystore master key
        if (!SecurePrefs.isInitialized) {
            // getOrCreate returns the existing key alias when one exists, so values written on
            // earlier launches stay readable.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            SecurePrefs.prefs = EncryptedSharedPreferences.create(
                "glimpse_secure_prefs",
                masterKeyAlias,
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ) as EncryptedSharedPreferences
        }
        val savedMode = SecurePrefs.prefs.getString("AppearanceMode", null)
        // A stored name that is not an AppearanceMode constant makes valueOf throw; it falls back
        // to SYSTEM instead of failing startup.
        AppearanceModeStore.mode.value = if (savedMode != null) {
            runCatching { AppearanceMode.valueOf(savedMode) }.getOrNull() ?: AppearanceMode.SYSTEM
        } else {
            AppearanceMode.SYSTEM
        }
        // The null check keeps the analytics client from being rebuilt if a client is already set.
        if (GlimpseAnalytics.client == null) {
            val context = applicationContext
            runCatching {
                if (!AnalyticsSupport.isConfigured(context)) {
                    Log.i("GlimpseAnalytics", "Google Analytics not configured; running as no-op")
                    return@runCatching
                }
                val instance = FirebaseAnalytics.getInstance(context)
                // The client is assigned before onClientReady and the first event, so both run
                // with it in place.
                GlimpseAnalytics.client = AnalyticsClient(instance, false)
                GlimpseAnalytics.onClientReady()
                GlimpseAnalytics.logEvent("app_open_android")
            }.exceptionOrNull()?.let {
                Log.i("GlimpseAnalytics", "Google Analytics unavailable; running as no-op", it)
            }
        }
        // Runs off the main thread, so onCreate does not wait for the session restore. The token
        // upload and presence setup happen only when a session exists after restoring.
        scope.launch {
            store.restoreSession()
            if (store.loadSession() != null) {
                store.uploadPendingPushToken()
                store.initializePresence()
            }
        }
    }
}
