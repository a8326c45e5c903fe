/*
 * Covers the guest's TradeMate tab: an intro shown once, and a daily preview window whose start is
 * kept in its own shared preferences under started_at. Raising visit recreates the screen through
 * key, as reopening the tab would. A test can therefore rewrite started_at and see how a fresh
 * screen treats a window of that age.
 */
package app.auth.ui

import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.GuestAuthState
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppLocals
import testsupport.Stub

/** The guest's TradeMate tab: the guest desk, its intro, and the 15-minute daily preview. */
@RunWith(RobolectricTestRunner::class)
class GuestDeskTest {
    @get:Rule val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val preview = app.getSharedPreferences("glimpse.trademate.preview", 0)
    // Bumping it shows the tab anew, as opening it again would.
    private val visit = mutableIntStateOf(0)

    @After fun stopApp() = app.applicationScope.cancel()

    @Before
    fun showGuestHome() {
        Stub.start()
        compose.waitUntil(10_000) { app.store.authStates.value == GuestAuthState }
        compose.setContent {
            AppLocals(app) { key(visit.intValue) { tradeMateScreen() } }
        }
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun reopenWithPreviewStartedAgo(millis: Long) {
        // Backdates the start by millis, then recreates the screen so it reads the new value.
        preview.edit().putLong("started_at", System.currentTimeMillis() - millis).commit()
        visit.intValue++
    }

    @Test
    fun introShowsOnceAndThePreviewEndsAfter15MinutesAndReturnsAfterADay() {
        awaitText("The read, first")
        compose.onNodeWithText("Got it").performClick()
        // The public read starts the day's window and TradeMate's read shows.
        awaitText("Watch 63,880")
        // The window began during this test, within the last minute.
        assertTrue(System.currentTimeMillis() - preview.getLong("started_at", 0) < 60_000)

        // A window started 15 minutes less 3 s ago ends on the screen's clock tick.
        reopenWithPreviewStartedAgo(15 * 60_000L - 3_000)
        awaitText("Watch 63,880")
        // The dismissed intro stays away after the screen is recreated.
        compose.onNodeWithText("The read, first").assertDoesNotExist()
        // About 3 s remain, well inside waitUntil's ten seconds, so the end must come from the
        // clock tick.
        awaitText("Preview ended")
        compose.onNodeWithText("Watch 63,880").assertDoesNotExist()

        // A day later the next visit starts a new window.
        reopenWithPreviewStartedAgo(24 * 3_600_000L + 1_000)
        awaitText("Watch 63,880")
        compose.onNodeWithText("Preview ended").assertDoesNotExist()
        // The old start was replaced by one near the current time.
        assertTrue(System.currentTimeMillis() - preview.getLong("started_at", 0) < 60_000)
    }
}
