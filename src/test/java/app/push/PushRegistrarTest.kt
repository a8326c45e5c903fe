/*
 * Checks that device registration sends the messaging token to the stub only when a token can be
 * obtained. A shadow switch makes token lookup fail for the first attempt. Each registration runs
 * on its own thread while the test thread idles the main looper until that thread ends, so
 * anything the registrar posts to the main thread still runs.
 */
package app.push

import androidx.test.core.app.ApplicationProvider
import app.auth.ApiClient
import com.zenvilor.app.GlimpseApplication
import glimpse.stubs.ShadowFirebaseMessaging
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Stub

@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {
    @Test
    fun registersTheDeviceTokenAndSkipsTheUploadWithoutOne() {
        val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
        // The app's own startup registration is stopped, so only this test's calls reach the stub.
        app.applicationScope.cancel()
        Stub.start()
        fun register() {
            // runBlocking waits on the suspending registration inside the worker thread, not on
            // the thread that must keep the looper moving.
            val done = Thread { runBlocking { PushRegistrar.registerDevice(app, ApiClient()) } }
            done.start()
            // Idles every 20 ms and loops until the worker thread has finished.
            while (done.isAlive) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        }
        ShadowFirebaseMessaging.unavailable = true
        // The finally restores the shadow even if registration throws, so the second registration
        // sees a token.
        try { register() } finally { ShadowFirebaseMessaging.unavailable = false }
        // Absence is checked by searching the stub's whole state text for the shadow's fixed
        // token.
        assertFalse(Stub.get("/__stub/state").contains(ShadowFirebaseMessaging.TOKEN))
        register()
        assertTrue(Stub.get("/__stub/state").contains(ShadowFirebaseMessaging.TOKEN))
    }
}
