/*
 * Renders one of three dashboard pages from a single class whose three untyped slots are cast
 * according to kind. Kind 0 is the market overview built from OsData and the stream state. Kind 1
 * is the request-access page with its capacity status. Any other kind is a titled, scrollable page
 * with a back button around supplied content. A wrong type in a slot throws ClassCastException
 * when invoke runs, not at construction. The top-level composables below are the pieces that kinds
 * 0 and 1 lay out.
 */
package app.ui.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.MarketOsState
import app.compose.ComposeHelpers
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.ui.StepRow
import app.ui.panels.BrainHeader
import app.auth.StreamState
import app.onboarding.LinkAction
import app.theme.ColorSchemes.resolveColors as appColors
import com.zenvilor.app.data.dto.OsData
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto

/**
 * Slot types by kind: 0 takes OsData, State<MarketOsState> and MutableState<Boolean>; 1 takes
 * Context, MutableState<Boolean> and MutableState<WaitlistAvailabilityDto?>; any other kind takes
 * a String, a () -> Unit and a composable ColumnScope lambda.
 */
class PageContent(
    private val subject: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int,
) {

    /**
     * Builds a kind 1 page. The availability and checkFailed arguments swap places, so checkFailed
     * becomes secondary and availability tertiary, matching the casts in branch 1.
     */
    constructor(
        context: Context,
        availability: MutableState<WaitlistAvailabilityDto?>,
        checkFailed: MutableState<Boolean>,
    ) : this(context, checkFailed, availability, 1)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val data = subject as OsData
                // Price falls back to the last price-structure value, then to 0.0 when both are
                // missing.
                val price = data.price ?: data.priceStructure?.last ?: 0.0
                val state = (secondary as State<MarketOsState>).value
                // Live only while the feed reports fewer than two errors.
                val isLive = state.phase == StreamState.LIVE && state.consecutiveFailures < 2
                // detailsOpen is shared with the caller, and the click here only sets it to true,
                // never back.
                val detailsOpen = tertiary as MutableState<Boolean>
                // remember with no keys keeps the first lambda, which stays bound to the first
                // detailsOpen state it saw.
                val onOpen = remember { { detailsOpen.value = true } }
                OsOverviewPanel(data, price, isLive, onOpen)
            }
            1 -> {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(
                        "Request Glimpse access.",
                        color = appColors().textPrimary,
                        style = MaterialTheme.typography.displayMedium,
                    )
                    Text(
                        "Create or link the exchange account first, then request review with the same UID. API keys, billing, and risk controls stay in the secure web dashboard after approval.",
                        color = appColors().textSecondary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    ExchangeLinkSteps()
                    val context = subject as Context
                    // Both LinkAction objects are rebuilt only when the context changes, and the 1
                    // and 8 are passed through as given.
                    val onLinkExchange = remember(context) { LinkAction(context, 1) }
                    val onOpenWeb = remember(context) { LinkAction(context, 8) }
                    AccessLinkButtons(onLinkExchange, onOpenWeb)
                    val availability = (tertiary as MutableState<WaitlistAvailabilityDto?>).value
                    val checkFailed = secondary as MutableState<Boolean>
                    // Checks run in order, so a failed check wins even when availability is known.
                    // For example, remaining 0 with checkFailed false reads "Requests are full
                    // today", and remaining 3 reads "3 access reviews open".
                    val title = when {
                        checkFailed.value -> "Mobile capacity check unavailable"
                        availability == null -> "Checking today's capacity"
                        availability.remaining <= 0 -> "Requests are full today"
                        else -> "${availability.remaining} access reviews open"
                    }
                    val message = when {
                        checkFailed.value -> "The direct request can retry the live API, or you can finish on the web."
                        availability == null -> "If the mobile check is unavailable, the web access form remains the fallback."
                        // A null opensAt reads as "soon".
                        availability.remaining <= 0 -> "The next review window opens ${availability.opensAt ?: "soon"}."
                        else -> "Today's capacity is ${availability.cap}. The form below sends directly to Glimpse."
                    }
                    // Tone reads only availability, not checkFailed: it is positive when at least
                    // one review remains and a warning otherwise, including while the check is
                    // still running.
                    val tone = if (availability != null && availability.remaining > 0) {
                        appColors().positive
                    } else {
                        appColors().warning
                    }
                    ComposeHelpers.statusText(title, message, null, tone)
                }
            }
            else -> {
                val title = subject as String
                val onBack = secondary as () -> Unit
                // A composable lambda fails Kotlin's arity check on a cast to a function type, so
                // this cast is unchecked.
                val content = uncheckedCast<@Composable ColumnScope.() -> Unit>(tertiary)
                Column(Modifier.fillMaxSize()) {
                    TopAppBar(
                        title = { Text(title) },
                        navigationIcon = {
                            IconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = appColors().background,
                            scrolledContainerColor = appColors().background,
                            navigationIconContentColor = appColors().textPrimary,
                            titleContentColor = appColors().textPrimary,
                        ),
                    )
                    // The scroll state is remembered here, so the scroll position survives
                    // recomposition. Content lays out in a padded column with 14 dp gaps and an 8
                    // dp trailing spacer.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        content()
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}

/**
 * The target type is erased, so no check happens here. A wrong value fails only when it is used,
 * which for the titled page is when content() is invoked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T

/** The market read's overview for kind 0: the brain's call, then the price while the feed is live. */
@Composable
fun OsOverviewPanel(data: OsData, price: Double, isLive: Boolean, onOpen: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BrainHeader(data.brain, onClick = onOpen)
        // A fallback price of 0.0 still goes through the currency formatter.
        Text(
            if (isLive) "Live · ${ValueFormat.formatCurrency(price)}" else "Reconnecting…",
            color = appColors().textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** The request-access page's setup path, in the order the page's text gives it. */
@Composable
fun ExchangeLinkSteps() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        StepRow("1", "Create or link your exchange account.")
        StepRow("2", "Request review below with that account's UID.")
        StepRow("3", "After approval, finish secure setup in the web dashboard.")
    }
}

/** The page's two links: exchange set-up, and the web access form. */
@Composable
fun AccessLinkButtons(onLinkExchange: () -> Unit, onOpenWeb: () -> Unit) {
    // The exchange link is the primary light button and the web form a text button, each running
    // its callback on click.
    GlimpseButton("Link an exchange", ColorMode.LIGHT, onLinkExchange)
    ComposeHelpers.textButton(Modifier, "Use the web access form", onOpenWeb)
}
