package app.onboarding;

import android.content.Context;

import app.analytics.Analytics;
import app.auth.WaitlistApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitAction implements Function0 {

    /**
     * The states are held by reference. hasInput is read only when the click runs, not when this
     * action is built.
     */
    public SubmitAction(boolean loading, L6.c_2 scope, R.c0_2 hasInput, R.c0_2 submittingState, WaitlistApi repository,
            R.c0_2 nameState, R.c0_2 emailState, R.c0_2 companyState, R.c0_2 planState, R.c0_2 regionState,
            R.c0_2 useCaseState, R.c0_2 roleState, R.c0_2 submittedState, Context context,
            R.c0_2 marketingOptInState, R.c0_2 availabilityState) {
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
    public final Object invoke() {
        // Submission starts only when the hasInput state reads false and loading is true; in every
        // other case the click does nothing.
        if (!(Boolean) this.hasInput.getValue()) {
            boolean booleanValue = this.loading;
            if (booleanValue) {
                Analytics.logUiInteraction("access_request", "submit");
                // The submit event is logged before the coroutine is launched, so it is counted
                // even if the request later fails.
                G6.I_2.z(this.scope, null, null, new SubmitWaitlistLambda(this.hasInput, this.submittingState, this.repository, this.nameState, this.emailState, this.companyState, this.planState, this.regionState, this.useCaseState, this.roleState, this.submittedState, this.context, this.marketingOptInState, this.availabilityState, null), 3);
            }
        }

        return Unit.INSTANCE;
    }

    public final boolean loading;

    public final CoroutineScope scope;

    public final R.c0_2 hasInput;

    public final R.c0_2 submittingState;

    public final WaitlistApi repository;

    public final R.c0_2 nameState;

    public final R.c0_2 emailState;

    public final R.c0_2 companyState;

    public final R.c0_2 planState;

    public final R.c0_2 regionState;

    public final R.c0_2 useCaseState;

    public final R.c0_2 roleState;

    public final R.c0_2 submittedState;

    public final Context context;

    public final R.c0_2 marketingOptInState;

    public final R.c0_2 availabilityState;
}
