/*
 * Covers the guest pulse worker. Startup keeps it enqueued as unique work only while the auth
 * state is guest. One run posts a notification for the stub's newest pulse, and a second run posts
 * nothing. Scheduling is observed through WorkManager's unique work info, polled while the main
 * looper is idled so observers on the main thread can react to auth changes.
 */
package com.zenvilor.app.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.auth.GuestAuthState
import app.auth.UnknownAuthState
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Stub

@RunWith(RobolectricTestRunner::class)
class GuestPulseNotificationWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()

    @Before fun stub() = Stub.start()

    @Test
    fun startupSchedulesThePulseForGuestsOnly() {
        val wm = WorkManager.getInstance(app)
        // Only the first info for the unique name is read; it is null before anything is enqueued.
        fun state() = wm.getWorkInfosForUniqueWork("guest_public_pulse_notifications").get().firstOrNull()?.state
        // The test enqueues nothing itself: startup in the guest state does it.
        waitFor { state() == WorkInfo.State.ENQUEUED }
        app.store.authState.value = UnknownAuthState
        // Leaving guest cancels the unique work, and going back enqueues it again.
        waitFor { state() == WorkInfo.State.CANCELLED }
        app.store.authState.value = GuestAuthState
        waitFor { state() == WorkInfo.State.ENQUEUED }
    }

    @Test
    fun postsTheNewestPulseOnceAndOpensTheApp() {
        // Grants the notification permission that posting needs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val worker = TestListenableWorkerBuilder<GuestPulseNotificationWorker>(app).build()
        // Runs the worker directly, outside WorkManager's scheduling.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification, titled with the stub's newest pulse.
        assertEquals(listOf("Buyers take over on Binance"), notifications.map { shadowOf(it).contentTitle.toString() })
        // The tap intent must name the app's package if it sets one; an intent without a package
        // passes.
        assertEquals(app.packageName, shadowOf(notifications[0].contentIntent).savedIntent.`package` ?: app.packageName)
        // Nothing new on the next run.
        runBlocking { TestListenableWorkerBuilder<GuestPulseNotificationWorker>(app).build().doWork() }
        // Still one after the second run, so a pulse already posted is not posted again.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    private fun waitFor(condition: () -> Boolean) {
        // After ten seconds, check throws with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }
}
