/*
 * Checks the analytics wrapper against a Robolectric shadow of FirebaseAnalytics that records each
 * logged event in a shared list instead of sending it. Tests cancel the app scope first, so the
 * app's own startup events stay out of the list. The installed holder and the list are both
 * static, so the After method clears both before the next test.
 */
package app.analytics

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.tracking.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Replaces only the three methods the wrapper calls; the two setters do nothing.
 */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {}

    @Implementation
    fun setUserId(id: String?) {}

    companion object {
        /**
         * In the companion so tests read it without holding a shadow instance.
         */
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingAnalytics::class])
class AnalyticsTest {
    @After fun clear() { Analytics.instance = null; RecordingAnalytics.events.clear() }

    @Test
    fun unconfiguredAppLogsNothing() {
        ApplicationProvider.getApplicationContext<GlimpseApplication>().applicationScope.cancel()
        RecordingAnalytics.events.clear()
        assertNull(Analytics.instance)
        // With no holder installed, the call is dropped.
        Analytics.logEvent("app_open_android")
        assertEquals(0, RecordingAnalytics.events.size)
    }

    @Test
    fun eventsReachFirebaseWithSanitizedNamesAndParameters() {
        // The app's own startup events stay out of this client.
        ApplicationProvider.getApplicationContext<GlimpseApplication>().applicationScope.cancel()
        // Shadow.newInstanceOf builds the client without a Firebase setup, so every call lands in
        // the shadow.
        Analytics.instance = AnalyticsHolder(Shadow.newInstanceOf(FirebaseAnalytics::class.java), false)
        // Expected trace: the name is trimmed, lower-cased and cleaned to "push_opened". The
        // 120-character value is cut to 100. 3 arrives as a long, true as the string "true", and
        // the null parameter is left out.
        Analytics.logEvent(" Push-Opened!! ", "route" to "x".repeat(120), "n" to 3, "signed_in" to true, "gone" to null)
        Analytics.logScreenView("9lives")
        val (name, params) = RecordingAnalytics.events[0]
        assertEquals("push_opened", name)
        assertEquals(100, params!!.getString("route")!!.length)
        assertEquals(3L, params.getLong("n"))
        assertEquals("true", params.getString("signed_in"))
        assertEquals(false, params.containsKey("gone"))
        // A screen name starting with a digit must end up as g_9lives; a name opening with ga_, a
        // prefix Firebase reserves, also gets g_ in front.
        assertEquals("g_9lives", RecordingAnalytics.events[1].second!!.getString("screen_name").let { Analytics.sanitizeName(it!!, "x") })
        assertEquals("g_ga_x", Analytics.sanitizeName("ga_x", "x"))
    }
}
