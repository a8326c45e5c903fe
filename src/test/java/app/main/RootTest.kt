/*
 * Launches MainActivity from the manifest with ActivityScenario and checks what the root shows:
 * onboarding, the guest shell, a member's tabs, the lock notice, and routes passed in the intent
 * extras. The screen qualifier fixes a phone-sized display. The recording analytics shadow is
 * installed, so tests that set a holder can read logged events. member must run before launch so
 * the activity starts signed in. The After method closes the activity before cancelling the app
 * scope and clearing the static analytics state.
 */
package app.main

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.analytics.RecordingAnalytics
import app.auth.GuestAuthState
import app.auth.SignedIn
import app.tracking.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.MainActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import testsupport.Stub

/** The app from its manifest: MainActivity's root, its stages, the tab shell and pushed routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [RecordingAnalytics::class])
class RootTest {
    /**
     * An empty rule, because the content comes from the activity that launch starts.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before fun stub() = Stub.start()

    @After
    fun stopApp() {
        scenario?.close()
        app.applicationScope.cancel()
        Analytics.instance = null
        RecordingAnalytics.events.clear()
    }

    private fun awaitText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun launch(vararg extras: Pair<String, String>) {
        val intent = Intent(app, MainActivity::class.java)
        // Each pair becomes a string extra, the form in which push and widget routes arrive.
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        scenario = ActivityScenario.launch(intent)
    }

    /** A returning member: onboarding done, signed in through the magic link. */
    private fun member() {
        GlimpseApplication.prefs.edit().putBoolean("v1", true).commit()
        compose.waitUntil(10_000) { app.store.authStates.value == GuestAuthState }
        runBlocking { app.store.signInFromLink(Stub.magicLink("trader@example.com")) }
        // Waits for the member feed to deliver either an open position or a lock reason; the
        // locked test relies on the second.
        compose.waitUntil(10_000) { app.feedServiceFlow.value.snapshotFlow.value.openPosition != null || app.feedServiceFlow.value.snapshotFlow.value.lockReason != null }
    }

    /**
     * Tabs are found by content description, which carries their labels.
     */
    private fun tab(label: String) = compose.onNodeWithContentDescription(label).performClick()

    @Test
    fun firstLaunchShowsOnboardingThenTheGuestShellWhoseTileOpensTheMarketRead() {
        launch()
        awaitText("TradeMate opens first")
        // Skip ends the pages, as "Explore as guest" does.
        compose.onNodeWithText("Skip").performClick()
        awaitText("Live market intelligence")
        compose.onNodeWithText("Got it").performClick()
        // hasClickAction picks the tappable tile out of other nodes with the same description.
        compose.onNode(hasContentDescription("Glimpse") and hasClickAction()).performClick()
        awaitText("Back to the desk")
        awaitText("Range, leaning up")
        compose.onNodeWithText("Back to the desk").performClick()
        awaitText("Live market intelligence")
    }

    @Test
    fun memberSeesEachTabFilledFromTheStub() {
        // Installed before sign-in and launch, so the events logged during them are recorded.
        Analytics.instance = AnalyticsHolder(Shadow.newInstanceOf(FirebaseAnalytics::class.java), false)
        member()
        launch()
        // TradeMate: the greeting from the account profile and the desk's reasoning from the feed.
        awaitText("Holding the long while 63.9k holds")
        awaitText("Alex Morgan")
        tab("Decisions")
        awaitText("SOLUSDT \u00b7 6.8")
        compose.onNodeWithText("ETHUSDT \u00b7 4.1").assertExists()
        compose.onNodeWithText("2 live").assertExists()
        // The Skipped filter must hide the SOLUSDT entry while ETHUSDT stays.
        compose.onNode(hasText("Skipped") and hasClickAction()).performClick()
        compose.onNodeWithText("SOLUSDT \u00b7 6.8").assertDoesNotExist()
        compose.onNodeWithText("ETHUSDT \u00b7 4.1").assertExists()
        tab("Position")
        awaitText("BTCUSDT \u00b7 Desk long")
        compose.onNodeWithText("Risk & exits").performScrollTo()
        tab("Journal")
        awaitText("10 closed")
        compose.onNodeWithText("Win rate").assertExists()
        compose.onNodeWithText("+1.18%").assertExists()
        // Each tab switch of a member is logged with the tab's label.
        assertEquals(
            listOf("decisions", "position", "journal"),
            RecordingAnalytics.events.filter { it.first == "member_nav" }.map { it.second!!.getString("tab") },
        )
    }

    @Test
    fun lockedMemberSeesTheLockNotice() {
        // Locks the row before sign-in, so the first feed already carries the lock.
        Stub.post("/__stub/users", """{"email": "trader@example.com", "locked": true, "lockReason": "paused"}""")
        member()
        launch()
        awaitText("Live trading is paused")
    }

    @Test
    fun pushedRouteOpensTheAccountScreenAndIsLogged() {
        Analytics.instance = AnalyticsHolder(Shadow.newInstanceOf(FirebaseAnalytics::class.java), false)
        member()
        // Sent under the push key, the member route is opened for a signed-in member, and
        // push_opened records it.
        launch("GLIMPSE_PUSH_ROUTE" to "account/security")
        awaitText("Security & sessions")
        assertEquals("account/security", RecordingAnalytics.events.first { it.first == "push_opened" }.second!!.getString("route"))
    }

    @Test
    fun memberRouteWithoutASessionEndsSignedOutOnTheGuestAccount() {
        // Only a stale access token is stored, so the member route is kept. The test expects the
        // leftover token to be removed and the app to land on the guest account screen.
        GlimpseApplication.prefs.edit().putBoolean("v1", true).putString("SupabaseAccessToken", "stale").commit()
        launch("route" to "account/security")
        awaitText("Already a member? Sign in")
        assertEquals(GuestAuthState, app.store.authStates.value)
        assertNull(GlimpseApplication.prefs.getString("SupabaseAccessToken", null))
    }
}
