/*
 * Drives the dashboard's insight panel against the stub server's market read. The tests cover a
 * failed poll and its retry, the store stopping and resuming with the activity lifecycle, the
 * price sheet with its chart timeframes, and the guest intro dialog. Each test resets the stub,
 * and tests change what the market endpoint returns by posting to its control path, before the
 * screen opens or while it is stopped. The chart checks rebuild the expected OHLC readout from the
 * stub's own candles, so they still hold as the stub's series moves with the clock.
 */
package app.ui.dashboard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import app.auth.MarketOsStore
import app.theme.ColorSchemes
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Stub

@RunWith(RobolectricTestRunner::class)
class MarketDeskTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    @Before
    fun setUp() = Stub.start()

    private fun showDesk() = composeRule.setContent {
        CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors) {
            // The vertical scroll lets performScrollTo reach cards below the fold.
            Column(Modifier.verticalScroll(rememberScrollState())) { InsightPanel(rememberMarketOsStore()) }
        }
    }

    private fun waitFor(text: String, timeoutMillis: Long = 10_000) =
        composeRule.waitUntil(timeoutMillis) { composeRule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun failedPollShowsUnavailableAndTheNextPollFillsTheMosaic() {
        // One failed read, so every default panel shows Unavailable until the next poll.
        Stub.post("/__stub/market-os", """{"fail": 1}""")
        showDesk()
        waitFor("Unavailable")
        // Exactly one Unavailable per default panel, so no panel kept data from before the
        // failure.
        composeRule.onAllNodesWithText("Unavailable").assertCountEquals(defaultPanels.size)
        // The store polls again 10 s later; that read fills the brain header and the six tiles.
        waitFor("Range, leaning up", 15_000)
        // Each text comes from a different tile, and each gets one second, since the read that
        // filled the header has already arrived.
        listOf("$64,252", "Buyers in control", "$18.4B", "Greed", "$64,900", "Live · ", "US CPI (MoM)", "in 1h ").forEach { waitFor(it, 1_000) }
    }

    @Test
    fun storeStopsWithTheScreenAndTellsWhatChangedOnReturn() {
        showDesk()
        waitFor("Range, leaning up")
        // CREATED stops the activity, and the store stops with it.
        composeRule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        // While the store is stopped, the stub's funding changes to a single negative row, which
        // the store compares with its previous read on return.
        Stub.post("/__stub/market-os", """{"set": {"funding": {"rows": [{"name": "Bybit", "rate": -0.01}]}}}""")
        composeRule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // Only a stopped store reads again at once on start; a running loop would wait out its 10 s.
        waitFor("Funding flipped negative \u2014 shorts now pay", 5_000)
        composeRule.onNodeWithText("While you were away").assertExists()
    }

    @Test
    fun priceCardOpensItsSheetAndTheChartSwitchesTimeframe() {
        showDesk()
        waitFor("PRICE STRUCTURE")
        composeRule.onNodeWithText("PRICE STRUCTURE").performClick()
        waitFor("Point of control")
        // The structure's volume profile closes with the window's range (SectionContent case 3).
        waitFor("Range \$62,989 to \$64,292 this window.", 1_000)
        composeRule.onNodeWithText("R3").assertExists()
        // Open chart lies below the sheet's fold, hence the scroll.
        composeRule.onNodeWithText("Open chart").performScrollTo().performClick()
        // The chart opens on the market read's 15-minute candles; 4h loads the public 4h candles.
        showsLastCandle("15m", click = false)
        showsLastCandle("4h")
        showsLastCandle("15m")
    }

    @Test
    fun guestIntroDialogClosesThroughItsButton() {
        var dismissed = false
        composeRule.setContent {
            CompositionLocalProvider(ColorSchemes.colorKey provides ColorSchemes.darkColors) { showIntroDialog { dismissed = true } }
        }
        composeRule.onNodeWithText("The read, first").assertExists()
        composeRule.onNodeWithText("Got it").performClick()
        assertTrue(dismissed)
    }

    /**
     * Waits until the readout shows the stub's latest [interval] candle. The stub's series slides
     * each minute, so the candle from before the switch or a fresh one both count.
     */
    private fun showsLastCandle(interval: String, click: Boolean = true) {
        // The expected readout before any click, so a candle that slides in during the wait does
        // not make the check fail.
        val before = readout(lastRow(interval))
        if (click) composeRule.onNodeWithText(interval).performClick()
        composeRule.waitUntil(10_000) {
            // Either the older or the freshly fetched readout ends the wait; both are exact-text
            // matches.
            listOf(before, readout(lastRow(interval))).any { composeRule.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /**
     * Takes the last bracketed group that has no brackets inside it in the candles response, then
     * splits it on commas into numbers.
     */
    private fun lastRow(interval: String): List<Double> =
        Regex("\\[([^\\[\\]]+)]").findAll(Stub.get("/api/public/candles?interval=$interval")).last()
            .groupValues[1].split(",").map { it.trim().toDouble() }

    /**
     * Pairs row positions 1 to 4 with O, H, L and C and skips position 0; a row [t, 1, 2, 0.5,
     * 1.5] gives O, H, L and C with the currency-formatted 1, 2, 0.5 and 1.5, joined by two
     * spaces.
     */
    private fun readout(row: List<Double>) =
        listOf("O", "H", "L", "C").mapIndexed { i, k -> "$k ${ValueFormat.formatCurrency(row[i + 1])}" }.joinToString("  ")
}
