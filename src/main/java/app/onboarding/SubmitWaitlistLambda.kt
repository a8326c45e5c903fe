/*
 * Submits the waitlist form in one suspend call. It raises the submitting flag, builds a request
 * body from the field states and sends it. It then maps the response code and text to a
 * SubmitResult and writes the outcome into the submitted and error states. Each outcome logs one
 * analytics event, and the captcha outcome also opens a web page. The submitting flag is set first
 * and cleared last, so a screen can gate its button on it.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.auth.Exchange
import app.auth.PlanType
import app.auth.SubmitResult
import app.auth.WaitlistApi
import app.form.FormComponents
import app.ui.LinkUtils
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto
import com.zenvilor.app.data.dto.WaitlistSubmitBody
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class SubmitWaitlistLambda(
    val submittingState: MutableState<Boolean>,
    val errorMessageState: MutableState<String?>,
    val repository: WaitlistApi,
    val emailState: MutableState<String>,
    val nameState: MutableState<String>,
    val countryState: MutableState<String>,
    val planState: MutableState<PlanType>,
    val exchangeState: MutableState<Exchange>,
    val uidState: MutableState<String>,
    val notesState: MutableState<String>,
    val submittedState: MutableState<Boolean>,
    val context: Context,
    val consentState: MutableState<Boolean>,
    val availabilityState: MutableState<WaitlistAvailabilityDto?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        submittingState.value = true
        // Clearing the message first keeps a stale error from showing beside the new result.
        errorMessageState.value = null
        // Blank optional fields are sent as null. The e-mail is always sent, even when empty. role
        // is sent only for Paid, and exchange and UID only for Free.
        val body = WaitlistSubmitBody(
            email = emailState.value.trim(),
            name = nameState.value.trim().let { if (it.isBlank()) null else it },
            country = countryState.value.trim().let { if (it.isBlank()) null else it },
            role = if (planState.value != PlanType.Paid) null else "paid_plan_notify",
            exchange = if (planState.value != PlanType.Free) null else exchangeState.value.name.lowercase(Locale.ROOT),
            exchangeUid = if (planState.value != PlanType.Free) null else uidState.value.trim().let { v -> if (v.isBlank()) null else v },
            notes = notesState.value.trim().let { if (it.isBlank()) null else it },
        )

        // Any exception from the call becomes code 0 with empty text, which matches no earlier
        // branch and ends in Retry.
        val response = runCatching { repository.submitWaitlist(body) }.getOrElse { 0 to "" }
        val code = response.first
        val raw = response.second
        // Branch order decides overlaps. A 2xx wins even if the text says already. A 409, or any
        // text containing already, is Duplicate before the 400 checks, so a 400 saying already is
        // Duplicate. A 400 with security check is CaptchaRequired, any other 400 is FieldError,
        // and 500 is Retry.
        val outcomeName = when {
            code in 200..299 -> SubmitResult.Success
            code == 409 || raw.contains("already", ignoreCase = true) -> SubmitResult.Duplicate
            code == 400 && raw.contains("security check", ignoreCase = true) -> SubmitResult.CaptchaRequired
            code == 400 -> SubmitResult.FieldError
            else -> SubmitResult.Retry
        }
        when (outcomeName) {
            SubmitResult.Success -> {
                submittedState.value = true
                errorMessageState.value = null
                Analytics.logEvent("access_request_success")
            }
            SubmitResult.Duplicate -> {
                // A duplicate still counts as submitted, so the done state shows together with the
                // message.
                submittedState.value = true
                errorMessageState.value = "You already have an access request open."
                Analytics.logEvent("access_request_duplicate")
            }
            SubmitResult.CaptchaRequired -> {
                errorMessageState.value = "Finish the security check on the web."
                Analytics.logEvent("access_request_captcha")
                LinkUtils.openLink(context, "https://product.example/waitlist?source=android-app")
            }
            SubmitResult.FieldError -> {
                // The field error is rebuilt locally from the current inputs, consent and
                // availability, not taken from the server text.
                errorMessageState.value = FormComponents.fieldErrorMessage(
                    emailState.value,
                    nameState.value,
                    countryState.value,
                    planState.value,
                    uidState.value,
                    consentState.value,
                    availabilityState.value,
                )
                Analytics.logEvent("access_request_field_error")
            }
            SubmitResult.Retry -> {
                errorMessageState.value = "Couldn't reach the access form. Try again in a moment."
                Analytics.logEvent("access_request_retry")
            }
        }
        // Every outcome branch falls through to here, which releases the flag set at the start.
        submittingState.value = false
    }
}
