/*
 * A composable body that builds a new OnboardingPanel on every run. It passes the context, scope,
 * WaitlistApi, dismiss callback and twelve state holders into the panel unchanged. It then hands
 * the panel, wrapped by Z.b_2.c under a fixed key, to w6.a_2.m together with the current composer.
 * None of the states are read here; they are only passed through. The constructor arguments are
 * positional, so their order must match the order of OnboardingPanel's parameters exactly.
 */
package app.onboarding;

import android.content.Context;

import app.auth.WaitlistApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ContentLambda implements Function2 {

    /**
     * The scope arrives as L6.c_2 but is stored in a CoroutineScope field, so L6.c_2 has to be a
     * CoroutineScope. invoke casts the field back to L6.c_2, which always succeeds because only
     * this constructor sets it.
     */
    public ContentLambda(Context context, L6.c_2 scope, WaitlistApi repository, Function0 onDismiss,
            R.c0_2 emailState, R.c0_2 overrideState, R.c0_2 nameState, R.c0_2 countryState, R.c0_2 intentState,
            R.c0_2 exchangeState, R.c0_2 exchangeUidState, R.c0_2 headlineState, R.c0_2 consentState,
            R.c0_2 marketingOptInState, R.c0_2 submittingState, R.c0_2 extraState) {
        this.context = context;
        this.scope = scope;
        this.repository = repository;
        this.onDismiss = onDismiss;
        this.emailState = emailState;
        this.overrideState = overrideState;
        this.nameState = nameState;
        this.countryState = countryState;
        this.intentState = intentState;
        this.exchangeState = exchangeState;
        this.exchangeUidState = exchangeUidState;
        this.headlineState = headlineState;
        this.consentState = consentState;
        this.marketingOptInState = marketingOptInState;
        this.submittingState = submittingState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.o_2 composer = (R.o_2) obj;
        R.s_2 composerImpl;
        // If the low two bits of the change flags equal 2 and E() returns true, only T() is called
        // and no panel is built.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (R.s_2) composer).E()) {
            composerImpl.T();
        } else {
            // Apart from the composer and the wrapped panel, every argument is a constant. Between
            // runs, only the contents of the captured states can differ.
            w6.a_2.m(
                    null,
                    true,
                    null,
                    0.0F,
                    Z.b_2.c(249933093, new OnboardingPanel(
                            this.context,
                            (L6.c_2) this.scope,
                            this.repository,
                            this.onDismiss,
                            this.emailState,
                            this.overrideState,
                            this.nameState,
                            this.countryState,
                            this.intentState,
                            this.exchangeState,
                            this.exchangeUidState,
                            this.headlineState,
                            this.consentState,
                            this.marketingOptInState,
                            this.submittingState,
                            this.extraState
                    ), composer),
                    composer,
                    24624,
                    13
            );
        }

        return Unit.INSTANCE;
    }

    /**
     * Every field is final, set once by the constructor and forwarded on each invoke.
     */
    public final Context context;

    public final CoroutineScope scope;

    public final WaitlistApi repository;

    public final Function0 onDismiss;

    public final R.c0_2 emailState;

    public final R.c0_2 overrideState;

    public final R.c0_2 nameState;

    public final R.c0_2 countryState;

    public final R.c0_2 intentState;

    public final R.c0_2 exchangeState;

    public final R.c0_2 exchangeUidState;

    public final R.c0_2 headlineState;

    public final R.c0_2 consentState;

    public final R.c0_2 marketingOptInState;

    public final R.c0_2 submittingState;

    public final R.c0_2 extraState;
}
