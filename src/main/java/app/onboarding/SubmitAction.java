/*
 * The submit handler for the access request. It starts a submission only if none is already
 * running and the form was valid when this action was built. It then logs a submit event and
 * launches SubmitWaitlistLambda on the given scope, handing over the repository, context and every
 * state holder. valid is a snapshot, while submittingState is checked live on each click, so an
 * action built for an invalid form stays inert until it is rebuilt.
 */
package app.onboarding;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.analytics.Analytics;
import app.auth.WaitlistApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitAction implements Function0<Unit> {

    /**
     * The states are held by reference. submittingState is read only when the click runs, not when
     * this action is built.
     */
    public SubmitAction(boolean valid, CoroutineScope scope, MutableState submittingState, MutableState errorMessageState, WaitlistApi repository,
            MutableState emailState, MutableState nameState, MutableState countryState, MutableState planState, MutableState exchangeState,
            MutableState uidState, MutableState notesState, MutableState submittedState, Context context,
            MutableState consentState, MutableState availabilityState) {
        this.valid = valid;
        this.scope = scope;
        this.submittingState = submittingState;
        this.errorMessageState = errorMessageState;
        this.repository = repository;
        this.emailState = emailState;
        this.nameState = nameState;
        this.countryState = countryState;
        this.planState = planState;
        this.exchangeState = exchangeState;
        this.uidState = uidState;
        this.notesState = notesState;
        this.submittedState = submittedState;
        this.context = context;
        this.consentState = consentState;
        this.availabilityState = availabilityState;
    }

    @Override
    public final Unit invoke() {
        // Submission starts only when submittingState reads false and valid is true; in every other
        // case the click does nothing.
        if (!(Boolean) this.submittingState.getValue()) {
            if (this.valid) {
                Analytics.logUiInteraction("access_request", "submit");
                // The launch uses the default start and adds no context of its own, so the
                // coroutine runs in the scope's context. The returned Job is dropped, so this
                // click can neither await nor cancel the submission.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitWaitlistLambda(this.submittingState, this.errorMessageState, this.repository, this.emailState, this.nameState, this.countryState, this.planState, this.exchangeState, this.uidState, this.notesState, this.submittedState, this.context, this.consentState, this.availabilityState));
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Fixed for the life of this instance; if the form becomes valid later, a new SubmitAction is
     * needed.
     */
    public final boolean valid;

    public final CoroutineScope scope;

    public final MutableState submittingState;

    public final MutableState errorMessageState;

    public final WaitlistApi repository;

    public final MutableState emailState;

    public final MutableState nameState;

    public final MutableState countryState;

    public final MutableState planState;

    public final MutableState exchangeState;

    public final MutableState uidState;

    public final MutableState notesState;

    public final MutableState submittedState;

    public final Context context;

    public final MutableState consentState;

    public final MutableState availabilityState;
}
