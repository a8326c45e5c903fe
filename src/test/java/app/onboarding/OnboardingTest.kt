/*
 * Drives the onboarding pages under Robolectric on a fixed screen size, with three tests. One
 * records which callback each page button fires. One checks that the stage swaps the pages for the
 * guest content once sign-in marks onboarding done, and that the flag is stored. One checks that
 * link actions start view intents. Started activities are read back from the application shadow,
 * and each read consumes the oldest start not yet taken.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.access.LocalRequestAccess
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each call removes and returns the oldest start the shadow recorded, so two calls read two
     * different starts.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun skipNextAndTheLastPageCallBack() {
        val calls = mutableListOf<String>()
        compose.setContent {
            CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors) {
                // The three lambdas are the request, sign-in and done callbacks in that order, so
                // the recorded list shows which button reached which callback.
                AccessOnboarding.showAccessScreen({ calls += "request" }, { calls += "signIn" }, { calls += "done" })
            }
        }
        compose.onNodeWithText("Skip").performClick()
        // Skip fires the done callback, but the pages stay shown here, so Next still walks from
        // the first page to the last: with N panels that is N-1 clicks.
        repeat(AccessOnboarding.panels.size - 1) { compose.onNodeWithText("Next").performClick() }
        compose.onNodeWithText("Unlock the full loop").assertExists()
        // The last page has no Next, so clicking past the end cannot happen.
        compose.onNodeWithText("Next").assertDoesNotExist()
        compose.onNodeWithText("Request access").performClick()
        compose.onNodeWithText("I already have an account").performClick()
        compose.onNodeWithText("Explore as guest").performClick()
        // The order follows the clicks: Skip gives done, then request, then sign-in, and the guest
        // button ends with done again.
        assertEquals(listOf("done", "request", "signIn", "done"), calls)
        compose.onNodeWithText("How account setup works").performClick()
        // The setup explainer leaves through an activity start, not through a callback.
        assertEquals("https://app.example/onboarding", nextStarted().dataString)
    }

    @Test
    fun theStageShowsThePagesUntilTheyAreDone() {
        // The stage reads its starting state from stored preferences, so on a fresh test
        // application the pages show first.
        val onboarded = mutableStateOf(GlimpseApplication.prefs.getBoolean("v1", false))
        var requests = 0
        var signIns = 0
        compose.setContent {
            CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors, LocalRequestAccess provides { requests++ }) {
                StageSwitch(onboarded, { signIns++ }) { Text("guest desk") }
            }
        }
        // The same walk to the last page, this time without Skip.
        repeat(AccessOnboarding.panels.size - 1) { compose.onNodeWithText("Next").performClick() }
        compose.onNodeWithText("Request access").performClick()
        // Requesting access alone does not finish onboarding, so the guest content stays hidden.
        compose.onNodeWithText("guest desk").assertDoesNotExist()
        compose.onNodeWithText("I already have an account").performClick()
        compose.onNodeWithText("guest desk").assertExists()
        // Each handler ran exactly once: the request through the composition local, and sign-in
        // through the stage's parameter.
        assertEquals(1 to 1, requests to signIns)
        // The next launch reads the flag and goes straight to the app.
        assertTrue(GlimpseApplication.prefs.getBoolean("v1", false))
    }

    @Test
    fun linkActionOpensWebAndMailLinks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The second argument chooses the link; the assertions show that one value opens a web
        // page as a view intent and another opens a mail link.
        LinkAction(activity, 4).invoke()
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://app.example/guide/bybit-api-key-copy-trading-setup", it.dataString)
        }
        LinkAction(activity, 19).invoke()
        assertEquals("mailto:support@app.example", nextStarted().dataString)
    }
}
