/*
 * Exercises the stored session against the stub auth server: restoring from the saved refresh
 * token, refreshing after an expired access token, and signing out. Every test starts from the
 * guest state the app reaches at launch with nothing stored. await polls a check every 20 ms for
 * up to ten seconds and fails with its label on timeout.
 */
package app.auth

import androidx.test.core.app.ApplicationProvider
import com.zenvilor.app.GlimpseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Stub

/** The stored session: restore at start, refresh on a 401 of the mobile API, sign-out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
    private val prefs get() = GlimpseApplication.prefs

    private fun await(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Whether the auth server refuses [token] now. */
    private fun refreshFails(token: String) =
        Stub.call("POST", "/auth/v1/token?grant_type=refresh_token", """{"refresh_token":"$token"}""", mapOf("apikey" to "x")).first == 400

    // This app's startup job and feed loop would outlive the test and meet the next one's stub.
    @After fun stopApp() = app.applicationScope.cancel()

    @Before
    fun startedAsGuest() {
        Stub.start()
        // AppStartupJob's restore finds no stored token.
        await("guest start") { app.store.authStates.value == GuestAuthState }
    }

    private fun signIn() {
        runBlocking { app.store.signInFromLink(Stub.magicLink("trader@example.com")) }
        await("member feed") { !app.feedServiceState.value.guest }
    }

    @Test
    fun restoreUsesTheStoredRefreshTokenAndDropsABadOne() {
        // commit writes synchronously, so restoreSession reads the new value.
        prefs.edit().putString("SupabaseRefreshToken", "revoked").commit()
        runBlocking { app.store.restoreSession() }
        // A refused token leaves the state unknown and deletes the stored token.
        assertEquals(UnknownAuthState, app.store.authStates.value)
        assertNull(prefs.getString("SupabaseRefreshToken", null))

        val link = Stub.magicLink("trader@example.com")
        // The regex takes the refresh_token parameter of the stub's link up to the next ampersand,
        // giving a token the stub accepts.
        prefs.edit().putString("SupabaseRefreshToken", Regex("refresh_token=([^&]+)").find(link)!!.groupValues[1]).commit()
        runBlocking { app.store.restoreSession() }
        assertEquals("trader@example.com", (app.store.authStates.value as SignedIn).email)
    }

    @Test
    fun requestsMeetingA401TogetherShareOneRefresh() {
        signIn()
        val oldRefresh = prefs.getString("SupabaseRefreshToken", null)!!
        val service = app.feedServiceState.value
        // Makes the member's current access token expire on the stub, so the next API calls meet a
        // 401.
        Stub.post("/__stub/expire", """{"email":"trader@example.com"}""")
        // Two loads run in parallel on IO and both meet the 401 at about the same time.
        val loads = runBlocking(Dispatchers.IO) { List(2) { async { service.getSignals() } }.awaitAll() }
        assertTrue(loads.all { it.isNotEmpty() })
        assertTrue(app.store.authStates.value is SignedIn)
        // One rotation took place: the stored token changed and the old one is now refused.
        assertNotEquals(oldRefresh, prefs.getString("SupabaseRefreshToken", null))
        assertTrue(refreshFails(oldRefresh))
    }

    @Test
    fun signOutReturnsToGuestAndForgetsTheSession() {
        signIn()
        val refresh = prefs.getString("SupabaseRefreshToken", null)!!
        // Seeds a non-default account state so that its reset after sign-out can be observed.
        app.accountRepository.state.value = AppState(refreshError = "stale")
        runBlocking { app.store.signOut() }
        assertEquals(GuestAuthState, app.store.authStates.value)
        assertNull(prefs.getString("SupabaseAccessToken", null) ?: prefs.getString("SupabaseRefreshToken", null))
        assertTrue(refreshFails(refresh))
        // Polled, because the reset need not have happened when signOut returns.
        await("account state reset") { app.accountRepository.state.value == AppState() }
    }
}
