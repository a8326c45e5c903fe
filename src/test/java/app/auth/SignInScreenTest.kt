/*
 * Renders SignInScreen in dark colors against the stub auth server, after moving the store from
 * guest to the unknown state that startSignIn sets. send types an address into the only text field
 * and presses the send button. Results are read from screen text, the store's auth state or the
 * stub's state endpoint. The stub's mail link stands in for the link a user would open from the
 * mail.
 */
package app.auth

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth.ui.SignInScreen
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Stub

/** The sign-in screen against the stub's auth server, as the root shows it for an unknown state. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()

    // This app's startup job and feed loop would outlive the test and meet the next one's stub.
    @After fun stopApp() = app.applicationScope.cancel()

    @Before
    fun showSignIn() {
        Stub.start()
        // The startup restore finds no token and lands on guest; "Sign in" leaves it for sign-in.
        compose.waitUntil(10_000) { app.store.authStates.value == GuestAuthState }
        // A precondition: startSignIn must leave guest for unknown before the screen is shown, and
        // the assertion stops setup otherwise.
        app.store.startSignIn()
        assertEquals(UnknownAuthState, app.store.authStates.value)
        compose.setContent {
            CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors) {
                SignInScreen(app.store, onRequestAccess = {})
            }
        }
    }

    private fun send(address: String) {
        // The screen's only editable field is found by its set-text action, not by a label.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput(address)
        compose.onNodeWithText("Email me a magic link").performScrollTo().performClick()
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newUserSignsInWithTheMailedLinkAndGetsTheTierOfTheUsersRow() {
        send("new.member@example.com")
        awaitText("Magic link sent.")
        compose.onNodeWithText("The link for new.member@example.com", substring = true).assertExists()
        // Written after the mail went out but before the link is used, so the tier comes from the
        // row as it stands at sign-in.
        Stub.post("/__stub/users", """{"email":"new.member@example.com","tier":"pro"}""")
        // What MainActivity.handleAuthIntent does with the link the mail opens.
        runBlocking { app.store.signInFromLink(Stub.mailLink("new.member@example.com")) }
        val state = app.store.authStates.value as SignedIn
        // Comparing a pair checks address and tier in one assertion.
        assertEquals("new.member@example.com" to Tier.PRO, state.email to state.tier)
    }

    @Test
    fun invalidAddressIsRefusedWithoutARequest() {
        send("trader@example")
        awaitText("Enter a valid email address.")
        // The stub's mail record is empty, so the malformed address never produced a request.
        assertEquals(0, JSONObject(Stub.get("/__stub/state")).getJSONObject("mail").length())
    }

    @Test
    fun errorOfACallbackLinkShowsOnTheForm() {
        // runCatching keeps a throw from the error link from ending the test; only the form and
        // the state are checked.
        runCatching { runBlocking { app.store.signInFromLink("glimpse://auth/callback#error=access_denied&error_description=Email+link+is+invalid+or+has+expired") } }
        awaitText("Email link is invalid or has expired")
        assertEquals(UnknownAuthState, app.store.authStates.value)
    }

    @Test
    fun resendWaitsFortyFiveSecondsAndAnotherAddressReopensTheField() {
        send("trader@example.com")
        awaitText("Resend · 0:45")
        // Freezing the test clock makes the countdown move only by the advances below: 44 s leaves
        // 0:01, and one more second brings back the resend button.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(44_000)
        compose.onNodeWithText("Resend · 0:01").assertExists()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Resend magic link").assertExists()
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText("Use a different email").performScrollTo().performClick()
        // The field reopens with the address entered before.
        compose.onNode(hasSetTextAction()).assert(hasText("trader@example.com"))
    }

    @Test
    fun continueAsGuestEntersGuestMode() {
        compose.onNodeWithText("Continue as guest").performScrollTo().performClick()
        // Checked with no wait, so the click enters guest mode synchronously.
        assertEquals(GuestAuthState, app.store.authStates.value)
    }
}
