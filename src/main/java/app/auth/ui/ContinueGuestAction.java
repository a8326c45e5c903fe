package app.auth.ui;

import app.analytics.Analytics;

import app.auth.GuestAuthState;
import app.auth.SessionManager2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Click handler keyed by kind. Values 0 to 3 reset a pending sign-in, and 0 also logs the
 * tap. Any other value switches to guest mode.
 */
public final class ContinueGuestAction implements Function0<Unit> {
    public final SessionManager2 authRepository;
    public final int kind;

    public ContinueGuestAction(SessionManager2 sessionManager2, int kind) {
        this.kind = kind;
        this.authRepository = sessionManager2;
    }

    @Override
    public final Unit invoke() {
        SessionManager2 sessionManager2 = this.authRepository;
        switch (this.kind) {
            case 0:
                Analytics.logUiInteraction("guest_locked_tab", "sign_in");
                sessionManager2.resetIfPending();
                break;
            case 1:
                sessionManager2.resetIfPending();
                break;
            case 2:
                sessionManager2.resetIfPending();
                break;
            case 3:
                sessionManager2.resetIfPending();
                break;
            default:
                Analytics.logUiInteraction("sign_in", "continue_guest");
                // The link state is reset before the auth state is set to guest.
                sessionManager2.resetLinkState();
                sessionManager2.getAuthState().setValue(GuestAuthState.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
