/*
 * Drives the member's account screens in Robolectric against the stub server, after signing in
 * through a stub magic link before each test. showAccount hosts AccountNavHost the way the tab
 * does. It sets exited when an event pops past the first route, and it applies a pushed route
 * through AccountRouteRedirect. Loads and saves finish asynchronously, so tests wait on visible
 * text, on the app's auth and account state, or on the stub's answers. Cancelling the application
 * scope afterwards keeps background loops from reaching the next test.
 */
package app.account

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.account.nav.AccountRouteRedirect
import app.account.ui.AccountNavHost
import app.auth.GuestAuthState
import app.settings.NotifKind
import app.settings.NotifKindToggleEffect
import app.theme.DefaultTheme
import app.theme.ThemeMode
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.AppLocals
import testsupport.Stub

/** The member's account screens, through AccountNavHost as the ACCOUNT tab shows them. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * An activity rule, so backPopsAndBackFromTheOverviewExits can reach the activity's back
     * dispatcher.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * A getter, so every use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<GlimpseApplication>()
    private lateinit var nav: NavHostController
    /**
     * Turns true only when popBackStack finds nothing left to pop, which is when the host would
     * leave the account tab.
     */
    private var exited = false
    /**
     * Moves a pop that arrives off the main thread back onto the main looper.
     */
    private val main = Handler(Looper.getMainLooper())

    @Before
    fun signIn() {
        Stub.start()
        // runBlocking makes setup wait until sign-in has finished.
        runBlocking { app.store.signInFromLink(Stub.magicLink("trader@example.com")) }
        // AppStartupJob swaps in the member's feed once it sees the signed-in state.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds; a timeout does not fail here, so a later
        // assertion reports it instead.
        while (app.feedServiceFlow.value.guest && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /** Stops this app's feed loop, which would otherwise refresh the next test's session. */
    @After
    fun stopApp() = app.applicationScope.cancel()

    /** The host as TabContent runs it: each event pops, and leaving the first route exits. */
    private fun showAccount(pushed: String? = null) = show {
        nav = rememberNavController()
        AccountNavHost(nav, null, null, null, null, null, null, null, null) {
            val pop = Runnable { if (!nav.popBackStack()) exited = true }
            // Under the test dispatcher sign-out ends off the main thread, where the app's own
            // dispatcher would not: the pop is posted there.
            if (Looper.myLooper() == Looper.getMainLooper()) pop.run() else main.post(pop)
        }
        // Keyed on pushed, so the redirect runs once per distinct value. Tests pass both bare
        // names such as "security" and full routes such as "account/referrals".
        LaunchedEffect(pushed, block = AccountRouteRedirect(pushed, nav))
    }

    private fun show(content: @Composable () -> Unit) = compose.setContent { AppLocals(app, content) }

    /**
     * Counting matching nodes avoids the failure a single-node lookup raises while the text is
     * absent or shown twice.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun overviewLoadsTheProfileAndSignOutReturnsToGuest() {
        showAccount()
        waitForText("Alex Morgan")
        compose.onNodeWithText("Free member").assertExists()
        compose.onNodeWithText("trader@example.com").assertExists()
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        compose.waitUntil(10_000) { app.store.authStates.value == GuestAuthState }
        // idleMainLooper runs the pop that showAccount may have posted to the main looper; without
        // it exited could never turn true.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); exited }
        // Sign-out also clears the profile held by the account repository.
        assertNull(app.accountRepository.state.value.profile)
    }

    @Test
    fun appearancePickerAppliesAndPersistsTheMode() {
        showAccount()
        compose.onNodeWithText("Dark").performScrollTo().performClick()
        // The pick applies at once with no wait, and is stored under AppearanceMode as the enum's
        // name.
        assertEquals(ThemeMode.DARK, DefaultTheme.theme.value)
        assertEquals("DARK", GlimpseApplication.prefs.getString("AppearanceMode", null))
    }

    @Test
    fun notificationToggleIsSavedOnTheServer() {
        showAccount("notifications")
        waitForText("Daily brief")
        compose.onNodeWithText("Daily brief").assertIsOff().performScrollTo().performClick()
        // On at once, or once a refresh that was already under way has been overtaken by the save.
        compose.waitUntil(10_000) {
            // runCatching turns a failed assertion into false, so waitUntil keeps polling instead
            // of failing on the first look.
            runCatching { compose.onNodeWithText("Daily brief").assertIsOn() }.isSuccess
        }
        // The next GET returns the saved value.
        compose.waitUntil(10_000) { runBlocking { app.apiClient.getNotificationPreferences() }.preferences["daily_brief"] == true }
    }

    @Test
    fun aRefusedToggleRollsBack() {
        val repository = app.accountRepository
        runBlocking { repository.refresh() }
        val pending = mutableStateOf(emptySet<String>())
        // Invokes the effect's block directly inside runBlocking's scope, for a kind the stub does
        // not know.
        runBlocking { NotifKindToggleEffect(NotifKind("no_such_kind", "", ""), repository, false, pending)(this) }
        val state = repository.state.value
        // A refusal leaves no entry for the kind, records a refresh error and empties the pending
        // set.
        assertFalse("no_such_kind" in state.notificationPrefs!!.preferences)
        assertNotNull(state.refreshError)
        assertTrue(pending.value.isEmpty())
    }

    @Test
    fun securityRevokesOneSessionThenAllOthersOnTheSecondTap() {
        showAccount("security")
        waitForText("iPad \u00b7 Safari")
        // Index 0 takes the first of several Revoke buttons; the first tap only arms it, as the
        // confirm label shows.
        compose.onAllNodesWithText("Revoke session")[0].performScrollTo().performClick()
        compose.onNodeWithText("Tap again to revoke").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("iPad \u00b7 Safari").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Sign out from all other devices").performScrollTo().performClick()
        // Arming the bulk action removes nothing yet.
        compose.onNodeWithText("MacBook \u00b7 Chrome").assertExists()
        compose.onNodeWithText("Tap again to sign out all").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("MacBook \u00b7 Chrome").fetchSemanticsNodes().isEmpty() }
        // The bulk action never touches this device.
        compose.onNodeWithText("This device").assertExists()
    }

    @Test
    fun refreshNowRefetchesTheFeed() {
        showAccount("connection")
        waitForText("Connected")
        // With the 6-second feed loop stopped, only "Refresh now" can fetch the lock.
        app.applicationScope.cancel()
        // Marks the member as locked on the stub, so only the next fetch can see it.
        Stub.post("/__stub/users", """{"email":"trader@example.com","locked":true}""")
        compose.onNodeWithText("Refresh now").performScrollTo().performClick()
        waitForText("Locked")
        waitForText("Live trading is paused. Resume from the secure web dashboard to restore the mobile feed.")
    }

    @Test
    fun planShowsTheTiersPanel() {
        // Set before the screen opens, so its first load already sees the pro tier.
        Stub.post("/__stub/users", """{"email":"trader@example.com","tier":"pro"}""")
        showAccount("plan")
        waitForText("Daily brief · explanations · weekly self-improvement report")
        compose.onNodeWithText("$49 / month").assertExists()
        compose.onNodeWithText("Upgrade to VIP").assertExists()
    }

    @Test
    fun referralCopyPutsTheCodeOnTheClipboard() {
        showAccount("account/referrals")
        waitForText("Copy")
        compose.onNodeWithText("Copy").performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ALEX-7Q2K", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun backPopsAndBackFromTheOverviewExits() {
        showAccount("risk")
        waitForText("Max risk per trade")
        compose.onNodeWithContentDescription("Back").performClick()
        // Back from a pushed screen pops to the overview instead of leaving, so exited stays
        // false.
        waitForText("Account")
        assertFalse(exited)
        // On the overview nothing is left to pop, so popBackStack returns false and exited flips.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { exited }
    }
}
