/*
 * Composables for the request-access form's fields, plus two pure builders for the text shown
 * under it. The fields hold no state of their own: each one takes its current value and reports
 * changes through a callback, so the caller owns the form's data. buildSummary checks the rules in
 * a fixed order and returns the message for the first one that fails. fieldErrorMessage echoes the
 * trimmed values back to the user.
 */
package app.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.PlanType
import app.auth.isValidEmail
import app.compose.ComposeHelpers
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto

/** The fields of the request-access form (OnboardingPanel). */
object FormComponents {
    /** One-line field; keyboardType 6 gives the e-mail keyboard, any other value plain text. */
    @Composable
    fun textField(value: String, label: String, placeholder: String, keyboardType: Int, onChange: (String) -> Unit) {
        // The theme colours are read once and then shared by every colour slot below.
        val colors = ColorSchemes.resolveColors()
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = if (keyboardType == 6) KeyboardType.Email else KeyboardType.Text),
            // The same colours as the form's notes field.
            colors = TextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedContainerColor = colors.surface,
                unfocusedContainerColor = colors.surface,
                focusedPlaceholderColor = colors.outline,
                unfocusedPlaceholderColor = colors.outline,
                focusedLabelColor = colors.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }

    /** One choice of a group: the whole row takes the click. */
    @Composable
    fun checkboxRow(label: String, checked: Boolean, onClick: () -> Unit) {
        // clip comes before clickable, so the press ripple stays inside the 12 dp rounded corners.
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onCheckedChange leaves the checkbox without click handling of its own, so
            // every tap reaches the row and onClick decides the new state.
            Checkbox(checked, null, colors = CheckboxDefaults.colors(checkedColor = ColorSchemes.resolveColors().accent))
            Text(label, color = ColorSchemes.resolveColors().textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** The partner links of the Free plan: the UID must come from an account opened through them. */
    @Composable
    fun partnerChoice(exchangeName: String, onCreate: () -> Unit, onCompare: () -> Unit, onGuide: () -> Unit) {
        // The 6 dp spacing separates the note, the create button and the row of links.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                "Open $exchangeName through the partner link, then use that account's UID here.",
                color = ColorSchemes.resolveColors().textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            // The create button uses the LIGHT (outlined) fill.
            GlimpseButton("Create $exchangeName account", ColorMode.LIGHT, onCreate)
            Row {
                ComposeHelpers.textButton(Modifier, "Compare exchanges", onCompare)
                ComposeHelpers.textButton(Modifier, "API key guide", onGuide)
            }
        }
    }

    /**
     * The consent tick with links to the three documents. Tapping anywhere on the first row flips
     * consent and reports the new value through onChange, while each link below calls only its own
     * handler.
     */
    @Composable
    fun consentRow(checked: Boolean, onChange: (Boolean) -> Unit, onTerms: () -> Unit, onPrivacy: () -> Unit, onRisk: () -> Unit) {
        Column {
            // toggleable with Role.Checkbox makes the whole row a single accessible checkbox that
            // flips checked when tapped.
            Row(
                Modifier.fillMaxWidth().toggleable(checked, role = Role.Checkbox, onValueChange = onChange),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // As in checkboxRow, the null onCheckedChange leaves the toggling to the row.
                Checkbox(checked, null, colors = CheckboxDefaults.colors(checkedColor = ColorSchemes.resolveColors().accent))
                Text(
                    "I accept the Terms, the Privacy Policy and the Risk Disclosure.",
                    color = ColorSchemes.resolveColors().textPrimary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row {
                ComposeHelpers.textButton(Modifier, "Terms", onTerms)
                ComposeHelpers.textButton(Modifier, "Privacy", onPrivacy)
                ComposeHelpers.textButton(Modifier, "Risk", onRisk)
            }
        }
    }

    /**
     * The line under the form: what still keeps it from being sent, in the order of the form's
     * validity rules, else the places left.
     */
    fun buildSummary(
        email: String,
        name: String,
        country: String,
        plan: PlanType,
        uid: String,
        consent: Boolean,
        availability: WaitlistAvailabilityDto?,
    ): String = when {
        // The first failing rule wins. For example, an invalid e-mail hides every later problem,
        // even missing consent.
        !isValidEmail(email) -> "Enter a valid email address."
        // The name is trimmed before it is counted, so " A " (one visible letter) fails and "Al"
        // passes.
        name.trim().length < 2 -> "Enter your full name."
        country.trim().length < 2 -> "Enter your country of residence."
        !consent -> "Accept the Terms, Privacy and Risk notes to continue."
        // A full window blocks sending even when every field is valid. remaining of 0 or below
        // lands here, and a null availability skips this check.
        availability != null && availability.remaining <= 0 -> "No places left right now. Finish on the web to join the next window."
        // Only the Free plan needs a UID. Characters other than letters and digits are removed
        // before counting, so "ab-1" counts 3 and fails, while "ab-12" counts 4 and passes.
        plan == PlanType.Free && uid.trim().replace(Regex("[^0-9a-zA-Z]"), "").length < 4 -> "Enter the exchange UID (at least 4 letters or digits)."
        // With no availability known, the ready line leaves out the count. Otherwise remaining 3
        // of cap 50 reads "Ready to send. 3 of 50 places left."
        availability == null -> "Ready to send."
        else -> "Ready to send. ${availability.remaining} of ${availability.cap} places left."
    }

    /** The server turned down fields the form accepted: the message repeats what was sent. */
    fun fieldErrorMessage(
        email: String,
        name: String,
        country: String,
        plan: PlanType,
        uid: String,
        consent: Boolean,
        availability: WaitlistAvailabilityDto?,
    ): String = "Check your details and try again: ${email.trim()}, ${name.trim()}, ${country.trim()}" +
        (if (plan == PlanType.Free) ", UID ${uid.trim()}." else ".")
}
