/*
 * Builds the dashboard's trade-mode chart and its pieces. PriceChart keeps a remembered
 * ScreenState holding the candles, the live candles, and the loading and pause flags. A
 * TimeframeWatcher starts whenever the chosen timeframe changes, and applyCandles and clearLoading
 * are the two ways a load ends; each new data pushes its 15-minute candles into liveCandles. A
 * pinch-zoomed count cuts the visible slice from the chosen list, and a horizontal scrub picks one
 * candle for the readout and the crosshair. MeshBackground and SignalList draw the panel mesh and
 * the signal list for other tiles.
 */
package app.ui.dashboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics
import app.auth.StreamState
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.cards.SmallCaption
import com.zenvilor.app.data.dto.OsBrainSignal
import com.zenvilor.app.data.dto.OsCandle
import com.zenvilor.app.data.dto.OsData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** The chart's timeframes; [interval] is the value /api/public/candles takes. */
enum class Timeframe(val label: String, val interval: String) {
    M5("5m", "5m"),
    M15("15m", "15m"),
    H1("1h", "1h"),
    H4("4h", "4h"),
}

/**
 * Fills the enclosing box with [palette]: its base colour under four soft blobs whose places turn
 * with [seed], so tiles with different seeds do not look alike.
 */
@Composable
fun BoxScope.MeshBackground(palette: MeshPalette, modifier: Modifier?, seed: Double) {
    // matchParentSize sizes the canvas to the Box after its other children are measured, so the
    // mesh never makes a tile larger.
    Canvas((modifier ?: Modifier).matchParentSize()) {
        // The opaque base is painted first, and the blobs are drawn over it in order from g1 to
        // g4.
        drawRect(palette.base)
        listOf(palette.g1, palette.g2, palette.g3, palette.g4).forEachIndexed { i, color ->
            val angle = seed + i * 1.7
            val center = Offset(
                size.width * (0.5f + 0.45f * cos(angle).toFloat()),
                size.height * (0.5f + 0.45f * sin(angle).toFloat()),
            )
            val radius = size.maxDimension * 0.6f
            // Each blob's radius is 60% of the larger side, and its gradient fades from 55% alpha
            // to transparent at that radius, so later blobs blend over earlier ones instead of
            // hiding them.
            drawCircle(Brush.radialGradient(listOf(color.copy(alpha = 0.55f), Color.Transparent), center, radius), radius, center)
        }
    }
}

/** The brain's signals under the mosaic: each agreeing or warning signal with its reason. */
@Composable
fun SignalList(signals: List<OsBrainSignal>, modifier: Modifier?) {
    val palettes = themePalettes()
    val shape = RoundedCornerShape(sizeDp)
    Column(
        (modifier ?: Modifier).fillMaxWidth().clip(shape).border(1.dp, palettes.frameColor, shape).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text("Signals", style = TextStyle(color = palettes.primaryTextColor, fontSize = 13.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily))
        // InsightListContent is built with 1, the palettes and the list, then invoked at once
        // inside this column.
        InsightListContent(1, palettes, signals)()
    }
}

/**
 * A loaded frame's candles replace the shown ones; an empty list keeps the current candles, but
 * the frame and loading state are still updated.
 */
fun applyCandles(candles: List<OsCandle>, state: ScreenState, timeframe: Timeframe) {
    if (candles.isNotEmpty()) {
        state.candles.value = candles
    }
    // chart.timeframe decides in PriceChart whether liveCandles or candles show. Setting it even
    // for an empty result means a return to M15 switches back to the live list.
    state.timeframe.value = timeframe
    // Loading is cleared only after the new frame has been set.
    state.loading.value = false
}

/** Only resets loading, leaving the candles and the frame as they were. */
fun clearLoading(state: ScreenState) {
    state.loading.value = false
}

/**
 * Trade mode: the price chart of the Price Structure panel. It opens on the 15-minute candles of
 * the market read, which each poll renews; another timeframe loads its candles from the public
 * candle feed. Drag to read one candle, pinch to show more or fewer.
 */
@Composable
fun PriceChart(data: OsData, status: StreamState, onClose: () -> Unit) {
    // This scope ends when PriceChart leaves composition, and it is handed to ScreenState.
    val scope = rememberCoroutineScope()
    // remember has no keys, so the initial candles come from the first data only; later data
    // reaches the chart through liveCandles.
    val chart = remember { ScreenState(data.priceStructure?.candles.orEmpty(), scope) }
    // The chip selection, kept apart from chart.timeframe, which applyCandles sets when a load
    // finishes.
    val timeframe = remember { mutableStateOf(Timeframe.M15) }
    // An index into shown, not into the full list; null means no scrub is running.
    val selected = remember { mutableStateOf<Int?>(null) }
    val palettes = themePalettes()
    val colors = ColorSchemes.resolveColors()

    // Logged once each time trade mode opens.
    LaunchedEffect(Unit) { Analytics.logEvent("trade_mode_open", "surface" to "android") }
    // Keyed on the chosen timeframe, so a chip tap cancels the previous watch and starts a new
    // one; it also runs once with M15 on first composition.
    LaunchedEffect(timeframe.value) { TimeframeWatcher(chart, timeframe).watch() }
    // A scrub holds the live candles still, so the candle under the finger does not move.
    LaunchedEffect(selected.value) { chart.paused.value = selected.value != null }
    // Re-runs for every new data object. Because of the paused check, candles that arrive during a
    // scrub are dropped, not queued, and the next data after the scrub brings the chart up to
    // date.
    LaunchedEffect(data) {
        val candles = data.priceStructure?.candles.orEmpty()
        // Pushes the new candles only on the M15 timeframe, while not paused and when there are any
        if (chart.timeframe.value == Timeframe.M15 && !chart.paused.value && candles.isNotEmpty()) {
            chart.liveCandles.value = candles
        }
    }

    // On M15 the live list wins when it is set and falls back to the loaded candles; other frames
    // always use chart.candles.
    val candles = (if (chart.timeframe.value == Timeframe.M15) chart.liveCandles.value else null) ?: chart.candles.value
    // Pinch zoom changes how many of the latest candles show; it starts with up to 48.
    val visible = remember { mutableIntStateOf(48) }
    // The count is clamped between min(20, size) and size. A count of 48 shows 48 of 300 candles,
    // all of 30 candles, and all of 10 candles.
    val shown = candles.takeLast(visible.intValue.coerceIn(min(20, candles.size), candles.size))

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(Panel.PRICE.displayName(), style = TextStyle(color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = TextStyles.sansFamily))
                // Any status other than LIVE shows the reconnecting text in place of the price.
                Text(
                    if (status == StreamState.LIVE) "Live · ${ValueFormat.formatCurrency(data.price)}" else "Reconnecting…",
                    style = TextStyle(color = colors.textMuted, fontSize = 12.sp, fontFamily = TextStyles.monoFamily),
                )
            }
            // The exit is logged before onClose, so it is recorded even if closing removes this
            // composable.
            IconButton(onClick = {
                Analytics.logUiInteraction("trade_mode", "exit")
                onClose()
            }) {
                Icon(Icons.Outlined.Close, contentDescription = "Close", tint = colors.iconTint)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a chip only sets the local timeframe; the load it causes runs through the
            // effect keyed on that timeframe.
            Timeframe.entries.forEach { tf ->
                FilterChip(selected = timeframe.value == tf, onClick = { timeframe.value = tf }, label = { Text(tf.label) })
            }
        }
        // The bar shows while chart.loading is true; applyCandles and clearLoading both end it.
        if (chart.loading.value) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        // The readout shows the scrubbed candle, or the latest one.
        val candle = shown.getOrNull(selected.value ?: shown.lastIndex)
        // getOrNull turns an index outside shown, including -1 for an empty list, into null and
        // the "No candles" text.
        Text(
            if (candle == null) "No candles" else listOf("O" to candle.open, "H" to candle.high, "L" to candle.low, "C" to candle.close)
                .joinToString("  ") { (k, v) -> "$k ${ValueFormat.formatCurrency(v)}" },
            style = TextStyle(color = colors.textSecondary, fontSize = 12.sp, fontFamily = TextStyles.monoFamily),
        )
        // The pinch handler is keyed on the full list and the scrub handler on shown, so each
        // restarts with fresh data. Zoom is bounded by all candles, and the scrub by the visible
        // slice.
        Box(
            Modifier
                .fillMaxWidth()
                .height(300.dp)
                .clip(RoundedCornerShape(sizeDp))
                .background(palettes.pricePalette.base)
                .pointerInput(candles) { detectPinchZoom(candles, visible, this) }
                .pointerInput(shown, block = ChartScrubHandler(0f, shown, selected)),
        ) {
            Canvas(Modifier.fillMaxSize().padding(vertical = 12.dp)) {
                // CandleChartDrawer gets the count and the slice. The crosshair below uses the
                // same equal-slot layout as nearestIndex.
                CandleChartDrawer(shown.size, palettes, shown)(this)
                val index = selected.value
                if (index != null && shown.isNotEmpty()) {
                    // Crosshair through the middle of the scrubbed candle's slot.
                    val x = (index + 0.5f) * size.width / shown.size
                    drawLine(palettes.primaryTextColor.copy(alpha = 0.5f), Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx())
                }
            }
        }
        SmallCaption("Drag to read a candle · pinch to zoom.")
    }
}
