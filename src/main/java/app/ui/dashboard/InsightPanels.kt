/*
 * Renders the market insight dashboard from a MarketOsStore, whose uiState flow drives every card.
 * Each composable that takes a store ties the store's start and stop to the host lifecycle and
 * stops it again when it leaves composition. InsightPanel shows one summary card per panel while
 * data exists, or grey placeholders while it is missing. Tapping a panel sets local state that
 * opens a sheet; for the price panel, the sheet can hand off to a full-width chart dialog.
 * FlowRows does the two-column grid layout that both branches share.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.window.DialogProperties
import app.auth.MarketOsStore
import app.auth.StreamState
import app.ui.cards.InsightCard
import app.ui.cards.PanelDialog
import app.ui.panels.BrainHeader
import app.ui.panels.PanelSheet
import app.ui.panels.panelSummary

/**
 * Order decides grid placement, because FlowRows pairs items in order: PRICE with FLOWDEPTH,
 * LEVERAGE with SENTIMENT, then LIQ with LEDGER.
 */
val defaultPanels: List<Panel> = listOf(
    Panel.PRICE,
    Panel.FLOWDEPTH,
    Panel.LEVERAGE,
    Panel.SENTIMENT,
    Panel.LIQ,
    Panel.LEDGER,
)

val meshSeeds: List<Double> = listOf(26.0, 31.0, 35.0, 29.0, 33.0, 28.0)

/** Insight mosaic: brain header on top, panels in rows of two below; tapping one opens its detail. */
@Composable
fun InsightPanel(
    store: MarketOsStore,
    modifier: Modifier = Modifier,
    panels: List<Panel> = defaultPanels,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and store, so a new owner or store disposes this effect, removing the old
    // observer and stopping the old store, before the new one registers.
    DisposableEffect(lifecycleOwner, store) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> store.start()
                Lifecycle.Event.ON_STOP -> store.stop()
                else -> Unit
            }
        }
        // A newly added observer is sent the events up to the owner's current state, so an already
        // started screen still gets ON_START here.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Leaving composition also stops the store, so a desk that is gone does not keep polling.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            store.stop()
        }
    }
    val state by store.uiState.collectAsState()
    val data = state.data

    // The panel whose sheet is open, or null when none is. Only one of this sheet and the price
    // dialog is open at a time, because expanding clears this first.
    var selected by remember { mutableStateOf<Panel?>(null) }
    var showPriceDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (data != null) {
            BrainHeader(data.brain, onClick = { selected = Panel.BRAIN })
            // Two failed polls in a row and the line reads "Reconnecting…".
            drawLiveStatus(state.lastTickMs, state.phase == StreamState.LIVE && state.consecutiveFailures < 2)
            WhileAwayCard(state.whatsNew)
            FlowRows(items = panels) { _, panel ->
                val summary = panelSummary(panel, data)
                InsightCard(
                    panel,
                    summary.headline,
                    Modifier.weight(1f),
                    badge = summary.badge,
                    caption = summary.caption,
                    detail = summary.detail,
                    onClick = { selected = panel },
                )
            }
            // The signal list appears only when brain is present and has at least one signal; a
            // null brain or an empty list shows nothing.
            val signals = data.brain?.signals
            if (signals != null) {
                if (signals.isNotEmpty()) {
                    SignalList(signals, null)
                }
            }
            // A null calendar is passed as an empty list, so EventList is composed either way.
            EventList(data.calendar.orEmpty())
        } else {
            BrainHeader(null)
            // Placeholder text is "Unavailable" only in the FAILED phase; every other phase
            // without data reads as syncing.
            val status = if (state.phase == StreamState.FAILED) "Unavailable" else "Syncing\u2026"
            // One placeholder per panel keeps the grid the same size as the loaded layout, so
            // cards do not jump when data arrives.
            FlowRows(items = panels) { _, _ ->
                Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color.DarkGray)) {
                    Text(text = status, modifier = Modifier.fillMaxWidth().padding(24.dp), color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    // Copied to a local val because the delegated var cannot be smart-cast to non-null.
    val open = selected
    if (open != null) {
        // only the price panel with data can expand into the full dialog
        val onExpand: (() -> Unit)? = if (open == Panel.PRICE && data != null) {
            {
                // Clearing the selection first closes the sheet, so the dialog replaces it rather
                // than stacking over it.
                selected = null
                showPriceDialog = true
            }
        } else {
            null
        }
        PanelSheet(open, data, { selected = null }, onExpand)
    }

    if (showPriceDialog) {
        if (data != null) {
            PanelDialog({ showPriceDialog = false }, DialogProperties(usePlatformDefaultWidth = false)) {
                PriceChart(data = data, status = state.phase, onClose = { showPriceDialog = false })
            }
        } else {
            // If data disappears while the dialog flag is set, the flag is reset, and that write
            // causes another recomposition with the dialog closed.
            showPriceDialog = false
        }
    }
}

/** Card for the brain panel, filled from the store's data. */
@Composable
fun BrainPanel(
    modifier: Modifier = Modifier,
    store: MarketOsStore = rememberMarketOsStore(),
    onOpen: (() -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, store) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> store.start()
                Lifecycle.Event.ON_STOP -> store.stop()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            store.stop()
        }
    }
    val state by store.uiState.collectAsState()
    val data = state.data
    val panel = Panel.BRAIN
    if (data != null) {
        val summary = panelSummary(panel, data)
        InsightCard(
            panel,
            summary.headline,
            modifier.fillMaxWidth(),
            badge = summary.badge,
            headlineSize = 22,
            caption = summary.caption,
            detail = summary.detail,
            minHeight = 132,
            onClick = onOpen,
        )
    } else {
        // The loading card keeps the same headline size and minimum height as the loaded card, so
        // its height stays fixed across the switch.
        InsightCard(
            panel,
            "Reading\u2026",
            modifier.fillMaxWidth(),
            headlineSize = 22,
            caption = if (state.phase == StreamState.FAILED) "Unavailable" else "Live market read",
            minHeight = 132,
            onClick = onOpen,
        )
    }
}

/** Lays items out in rows of two; a lone last item is padded with a spacer. */
@Composable
fun FlowRows(items: List<Panel>, content: @Composable RowScope.(Int, Panel) -> Unit) {
    val spacing = 12.dp
    // Five panels give rows of sizes 2, 2 and 1.
    val rows = items.chunked(2)
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        rows.forEachIndexed { rowIdx, row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                row.forEachIndexed { i, panel ->
                    content(rowIdx * 2 + i, panel)
                }
                if (row.size == 1) {
                    // A weight of 1 fills the empty column, so a lone card that uses weight(1f)
                    // keeps half the width instead of stretching.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Remembered with no keys, so the same store lives for as long as this call site stays in
 * composition.
 */
@Composable
fun rememberMarketOsStore(): MarketOsStore = remember { MarketOsStore() }
