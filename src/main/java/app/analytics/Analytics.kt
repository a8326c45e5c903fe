/*
 * Routes analytics calls to an optional shared AnalyticsHolder, and each call does nothing while
 * instance is null. logEvent drops null parameters, normalizes values and names through
 * sanitizeName, and sends through the holder while swallowing send failures. initialize enables
 * collection, grants analytics storage consent and denies the three ad consents.
 */
package app.analytics

import app.tracking.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    @Volatile
    @JvmField
    var instance: AnalyticsHolder? = null

    fun initialize() {
        instance?.let { it.firebaseAnalytics.setAnalyticsCollectionEnabled(true) }
        val analyticsHolder = instance ?: return
        analyticsHolder.firebaseAnalytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.DENIED,
            ),
        )
    }

    fun logLoginMethod(method: String) = logEvent(method, "method" to "magic_link", "detail" to "")

    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        val h = instance ?: return
        val bundle = params.mapNotNull { st ->
            val (k, v) = st
            // Null values are dropped, so their keys are left out of the map.
            if (v == null) return@mapNotNull null
            val key = sanitizeName(k, "param")
            // Int widens to Long, Float to Double, and Boolean becomes text; Strings and other
            // toString results are cut to 100 chars.
            val value: Any = when (v) {
                is String -> v at 100
                is Int -> v.toLong()
                is Long, is Double -> v
                is Float -> v.toDouble()
                is Boolean -> if (v) "true" else "false"
                else -> (v.toString() at 100)
            }
            (key to value)
        }.toMap()
        // Errors from sanitizing the name or sending are discarded, not passed to callers.
        runCatching {
            h.sendEvent(sanitizeName(name, "glimpse_event"), bundle)
        }
    }

    fun sanitizeName(raw: String, fallback: String): String {
        // Example: " Sign-In!! " becomes sign_in after mapping, collapsing runs of '_' and
        // trimming them.
        var n = raw.trim().lowercase().map {
            if (it.isLetterOrDigit()) it else '_'
        }.joinToString("").replace(Regex("_+"), "_").trim('_')
        // Blank results take the fallback; a non-letter start gets g_, so 3d becomes g_3d.
        if (n.isBlank()) n = fallback else if (n[0].isLetter()) {
        } else n = "g_$n"
        // Reserved prefixes are escaped the same way, so firebase_x becomes g_firebase_x.
        for (prefix in listOf("firebase_", "google_", "ga_")) if (n.startsWith(prefix)) {
            n = "g_$n"
            break
        }
        return n at 40
    }

    fun logScreenView(screenName: String) = logEvent(
        "screen_view",
        "screen_name" to screenName,
        "screen_class" to screenName,
    )

    fun setUserProperty(name: String, value: String) {
        // The name is sanitized then capped at 24 chars, and the value at 36.
        instance?.let {
            it.firebaseAnalytics.setUserProperty(
                (name sanitizedOr "property") at 24,
                value at 36,
            )
        }
    }

    @JvmStatic
    fun logUiInteraction(screen: String, target: String) {
        logEvent("ui_interaction", "screen" to screen, "target" to target, "kind" to "tap")
    }
}

private infix fun String.at(limit: Int): String = take(limit)

private infix fun String.sanitizedOr(fallback: String): String =
    Analytics.sanitizeName(this, fallback)
