/*
 * Renders the home-screen widget through Glance into ordinary views, reads their texts and click
 * target, and signs a member in against the stub before each test. The app writes a feed snapshot
 * file and a market file to its files directory, and the widget draws from them, so tests wait on
 * those files before composing the widget. Signing out must delete the market file and turn the
 * snapshot to guest, which takes the price off the widget. The application scope is cancelled
 * after each test so background work stops.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.GuestAuthState
import app.auth.ui.tradeMateScreen
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.MainActivity
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppLocals
import testsupport.Stub

/** The home-screen widget as the launcher draws it, fed by the member's feed and market read. */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<GlimpseApplication>()
    /**
     * The files the widget reads; tests poll their existence and content to know when the app has
     * written them.
     */
    private val marketFile = File(app.filesDir, "glimpse_widget_market.json")
    private val snapshotFile = File(app.filesDir, "glimpse_widget_snapshot.json")

    @After fun stopApp() = app.applicationScope.cancel()

    @Before
    fun member() {
        Stub.start()
        // Waits for startup to settle on the guest state first, so the sign-in moves a guest to a
        // member.
        compose.waitUntil(10_000) { app.store.authStates.value == GuestAuthState }
        // The link comes from the stub's mailbox after an OTP request, the way a member would
        // follow it.
        runBlocking { app.store.signInFromLink(Stub.magicLink("trader@example.com")) }
    }

    /** The file's text; the app rewrites and deletes these files while the test reads them. */
    private fun written(file: File) = runCatching { file.readText() }.getOrDefault("")

    /**
     * Composes the widget's remote views and applies them inside a throwaway parent, giving a view
     * tree that can be searched.
     */
    private fun widget(): View = runBlocking { GlimpseGlanceWidget().compose(app) }.apply(app, FrameLayout(app))

    /**
     * Depth-first, so texts come out in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first view with a click listener in depth-first order, checking a view before
     * its children.
     */
    private fun clickable(view: View): View? = view.takeIf { it.hasOnClickListeners() }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    @Test
    fun memberFeedAndMarketReadReachTheWidgetAndSignOutEmptiesIt() {
        // The live feed's snapshot alone: the desk is ready.
        compose.waitUntil(10_000) { "CONNECTED" in written(snapshotFile) }
        // The text list doubles as the failure message, so a miss shows what the widget did draw.
        assertTrue(texts(widget()).toString(), "TradeMate ready" in texts(widget()))

        // TradeMate's market read adds the price and the read's timing to the widget.
        compose.setContent {
            // Showing the TradeMate screen makes it read the market, which writes the market file.
            AppLocals(app) { tradeMateScreen() }
        }
        compose.waitUntil(10_000) { marketFile.exists() }
        val market = texts(widget())
        // Only the price's leading digits are checked.
        assertTrue(market.toString(), "MARKET PULSE" in market && market.any { it.startsWith("$64,") })

        runBlocking { app.store.signOut() }
        // Both the file removal and the guest snapshot must land before the widget is drawn again.
        compose.waitUntil(10_000) { !marketFile.exists() && "guest" in written(snapshotFile) }
        val signedOut = texts(widget())
        // No text starting with a dollar sign means no price survived sign-out.
        assertTrue(signedOut.toString(), "BTC public watchlist" in signedOut && signedOut.none { it.startsWith("$") })
    }

    @Test
    fun tapOpensMainActivityOnTheTradeMateRoute() {
        // The !! fails the test if the widget has no click target.
        clickable(widget())!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Launching with that same intent checks that the activity turns it into the trademate
        // route.
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.onActivity { assertEquals("trademate", it.pendingRoute.value.route) }
        }
    }
}
