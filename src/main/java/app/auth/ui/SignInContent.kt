package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import auth.SessionsViewModel
import auth.SignInViewModel
import buttons.ButtonTone
import buttons.PillButton
import buttons.PillStyle
import buttons.staggeredEntrance
import com.zenvilor.app.data.dto.SessionDto
import components.ActionButton
import components.LabeledValue
import components.Panel
import components.SectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.StatusHeadline
import theme.AppTheme
import theme.SecondaryFontFamily

/**
 * Sign-in card with the email step, followed by the guest option.
 */
@Composable
fun SignInContent(
    viewModel: SignInViewModel,
    scope: CoroutineScope,
    step: MutableState<SignInStep>,
    email: MutableState<String>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Panel(modifier = Modifier.staggeredEntrance(2), padding = 18) {
            EmailStep(viewModel, scope, step, email, error, sending, resendCountdown)
        }
        PillButton(
            "Continue as guest",
            PillStyle.LIGHT,
            { viewModel.continueAsGuest() },
            Modifier.staggeredEntrance(3),
        )
    }
}

/**
 * Email entry while [step] is [SignInStep.Email], otherwise the "link sent"
 * acknowledgement with resend and change-email actions.
 */
@Composable
fun EmailStep(
    viewModel: SignInViewModel,
    scope: CoroutineScope,
    step: MutableState<SignInStep>,
    email: MutableState<String>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
    resendCountdown: MutableState<Int>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // Every step other than Email shows the link-sent view.
        if (step.value == SignInStep.Email) {
            SectionHeader("Email sign-in")
            // Editing the address drops any shown error, so a message from an earlier send doesn't
            // linger.
            OutlinedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    error.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = SecondaryFontFamily),
                label = { Text("Email") },
                placeholder = { Text("you@example.com") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.ink,
                    unfocusedTextColor = AppTheme.colors.ink,
                    focusedContainerColor = AppTheme.colors.surface,
                    unfocusedContainerColor = AppTheme.colors.surface,
                    cursorColor = AppTheme.colors.accent,
                    focusedBorderColor = AppTheme.colors.accent,
                    unfocusedBorderColor = AppTheme.colors.border,
                    focusedLabelColor = AppTheme.colors.muted,
                    unfocusedLabelColor = AppTheme.colors.muted,
                ),
            )
            val externalError = error.value
            if (externalError != null) {
                Text(externalError, color = AppTheme.colors.error, style = MaterialTheme.typography.bodySmall)
            }
            PillButton(
                "Email me a magic link",
                PillStyle.DARK,
                {
                    // The send button is disabled while sending is true. The step moves to
                    // LinkSent only when sendMagicLink returns null, and any other return is shown
                    // as the error message.
                    scope.launch {
                        sending.value = true
                        error.value = viewModel.sendMagicLink(email.value)
                        sending.value = false
                        if (error.value == null) step.value = SignInStep.LinkSent
                    }
                },
                enabled = !sending.value,
            )
        } else {
            SectionHeader("Link sent", AppTheme.colors.highlight, true)
            StatusHeadline("Magic link sent.", "Check your inbox.", 20.sp)
            val sentTo = email.value
            // A blank address falls back to generic wording instead of an empty value.
            LabeledValue("Sent to", if (sentTo.isBlank()) "your inbox" else sentTo)
            val externalError = error.value
            if (externalError != null) {
                Text(externalError, color = AppTheme.colors.error, style = MaterialTheme.typography.bodySmall)
            }
            // Any positive countdown replaces the resend button, so a resend is only possible once
            // it reaches zero.
            val remaining = resendCountdown.value
            if (remaining > 0) {
                // Remaining wait before resending, shown as m:ss
                Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                    // Splits whole seconds into minutes and zero-padded seconds, so 75 shows as
                    // "1:15" and 5 as "0:05".
                    Text(
                        "Resend · ${resendCountdown.value / 60}:${(resendCountdown.value % 60).toString().padStart(2, '0')}",
                        color = AppTheme.colors.muted,
                        style = MaterialTheme.typography.labelLarge.copy(fontFamily = SecondaryFontFamily),
                    )
                }
            } else {
                PillButton(
                    "Resend magic link",
                    PillStyle.LIGHT,
                    {
                        // Resending stays on this step. A non-null result appears in the error
                        // text above, and null clears an earlier error.
                        scope.launch {
                            sending.value = true
                            error.value = viewModel.sendMagicLink(email.value)
                            sending.value = false
                        }
                    },
                    enabled = !sending.value,
                )
            }
            PillButton(
                "Use a different email",
                PillStyle.LIGHT,
                {
                    // Only the error and the step are cleared here. email.value is kept, so the
                    // field reopens holding the previous address.
                    viewModel.reset()
                    error.value = null
                    step.value = SignInStep.Email
                },
            )
        }
    }
}
