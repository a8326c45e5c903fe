/*
 * Builds the guest-facing onboarding pieces of the dashboard: two static content lists, a
 * full-width dismissible explainer dialog, a banner pointing to membership plans, and a compact
 * live-status line. The dialog draws each introRows entry as an icon beside a title and body, and
 * logs a screen view when it enters composition. It closes only through the caller's onDismiss.
 * The banner hands its single action to onSeePlans. The status line keeps its own clock state,
 * which LiveClockTicker advances every second, so the age label is recomputed on each tick even
 * when lastEventEpochMillis stays the same.
 */
package app.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics.Analytics
import app.core.IconLibrary
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.components.SurfaceCard

/** Short feature lines for the onboarding teaser. */
val featureItems: List<TeaserLine> =
    listOf(
        TeaserLine(
            icon = IconLibrary.readIcon(),
            text = "One clear read — the call, the conviction, and why.",
        ),
        TeaserLine(
            icon = IconLibrary.flowIcon(),
            text = "Cross-exchange flow, leverage and liquidation pressure in one place.",
        ),
        TeaserLine(
            icon = Icons.Outlined.LockOpen,
            text = "Members watch the live trade desk — the moment Glimpse acts.",
        ),
    )

/** Rows of the explainer dialog. */
val introRows: List<IntroRow> =
    listOf(
        IntroRow(
            icon = IconLibrary.readIcon(),
            title = "The read, first",
            body =
                "Glimpse leads with one conclusion — the call and how strongly the " +
                    "signals agree — not a wall of indicators.",
        ),
        IntroRow(
            icon = Icons.Outlined.Timeline,
            title = "The evidence behind it",
            body =
                "Tap any tile to expand the full lens: flow, leverage, liquidity, " +
                    "sentiment and price structure.",
        ),
        IntroRow(
            icon = Icons.Outlined.AutoAwesome,
            title = "Live & public",
            body =
                "This is the same public market read Glimpse runs on, updating every " +
                    "few seconds. The live trade desk is members-only.",
        ),
    )

/** "How Glimpse reads the market" — a dismissible explainer dialog. */
@Composable
fun showIntroDialog(
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, so it runs once each time the dialog enters composition. Recompositions don't
    // log again, but closing and reopening the dialog logs another view.
    LaunchedEffect(Unit) { Analytics.logScreenView("guest_desk_intro") }
    // Turning off the platform default width lets the card span the screen minus its own 20dp
    // horizontal inset. Back presses and outside taps go through onDismissRequest, and the button
    // uses the same callback. The dialog stays visible for as long as the caller keeps composing
    // it.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
        ) {
            // verticalScroll is applied before padding, so the padding scrolls along with the
            // content and long bodies stay reachable on short screens.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(text = "How Glimpse reads the market", style = MaterialTheme.typography.titleMedium)
                // One row is drawn per introRows entry, in list order. An empty list leaves only
                // the heading and the button.
                introRows.forEach { row ->
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // A null contentDescription marks the icon as decorative, so screen
                        // readers announce only the title and body text.
                        Icon(
                            imageVector = row.icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Column {
                            Text(
                                text = row.title,
                                style = MaterialTheme.typography.titleSmall,
                            )
                            Text(
                                text = row.body,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // align is available here because this call sits inside the Column's scope, which
                // centres only the button.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) { Text(text = "Got it") }
            }
        }
    }
}

/** Banner that points to the membership plans through [onSeePlans]. */
@Composable
fun showSeePlansBanner(
    onSeePlans: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier goes to the outer card and has no default, so every call site must
    // pass one. The inner Row then fills the card's width.
    SurfaceCard(modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width is left after the TextButton is
            // measured. The copy then wraps instead of pushing the button out of view.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Only members see the live trade desk",
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text =
                        "Where/when to open, adds, partial & close, stops and invalidation " +
                            "— with alerts and the members community.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            TextButton(onClick = onSeePlans) {
                Text(text = "See plans →")
            }
        }
    }
}

/**
 * A small status line: a coloured dot plus "Live · <age>" while the stream is fresh and an event
 * has arrived, otherwise "Reconnecting…".
 */
@Composable
fun drawLiveStatus(
    lastEventEpochMillis: Long?,
    isTickerFresh: Boolean,
    modifier: Modifier = Modifier,
) {
    // Tick the clock once a second so the age keeps rolling even if no event arrives.
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Started once, and cancelled when drawLiveStatus leaves composition, which ends the ticker's
    // endless loop. Each write to clock.longValue invalidates the read below, so this composable
    // recomposes about once a second.
    LaunchedEffect(Unit, block = LiveClockTicker(clock))
    // Only isTickerFresh picks the dot colour. A fresh stream that has no event yet shows the
    // positive dot next to "Reconnecting…".
    val accent =
        if (isTickerFresh) ColorSchemes.resolveColors().positive else ColorSchemes.resolveColors().textMuted
    // Age in whole seconds since the last event; under one second reads "just now".
    val nowMs = clock.longValue
    // This default covers both a null timestamp and an age under one second.
    var ageWord = "just now"
    if (lastEventEpochMillis != null) {
        // Integer division floors the age, and clamping to zero makes a timestamp ahead of the
        // local clock read "just now" rather than a negative age. For example, now 125_400 and
        // last event 0 gives 125 seconds.
        val seconds = ((nowMs - lastEventEpochMillis) / 1000L).coerceAtLeast(0L)
        if (seconds >= 1L) {
            // 45 s reads "45s ago", and 125 s gives 125 / 60 = 2, so "2m ago". Minutes never roll
            // over into hours: 7200 s reads "120m ago".
            ageWord = if (seconds < 60L) "${seconds}s ago" else "${seconds / 60L}m ago"
        }
    }
    // Both conditions must hold. A stale ticker or a missing timestamp shows "Reconnecting…"
    // whatever the computed age.
    val labelText =
        if (isTickerFresh && lastEventEpochMillis != null) "Live · $ageWord" else "Reconnecting…"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 7dp circle clipped before the background, so only the round area is filled with the
        // accent colour.
        Box(
            modifier =
                Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(accent),
        )
        // The text colour stays textSecondary in every state. Freshness is signalled only by the
        // dot and by the label wording.
        Text(
            text = labelText,
            style =
                TextStyle(
                    color = ColorSchemes.resolveColors().textSecondary,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.sansFamily,
                ),
        )
    }
}
