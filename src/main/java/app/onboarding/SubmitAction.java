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
     * The states are held by reference. hasInput is read only when the click runs, not when this
     * action is built.
     */
    public SubmitAction(boolean loading, CoroutineScope scope, MutableState hasInput, MutableState submittingState, WaitlistApi repository,
            MutableState nameState, MutableState emailState, MutableState companyState, MutableState planState, MutableState regionState,
            MutableState useCaseState, MutableState roleState, MutableState submittedState, Context context,
            MutableState marketingOptInState, MutableState availabilityState) {
        this.loading = loading;
        this.scope = scope;
        this.hasInput = hasInput;
        this.submittingState = submittingState;
        this.repository = repository;
        this.nameState = nameState;
        this.emailState = emailState;
        this.companyState = companyState;
        this.planState = planState;
        this.regionState = regionState;
        this.useCaseState = useCaseState;
        this.roleState = roleState;
        this.submittedState = submittedState;
        this.context = context;
        this.marketingOptInState = marketingOptInState;
        this.availabilityState = availabilityState;
    }

    @Override
    public final Unit invoke() {
        // Submission starts only when the hasInput state reads false and loading is true; in every
        // other case the click does nothing.
        if (!(Boolean) this.hasInput.getValue()) {
            boolean booleanValue = this.loading;
            if (booleanValue) {
                Analytics.logUiInteraction("access_request", "submit");
                // The submit event is logged before the coroutine is launched, so it is counted
                // even if the request later fails.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitWaitlistLambda(this.hasInput, this.submittingState, this.repository, this.nameState, this.emailState, this.companyState, this.planState, this.regionState, this.useCaseState, this.roleState, this.submittedState, this.context, this.marketingOptInState, this.availabilityState));
            }
        }

        return Unit.INSTANCE;
    }

    public final boolean loading;

    public final CoroutineScope scope;

    public final MutableState hasInput;

    public final MutableState submittingState;

    public final WaitlistApi repository;

    public final MutableState nameState;

    public final MutableState emailState;

    public final MutableState companyState;

    public final MutableState planState;

    public final MutableState regionState;

    public final MutableState useCaseState;

    public final MutableState roleState;

    public final MutableState submittedState;

    public final Context context;

    public final MutableState marketingOptInState;

    public final MutableState availabilityState;
}
