package app.push

import androidx.test.core.app.ApplicationProvider
import app.auth.ApiClient
import com.zenvilor.app.GlimpseApplication
import glimpse.stubs.ShadowFirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Stub

@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {
    @Before fun stub() = Stub.start()

    @Test
    fun registersTheDeviceTokenWithTheMobileApi() {
        val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
        val done = Thread { runBlocking { PushRegistrar.registerDevice(app, ApiClient()) } }
        done.start()
        while (done.isAlive) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(Stub.get("/__stub/state").contains(ShadowFirebaseMessaging.TOKEN))
    }
}
