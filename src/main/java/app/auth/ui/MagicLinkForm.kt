/*
 * Builds the magic-link sign-in panel. All form state (the address, the error, the busy flag and
 * the step) comes from the caller as MutableStates, so it survives switches between views; the
 * form adds only a resend countdown of its own. Link errors published by the repository push the
 * form back to the email step, and a second effect keyed on the step and busy flag runs the
 * countdown. EmailStep shows either the address entry or the link-sent view, and both of its send
 * buttons pass the same states to sendMagicLink.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AuthRepository
import app.glimpse.ui.ColorMode
import app.glimpse.ui.ContentCard
import app.glimpse.ui.Eyebrow
import app.glimpse.ui.GlimpseButton
import app.glimpse.ui.staggeredEntrance
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.util.list.ComposeHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * The header of the sign-in panel. The step decides the wording; the address is named once the
 * link is sent.
 */
@Composable
fun AuthHeader(loginStep: MutableState<LoginStep>, email: MutableState<String>) {
    // The hero, its wording for the step and the "no code" notice: app.main.SectionContent case 10.
    app.main.SectionContent(10, loginStep, email)()
}

/**
 * Sign-in card with the email step, followed by the guest option. A link error from the store
 * ([message], e.g. a callback carrying error_description) brings the form back to the email step
 * and shows it.
 */
@Composable
fun MagicLinkForm(
    authRepository: AuthRepository,
    scope: CoroutineScope,
    email: MutableState<String>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
    step: MutableState<LoginStep>,
    message: State<String?>,
) {
    // Seconds left before a resend is allowed; zero means allowed. Because it is remembered here,
    // it starts at zero again if the form leaves composition and returns.
    val resendCountdown = remember { mutableStateOf(0) }
    // Keyed on the message value, so the same message twice in a row does not rerun; after
    // resetLinkState sets null, the same message shows again.
    LaunchedEffect(message.value) {
        // A null message leaves both states unchanged.
        message.value?.let {
            // The email step is forced even if the link had been sent, so the address field is
            // back in view beside the error.
            step.value = LoginStep.Email
            error.value = it
        }
    }
    // Restarted when the step or the busy flag changes, so each finished send starts a new wait.
    LaunchedEffect(step.value, sending.value) { runResendCountdown(step, sending, resendCountdown) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ContentCard(modifier = Modifier.staggeredEntrance(2), padding = 18f) {
            EmailStep(authRepository, scope, step, email, error, sending, resendCountdown)
        }
        // The guest button stays below the card in both steps.
        GlimpseButton(
            "Continue as guest",
            ColorMode.LIGHT,
            ContinueGuestAction(authRepository, -1),
            Modifier.staggeredEntrance(3),
        )
    }
}

/**
 * Email entry while [step] is [LoginStep.Email], otherwise the "link sent"
 * acknowledgement with resend and change-email actions.
 */
@Composable
private fun EmailStep(
    authRepository: AuthRepository,
    scope: CoroutineScope,
    step: MutableState<LoginStep>,
    email: MutableState<String>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
) {
    // Colours come from the current scheme on each composition.
    val colors = ColorSchemes.resolveColors()
    // Only one of the two views is composed at a time; since every state is held outside,
    // switching views keeps the address and the error.
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // Every step other than Email shows the link-sent view.
        if (step.value == LoginStep.Email) {
            ComposeHelpers.SectionHeading("Email sign-in")
            // Editing the address drops any shown error, so a message from an earlier send doesn't
            // linger.
            OutlinedTextField(
                value = email.value,
                onValueChange = EmailInputHandler(authRepository, email, error),
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = TextStyles.monoFamily),
                label = { Text("Email address") },
                placeholder = {
                    Text(
                        "you@example.com",
                        color = colors.mutedText,
                        style = MaterialTheme.typography.bodyLarge.copy(fontFamily = TextStyles.monoFamily),
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colors.textPrimary,
                    unfocusedTextColor = colors.textPrimary,
                    focusedContainerColor = colors.surface,
                    unfocusedContainerColor = colors.surface,
                    cursorColor = colors.accent,
                    focusedBorderColor = colors.accent,
                    unfocusedBorderColor = colors.border,
                    focusedLabelColor = colors.muted,
                    unfocusedLabelColor = colors.muted,
                ),
            )
            // Any error in the shared state shows under the field, whether it came from a send or
            // from a link callback.
            val externalError = error.value
            if (externalError != null) {
                Text(externalError, color = colors.error, style = MaterialTheme.typography.bodySmall)
            }
            // The send button is disabled while sending is true. sendMagicLink moves the step to
            // MagicLinkSent only when the mail went out, and writes any failure to the error.
            GlimpseButton(
                "Email me a magic link",
                ColorMode.DARK,
                { sendMagicLink(authRepository, email.value, scope, error, sending, step) },
                enabled = !sending.value,
            )
        } else {
            ComposeHelpers.SectionHeading("Link sent", colors.highlight)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Magic link sent.", style = TextStyle(color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.sansFamily))
                Text("Check your inbox.", color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            }
            // The address field is not composed in this view, so this is still the address typed
            // before the send.
            val sentTo = email.value
            // A blank address falls back to generic wording instead of an empty value.
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Eyebrow("Sent to")
                Text(if (sentTo.isBlank()) "your inbox" else sentTo, color = colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
            // The same shared error is shown in this view too, placed between the address and the
            // resend control.
            val externalError = error.value
            if (externalError != null) {
                Text(externalError, color = colors.error, style = MaterialTheme.typography.bodySmall)
            }
            // Any positive countdown replaces the resend button, so a resend is only possible once
            // it reaches zero.
            val remaining = resendCountdown.value
            // Reading the count here makes this view recompose each time the count changes.
            if (remaining > 0) {
                // Remaining wait before resending, shown as m:ss
                Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                    // Splits whole seconds into minutes and zero-padded seconds, so 75 shows as
                    // "1:15" and 5 as "0:05".
                    Text(
                        "Resend · ${resendCountdown.value / 60}:${(resendCountdown.value % 60).toString().padStart(2, '0')}",
                        color = colors.muted,
                        style = MaterialTheme.typography.labelLarge.copy(fontFamily = TextStyles.monoFamily),
                    )
                }
            } else {
                // Resending stays on this step; a failure shows in the error text above.
                GlimpseButton(
                    "Resend magic link",
                    ColorMode.LIGHT,
                    { sendMagicLink(authRepository, email.value, scope, error, sending, step) },
                    enabled = !sending.value,
                )
            }
            // Always shown in this view, whether the countdown or the resend button is showing.
            // Its reset of the repository's link error lets the same message later fire the effect
            // in MagicLinkForm again.
            GlimpseButton(
                "Use a different email",
                ColorMode.LIGHT,
                {
                    // Only the error and the step are cleared here. email.value is kept, so the
                    // field reopens holding the previous address.
                    authRepository.resetLinkState()
                    error.value = null
                    // Changing the step restarts the countdown effect in MagicLinkForm, which is
                    // keyed on it.
                    step.value = LoginStep.Email
                },
            )
        }
    }
}
