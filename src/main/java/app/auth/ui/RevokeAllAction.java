package app.auth.ui;

import async.CoroutineBuilders;
import async.CoroutineScope;

import scopes.ContextScope;

import app.analytics.Analytics;

import app.auth.SessionManager;
import app.auth.SessionManager2;

import runtime.MutableState;

import app.settings.RevokeAllSessions;

import common.AppUtils;

import lang.Unit;

import functions.Function0;

import java.util.List;

/**
 * One click handler shared by several variants, chosen by $userState. $repository and
 * $loadingState hold different types per variant, so each branch casts them to the type its
 * constructor stored.
 */
public final class RevokeAllAction implements Function0 {
    public final MutableState $confirmState;
    public final MutableState $errorState;
    public final Object $loadingState;
    public final Object $repository;
    public final CoroutineScope $scope;
    public final MutableState $sessionState;
    public final int $userState;

    /**
     * Constructor for variants 0 and 1: $repository is a SessionManager2 and $loadingState a
     * MutableState.
     */
    public RevokeAllAction(ContextScope contextScope, MutableState mutableState, MutableState mutableState2, SessionManager2 sessionManager2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.$userState = i;
        this.$scope = contextScope;
        this.$confirmState = mutableState;
        this.$errorState = mutableState2;
        this.$repository = sessionManager2;
        this.$sessionState = mutableState3;
        this.$loadingState = mutableState4;
    }

    @Override
    public final Object invoke() {
        Object obj = this.$loadingState;
        MutableState mutableState = this.$confirmState;
        int i = this.$userState;
        MutableState mutableState2 = this.$errorState;
        Object obj2 = this.$repository;
        MutableState mutableState3 = this.$sessionState;
        CoroutineScope coroutineScope = this.$scope;
        // Variants 0 and 1 submit the entered input; variant 2 asks for confirmation first, then revokes all sessions
        switch (i) {
            case 0:
                MutableState mutableState4 = (MutableState) obj;
                AppUtils.submitTrimmedInput((ContextScope) coroutineScope, mutableState, mutableState2, (SessionManager2) obj2, mutableState3, mutableState4);
                break;
            case 1:
                MutableState mutableState5 = (MutableState) obj;
                AppUtils.submitTrimmedInput((ContextScope) coroutineScope, mutableState, mutableState2, (SessionManager2) obj2, mutableState3, mutableState5);
                break;
            // Reached for every value except 0 and 1. The casts below need $repository to be a
            // SessionManager and $loadingState a List, which is what the second constructor
            // stores.
            default:
                // The first press only raises the confirm flag and clears any error. The revoke
                // launches on a later press while the flag is still true.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    mutableState2.setValue(null);
                    Analytics.logUiInteraction("security_detail", "confirm_revoke_all");
                    break;
                } else {
                    SessionManager sessionManager = (SessionManager) obj2;
                    List list = (List) obj;
                    // Launched in $scope without waiting; mask 3 leaves the context and start
                    // arguments at their defaults.
                    CoroutineBuilders.launch$default(coroutineScope, null, null, new RevokeAllSessions(list, mutableState3, sessionManager, mutableState, null), 3);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirm-then-revoke constructor: $userState is always 2, and the session list goes into
     * $loadingState.
     */
    public RevokeAllAction(ContextScope contextScope, MutableState mutableState, MutableState mutableState2, List list, MutableState mutableState3, SessionManager sessionManager) {
        this.$userState = 2;
        this.$scope = contextScope;
        this.$confirmState = mutableState;
        this.$errorState = mutableState2;
        this.$loadingState = list;
        this.$sessionState = mutableState3;
        this.$repository = sessionManager;
    }
}
