/*
 * Unit-tests pure dashboard rules without Android. One test covers the headline and caption each
 * panel derives from a market read decoded from the stub's payload, including an empty read. The
 * other covers the chart gesture helpers: mapping a touch position to a candle index and a pinch
 * scale to a visible candle count.
 */
package app.ui.dashboard

import app.ui.panels.panelSummary
import com.zenvilor.app.data.dto.OsData
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import testsupport.Stub

class MarketRulesTest {
    @Test
    fun panelHeadlinesComeFromTheDecodedMarketRead() {
        Stub.start()
        // Unknown keys are ignored, so the payload may carry fields the data class lacks.
        val data = Json { ignoreUnknownKeys = true }.decodeFromString<OsData>(Stub.get("/api/mobile/market-os"))
        val headlines = Panel.entries.associateWith { panelSummary(it, data).headline }
        assertEquals(
            mapOf(
                Panel.BRAIN to "Range, leaning up",
                Panel.FLOWDEPTH to "Buyers in control",
                Panel.LEVERAGE to "$18.4B",
                Panel.SENTIMENT to "Greed",
                Panel.PRICE to "$64,252",
                Panel.LIQ to "$64,900",
                Panel.LEDGER to "${data.ledger?.total} decisions",
            ),
            headlines,
        )
        assertEquals("Funding +0.0083% / 8h", panelSummary(Panel.LEVERAGE, data).caption)
        // An empty read still gives every tile a headline.
        assertEquals(listOf("Reading\u2026", "—", "—", "—", "—", "—", "0 decisions"), Panel.entries.map { panelSummary(it, OsData()).headline })
    }

    @Test
    fun scrubPicksTheCandleUnderTheFingerAndZoomStaysInBounds() {
        val candles = List(10) { it }
        // Ten candles on 300 px: slots of 30 px; outside the chart snaps to the ends.
        assertEquals(listOf(0, 0, 1, 9, 9), listOf(-5f, 29f, 30f, 299f, 400f).map { nearestIndex(it, 300f, candles) })
        // Without candles there is no index to clamp to, so the result is null.
        assertNull(nearestIndex(10f, 300f, emptyList<Int>()))
        // Pinching in halves the count, out doubles it, within min(20, size)..size.
        assertEquals(30, zoomedCount(60, 2f, 200))
        assertEquals(120, zoomedCount(60, 0.5f, 200))
        // 30 divided by 4 would be 7.5, which is raised to the floor of 20.
        assertEquals(20, zoomedCount(30, 4f, 200))
        // 40 at 0.5 would be 80, capped to the 48 candles there are.
        assertEquals(48, zoomedCount(40, 0.5f, 48))
        // With only 12 candles the floor is also 12, so 12 divided by 3 is held at 12.
        assertEquals(12, zoomedCount(12, 3f, 12))
        // A zero scale leaves the count unchanged.
        assertEquals(60, zoomedCount(60, 0f, 200))
    }
}
