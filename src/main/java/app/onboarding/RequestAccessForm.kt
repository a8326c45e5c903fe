/*
 * Composes the request-access screen and owns all of its form state as remembered MutableStates,
 * handing the holders themselves to OnboardingPanel and PageContent rather than their values. Two
 * launched effects run once on entry: a screen-view log and an availability fetch that fills
 * availability or sets checkFailed. The column shows either the outcome panel or the header,
 * benefits panel and form, chosen by submitted alone.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.auth.Exchange
import app.auth.PlanType
import app.auth.WaitlistApi
import app.compose.ComposeHelpers.statusText
import app.components.ComposeHelpers.GlimpsePanel
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.dashboard.PageContent
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto

/**
 * The request-access (waitlist) screen that LocalRequestAccess opens: what access unlocks, then
 * the form, whose state lives here. A sent request (or one already on the list) replaces the form
 * with its outcome; onDismiss closes the screen.
 */
@Composable
fun RequestAccessForm(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One WaitlistApi per composition, kept across recompositions; both the availability fetch and
    // the form use this instance.
    val api = remember { WaitlistApi() }
    val email = remember { mutableStateOf("") }
    // error doubles as the outcome message: the sent panel shows it in place of the default text
    // whenever it is non-null.
    val error = remember { mutableStateOf<String?>(null) }
    val name = remember { mutableStateOf("") }
    val country = remember { mutableStateOf("") }
    val plan = remember { mutableStateOf(PlanType.Free) }
    val exchange = remember { mutableStateOf(Exchange.Toobit) }
    val uid = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val consent = remember { mutableStateOf(false) }
    val availability = remember { mutableStateOf<WaitlistAvailabilityDto?>(null) }
    // submitting and submitted are separate flags; only submitted switches the screen, so a
    // request still in flight keeps the form visible.
    val submitting = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    // Set when the capacity check fails (the request-access page header of PageContent kind 1 reads it).
    val checkFailed = remember { mutableStateOf(false) }
    // Keyed on Unit, each effect starts once when the screen enters composition and is not
    // restarted by recomposition; leaving the screen cancels the fetch.
    LaunchedEffect(Unit) { Analytics.logScreenView("access_request") }
    LaunchedEffect(Unit) { AvailabilityFetchLambda(api, availability, checkFailed)(this) }

    // background comes before safeDrawingPadding, so the colour fills behind the system bars,
    // while the insets and the 16/20 dp padding sit inside the scrolling content.
    Column(
        Modifier.fillMaxSize()
            .background(ColorSchemes.resolveColors().background)
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (submitted.value) {
            GlimpsePanel(highlighted = true) {
                // A duplicate counts as sent and keeps its message.
                statusText(
                    "Request sent",
                    error.value ?: "We review requests in order. After approval, finish secure setup on web.",
                    null,
                    ColorSchemes.resolveColors().positive,
                )
                // Done only calls onDismiss; nothing here clears submitted, so the outcome stays
                // up until the screen leaves composition.
                GlimpseButton("Done", ColorMode.DARK, onDismiss)
            }
        } else {
            // The page header with today's capacity, or why it is unknown.
            PageContent(context, availability, checkFailed)()
            GlimpsePanel { with(AccessBenefitsPanel) { invoke() } }
            GlimpsePanel(highlighted = true) {
                // Every state holder is passed by reference, so any write OnboardingPanel makes to
                // submitted or error switches this screen on the next recomposition.
                OnboardingPanel(
                    context, scope, api, onDismiss, email, error, name, country, plan, exchange, uid, notes,
                    consent, availability, submitting, submitted,
                )(this)
            }
        }
    }
}

/** A field label in the brand font. */
@Composable
fun BrandText(text: String) {
    // Only the font family is set; size and colour come from the surrounding text defaults.
    Text(text, fontFamily = TextStyles.sansFamily)
}
