/*
 * Handles a sign-in screen tap as a no-argument callback whose branch is fixed at construction: it
 * either clears a pending sign-in through AuthRepository or leaves sign-in as a guest.
 */
package app.auth.ui;

import app.analytics.Analytics;

import app.auth.GuestAuthState;
import app.auth.AuthRepository;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Click handler keyed by kind. Values 0 to 3 reset a pending sign-in, and 0 also logs the
 * tap. Any other value switches to guest mode.
 */
public final class ContinueGuestAction implements Function0<Unit> {
    public final AuthRepository authRepository;
    /**
     * Selects the switch branch on every invoke and never changes after construction.
     */
    public final int kind;

    public ContinueGuestAction(AuthRepository authRepository, int kind) {
        this.kind = kind;
        this.authRepository = authRepository;
    }

    @Override
    public final Unit invoke() {
        // Kinds 1 to 3 behave alike; 4 or -1, for example, reach default and switch to guest mode.
        switch (this.kind) {
            case 0:
                Analytics.logUiInteraction("guest_locked_tab", "sign_in");
                this.authRepository.resetIfPending();
                break;
            case 1:
                this.authRepository.resetIfPending();
                break;
            case 2:
                this.authRepository.resetIfPending();
                break;
            case 3:
                this.authRepository.resetIfPending();
                break;
            default:
                Analytics.logUiInteraction("sign_in", "continue_guest");
                this.authRepository.resetLinkState();
                // Runs after resetLinkState, so anything reacting to the guest state sees link
                // state already reset.
                this.authRepository.getAuthState().setValue(GuestAuthState.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
