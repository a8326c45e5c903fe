/*
 * Renders the waitlist sign-up form inside a caller's column: contact fields, a plan choice, an
 * exchange section shown only for the free plan, a notes field, consent, a status line and action
 * buttons. Every input reads from and writes back through the caller-owned MutableState holders.
 * Each recomposition recomputes a validity flag from those holders. That flag gates the request
 * button and is passed to SubmitAction along with the same holders and the WaitlistApi. Every
 * update action also receives the shared emailError holder, and a non-null value there replaces
 * the summary line.
 */
package app.onboarding

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.auth.Exchange
import app.auth.PlanType
import app.auth.WaitlistApi
import app.auth.isValidEmail
import app.compose.ComposeHelpers
import app.form.FormComponents
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes
import app.ui.dashboard.AnalyticsClickAction
import app.ui.dashboard.ExchangeSelectionAction
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto
import kotlinx.coroutines.CoroutineScope

/**
 * Column content: callers invoke it with their ColumnScope. All form state lives in the
 * MutableState holders supplied by the caller, so the form
 * keeps its values across recompositions of this panel.
 */
class OnboardingPanel(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val api: WaitlistApi,
    private val onDismiss: () -> Unit,
    private val email: MutableState<String>,
    private val emailError: MutableState<String?>,
    private val name: MutableState<String>,
    private val country: MutableState<String>,
    private val intent: MutableState<PlanType>,
    private val freeExchange: MutableState<Exchange>,
    private val uid: MutableState<String>,
    private val notes: MutableState<String>,
    private val consent: MutableState<Boolean>,
    private val availability: MutableState<WaitlistAvailabilityDto?>,
    private val submitting: MutableState<Boolean>,
    private val submitted: MutableState<Boolean>
) {

    /**
     * The scope parameter is used only at the end, where align needs a ColumnScope receiver.
     * Because this is an operator invoke, a caller inside a Column can write panel(this).
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each field pairs its value holder with the shared emailError holder, so any field's
        // update action can reach the message shown at the bottom.
        FormComponents.textField(
            email.value, "Email address", "you@example.com", 6, FieldUpdateLambda(email, emailError, 0))
        FormComponents.textField(
            name.value, "Full name", "Your full name", 1, FieldUpdateLambda(name, emailError, 1))
        FormComponents.textField(
            country.value, "Country of residence", "United States", 1, FieldUpdateLambda(country, emailError, 2))
        Text("Plan", color = ColorSchemes.resolveColors().textSecondary, style = MaterialTheme.typography.labelMedium)
        // The two plan rows act as a single choice: each row is checked only when intent equals
        // its PlanType, so at most one is checked.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FormComponents.checkboxRow(
                "Free", intent.value == PlanType.Free, ExchangeSelectionAction(intent, emailError, 1))
            FormComponents.checkboxRow(
                "Paid plan notify", intent.value == PlanType.Paid, ExchangeSelectionAction(intent, emailError, 2))
        }
        // The exchange and UID section exists only for the Free plan, and the UID rule in the
        // validity check applies only then as well.
        if (intent.value == PlanType.Free) {
            Text(
                "Exchange",
                color = ColorSchemes.resolveColors().textSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                FormComponents.checkboxRow(
                    "Toobit", freeExchange.value == Exchange.Toobit, ExchangeSelectionAction(freeExchange, emailError, 3))
                FormComponents.checkboxRow(
                    "Bybit", freeExchange.value == Exchange.Bybit, ExchangeSelectionAction(freeExchange, emailError, 4))
            }
            // Any exchange other than Bybit is labelled Toobit here, so the partner link text
            // always names one of the two.
            val exchangeName = if (freeExchange.value == Exchange.Bybit) "Bybit" else "Toobit"
            FormComponents.textField(
                uid.value, "Exchange UID", "Your affiliate-linked UID", 1, FieldUpdateLambda(uid, emailError, 3))
            // PartnerLinkLambda gets the freeExchange holder itself rather than exchangeName, so
            // it reads the current selection when it runs.
            FormComponents.partnerChoice(
                exchangeName,
                PartnerLinkLambda(freeExchange, context),
                LinkAction(context, 3),
                LinkAction(context, 4)
            )
        }
        // Notes is optional: it is built directly so it can span 2 to 4 lines, and it takes no
        // part in the validity check.
        OutlinedTextField(
            value = notes.value,
            onValueChange = FieldUpdateLambda(notes, emailError, 4),
            modifier = Modifier.fillMaxWidth(),
            label = { BrandText(text = "How did you hear about us?") },
            maxLines = 4,
            minLines = 2,
            colors = TextFieldDefaults.colors(
                focusedTextColor = ColorSchemes.resolveColors().textPrimary,
                unfocusedTextColor = ColorSchemes.resolveColors().textPrimary,
                focusedContainerColor = ColorSchemes.resolveColors().surface,
                unfocusedContainerColor = ColorSchemes.resolveColors().surface,
                focusedPlaceholderColor = ColorSchemes.resolveColors().outline,
                unfocusedPlaceholderColor = ColorSchemes.resolveColors().outline,
                focusedLabelColor = ColorSchemes.resolveColors().accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        ComposeHelpers.statusText(
            "After approval",
            "Finish secure setup on web",
            null,
            ColorSchemes.resolveColors().highlight
        )
        // The consent box must be ticked for the request button to enable.
        FormComponents.consentRow(
            consent.value,
            FieldUpdateLambda(consent, emailError, 5),
            LinkAction(context, 5),
            LinkAction(context, 6),
            LinkAction(context, 7)
        )
        // Trimmed name and country need at least 2 characters, and a known availability must have
        // seats left. On the Free plan the UID counts only letters and digits: "ab-12" keeps
        // "ab12", which has length 4 and passes, while " a-1 " keeps "a1", which has length 2 and
        // fails.
        val valid = isValidEmail(email.value) &&
                name.value.trim().length >= 2 &&
                country.value.trim().length >= 2 &&
                consent.value &&
                (availability.value == null || availability.value!!.remaining > 0) &&
                (intent.value != PlanType.Free || !uid.value.trim()
                    .replace(Regex("[^0-9a-zA-Z]"), "").length.let { it < 4 })
        // The summary uses the same inputs as the check except notes and freeExchange.
        val summaryText = FormComponents.buildSummary(
            email.value,
            name.value,
            country.value,
            intent.value,
            uid.value,
            consent.value,
            availability.value
        )
        // A pending error message takes precedence over the summary and switches the colour from
        // muted to error.
        val displayText = emailError.value ?: summaryText
        val displayColor = if (emailError.value != null) {
            ColorSchemes.resolveColors().error
        } else {
            ColorSchemes.resolveColors().textMuted
        }
        Text(displayText, color = displayColor, style = MaterialTheme.typography.bodySmall)
        // The enabled flag and the submit action both take this recomposition's valid value.
        ComposeHelpers.primaryButton(
            "Request access",
            null,
            null,
            valid,
            submitting.value,
            SubmitAction(
                valid, coroutineScope,
                submitting, emailError, api, email, name, country, intent, freeExchange, uid,
                notes, submitted, context, consent, availability
            )
        )
        // This link is always shown, whatever the form's validity.
        GlimpseButton("Finish on the web", ColorMode.LIGHT, LinkAction(context, 8))
        // Centring needs ColumnScope.align, which is why the modifier is built inside with(scope).
        ComposeHelpers.textButton(
            with(scope) { Modifier.align(Alignment.CenterHorizontally) },
            "Maybe later",
            AnalyticsClickAction(onDismiss, 10)
        )
    }
}
