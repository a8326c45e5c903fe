/*
 * Wraps a FirebaseAnalytics instance and turns each event's parameter map into a Bundle before
 * logging it.
 */
package app.tracking

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The configured analytics client that Analytics sends through. With debugLogging each event is
 * also written to the log.
 */
class AnalyticsHolder(
    val firebaseAnalytics: FirebaseAnalytics,
    private val debugLogging: Boolean,
) {
    /** Sends one event; values are the String, Long and Double that Analytics.logEvent made. */
    fun sendEvent(name: String, params: Map<String, Any>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Long and Double keep their numeric type, and every other value, including Int or
            // Boolean, is sent as its toString text. An Int 3, for example, arrives as the string
            // "3".
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        // The debug line prints the original map rather than the Bundle, and it is written before
        // the event is sent.
        if (debugLogging) Log.d("GlimpseAnalytics", "$name $params")
        firebaseAnalytics.logEvent(name, bundle)
    }
}
