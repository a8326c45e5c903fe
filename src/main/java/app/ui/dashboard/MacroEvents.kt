/*
 * Renders a horizontally scrolling row of upcoming macro-event cards, each showing a countdown,
 * plus a separate card summarising what happened while the user was away. EventList owns a single
 * clock value and refreshes it every 30 seconds. It passes that clock down to every EventItem,
 * which turns the gap to its event timestamp into a short relative label. The seeds for the cards'
 * backgrounds are taken from a fixed list in turn, by position.
 */
package app.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles
import app.theme.ColorSchemes
import com.zenvilor.app.data.dto.OsMacroEvent
import kotlinx.coroutines.delay

/**
 * These are cycled by event index, so the sixth event reuses the first seed.
 */
val eventSeeds = listOf(27.0, 31.0, 29.0, 33.0, 28.0)

@Composable
fun EventList(events: List<OsMacroEvent>, modifier: Modifier = Modifier) {
    // An empty list renders nothing, and the refresh loop is never started.
    if (events.isEmpty()) return
    // Remembered so that the clock survives recomposition. Writing a new value recomposes every
    // reader of `longValue`, which updates all the countdowns together.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keeps the clock that the countdown labels are measured against current.
    LaunchedEffect(Unit) {
        // The loop starts once when the list enters composition. It ends only when that coroutine
        // is cancelled, which happens as the list leaves composition, while the loop is suspended
        // in `delay`.
        while (true) {
            delay(30_000L)
            now.longValue = System.currentTimeMillis()
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            "Upcoming",
            color = ColorSchemes.resolveColors().textPrimary,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W800, fontFamily = TextStyles.sansFamily),
        )
        Text(
            "Forward macro events · FairEconomy",
            color = ColorSchemes.resolveColors().textMuted,
            style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.W500, fontFamily = TextStyles.sansFamily),
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Seeds are assigned by position, so reordering the events changes which background
            // each card gets.
            events.forEachIndexed { index, event ->
                EventItem(event, now.longValue, eventSeeds[index % eventSeeds.size])
            }
        }
    }
}

@Composable
fun EventItem(event: OsMacroEvent, nowMillis: Long, seed: Double) {
    val palette = themePalettes()
    Box(
        modifier = Modifier
            .width(150.dp)
            .clip(RoundedCornerShape(sizeDp))
            .border(1.dp, palette.frameColor, RoundedCornerShape(sizeDp)),
    ) {
        MeshBackground(palette.ledger, null, seed)
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only an impact equal to "high", ignoring case, gets the highlight dot. A null or
                // any other impact gets the faint colour.
                Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(if (event.impact.orEmpty().equals("high", true)) palette.highlightColor else palette.faintTextColor))
                Text(event.country ?: "—", color = palette.faintTextColor, style = TextStyle(fontSize = 10.5.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily))
            }
            Text(event.title ?: "—", color = palette.primaryTextColor, style = TextStyle(fontSize = 12.5.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily), maxLines = 2, overflow = TextOverflow.Ellipsis)
            val ts = event.ts
            val relative = if (ts == null) "—" else {
                // The difference is truncated to whole seconds, so an event less than a second
                // ahead already shows "now". Example: 5,430,000 ms ahead gives 5430 s, which is 1
                // h 30 m and shows "in 1h 30m".
                val diffSec = ((ts - nowMillis) / 1000.0).toLong()
                if (diffSec <= 0) "now" else {
                    val hours = diffSec / 3600
                    val minutes = diffSec % 3600 / 60
                    when {
                        // Beyond a day only whole days are shown. For example, 90,000 s is 25 h
                        // and shows "in 1d".
                        hours >= 24 -> "in ${hours / 24}d"
                        hours >= 1 -> "in ${hours}h ${minutes}m"
                        minutes >= 1 -> "in ${minutes}m"
                        else -> "in <1m"
                    }
                }
            }
            Text(relative, color = palette.textColor, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.monoFamily))
        }
    }
}

@Composable
fun WhileAwayCard(lines: List<String>, modifier: Modifier = Modifier) {
    // With no lines the card is not drawn at all.
    if (lines.isEmpty()) return
    val palette = themePalettes()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(sizeDp))
            .border(1.dp, palette.frameColor, RoundedCornerShape(sizeDp)),
    ) {
        // The card passes a fixed seed rather than one from eventSeeds.
        MeshBackground(palette.ledger, null, 30.0)
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("While you were away", color = palette.primaryTextColor, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily))
            for (line in lines) {
                // Each line is shown in full, prefixed with a middle dot, with no line limit or
                // ellipsis.
                Text("· $line", color = palette.mutedTextColor, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W500, fontFamily = TextStyles.sansFamily))
            }
        }
    }
}
