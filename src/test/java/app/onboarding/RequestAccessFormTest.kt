/*
 * Exercises the access request form against the stub server, which each test resets before it
 * runs. The form's field rules enable or disable the submit button. Each server outcome reaches
 * the screen as text: sent, duplicate address, no places left, failed capacity check, security
 * check and rejected field. Tests that change the outcome post to the stub's control paths before
 * opening the form, because the capacity text appears without any click. Waits poll the semantics
 * tree for up to ten seconds, since the network calls finish off the test thread.
 */
package app.onboarding

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.theme.ColorSchemes
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Stub

@RunWith(RobolectricTestRunner::class)
class RequestAccessFormTest {
    @get:Rule
    val compose = createComposeRule()

    @Before
    fun stub() = Stub.start()

    private fun open() = compose.setContent {
        // Renders only the form in the dark scheme, and dismissal is ignored.
        CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors) { RequestAccessForm(onDismiss = {}) }
    }

    /**
     * Scrolls first because the form can be taller than the screen, then replaces the whole text,
     * so retyping a field drops its earlier value.
     */
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performScrollTo().performTextReplacement(text)

    /**
     * Fills every field with values the rules accept, then ticks the acceptance box; the tick is a
     * toggle, so a second call would untick it.
     */
    private fun fill(email: String = "ada@example.com") {
        type("Email address", email)
        type("Full name", "Ada Lovelace")
        type("Country of residence", "Portugal")
        type("Exchange UID", "TB-1234")
        // Substring match, because the acceptance label goes on past these words.
        compose.onNodeWithText("I accept", substring = true).performScrollTo().performClick()
    }

    /**
     * Found by label, so this finds the button only while no other node carries the same text.
     */
    private fun submit() = compose.onNodeWithText("Request access").performScrollTo().performClick()

    private fun await(text: String) = compose.waitUntil(10_000) {
        // Substring match, so a longer message that contains the text also ends the wait; the wait
        // fails after ten seconds.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theFormRefusesWhatItsRulesDo() {
        open()
        fill()
        val button = compose.onNodeWithText("Request access")
        button.assertIsEnabled()
        // Each triple holds a field, a value its rule rejects, and a valid value restored before
        // the next triple, so each disabled check isolates one rule.
        listOf(
            Triple("Email address", "ada@example", "ada@example.com"),
            Triple("Full name", " A ", "Ada Lovelace"),
            Triple("Country of residence", "P", "Portugal"),
            Triple("Exchange UID", "12-3", "TB-1234"),
        ).forEach { (label, bad, good) ->
            type(label, bad)
            button.assertIsNotEnabled()
            type(label, good)
        }
        // The UID counts only for the Free plan.
        type("Exchange UID", "12-3")
        // On the paid plan the UID rule no longer applies, so the bad UID left in place stops
        // disabling the button.
        compose.onNodeWithText("Paid plan notify").performScrollTo().performClick()
        button.assertIsEnabled()
        // Clicking the acceptance line again unticks it, and without acceptance the button is
        // disabled.
        compose.onNodeWithText("I accept", substring = true).performScrollTo().performClick()
        button.assertIsNotEnabled()
    }

    @Test
    fun aFreeRequestReachesTheServerAndShowsItWasSent() {
        open()
        // The count comes from the stub's seed; waiting for it means the capacity check has
        // finished before submitting.
        await("88 access reviews open")
        fill()
        submit()
        await("Request sent")
        // Reads the stub's stored state; single() fails unless exactly one waitlist entry was
        // written.
        val entry = Json.parseToJsonElement(Stub.get("/__stub/state")).jsonObject["waitlistEntries"]!!.jsonArray.single().jsonObject
        // The test never types the exchange, so that value comes from the form itself, while the
        // other four match what was typed.
        assertEquals(
            listOf("ada@example.com", "Ada Lovelace", "Portugal", "toobit", "TB-1234"),
            listOf("email", "name", "country", "exchange", "exchange_uid").map { entry[it]!!.jsonPrimitive.content },
        )
    }

    @Test
    fun aSecondRequestForTheSameAddressIsAlreadyOnTheList() {
        // Stores a first request for the same address straight through the stub's API, so the
        // form's submission is the second one.
        Stub.post("/api/waitlist", """{"email":"ada@example.com","name":"Ada","country":"PT"}""")
        open()
        fill()
        submit()
        await("You already have an access request open.")
    }

    @Test
    fun aFullListBlocksTheForm() {
        // Seeds zero remaining places before the form reads its capacity.
        Stub.post("/__stub/waitlist", """{"remaining":0}""")
        open()
        fill()
        await("No places left")
        // With no places left, the button stays disabled even though every field is valid.
        compose.onNodeWithText("Request access").assertIsNotEnabled()
    }

    @Test
    fun aFailedCapacityCheckIsShownAndLeavesTheFormOpen() {
        // Makes the capacity read fail. The form reports the failure but, as the last line checks,
        // does not block submission.
        Stub.post("/__stub/waitlist", """{"fail":1}""")
        open()
        fill()
        await("Mobile capacity check unavailable")
        compose.onNodeWithText("Request access").assertIsEnabled()
    }

    @Test
    fun theSecurityCheckOpensTheWebForm() {
        // The stub demands a captcha, which the app does not solve itself; it sends the user to
        // the web form instead.
        Stub.post("/__stub/waitlist", """{"captchaRequired":true}""")
        open()
        fill()
        submit()
        await("Finish the security check on the web.")
        // The message is set just before the link opens, so the browser's start may come a moment
        // after the message shows.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        compose.waitUntil(10_000) { started.peekNextStartedActivity() != null }
        // Unlike the peek in the wait above, nextStartedActivity consumes the recorded start.
        assertEquals("https://product.example/waitlist?source=android-app", started.nextStartedActivity.dataString)
    }

    @Test
    fun aFieldTheServerTurnsDownIsShown() {
        open()
        // A no-break space passes the form's address check but not the server's.
        fill("ada\u00A0x@example.com")
        submit()
        // The server's rejection shows as the generic retry message.
        await("Check your details and try again")
    }
}
