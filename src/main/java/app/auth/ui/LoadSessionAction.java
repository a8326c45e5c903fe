/*
 * Callback that starts session loading without blocking its caller: invoke launches a
 * LoadSessionCoroutine on the captured scope and returns at once. The coroutine receives the login
 * flag, service holder, shared preferences and eight mutable states, shared with whoever created
 * them, so results come back through those states rather than a return value.
 */
package app.auth.ui;

import async.CoroutineBuilders;
import async.CoroutineScope;

import app.auth.ServiceHolder;

import runtime.MutableState;

import android.content.SharedPreferences;

import lang.Unit;

import functions.Function0;

public final class LoadSessionAction implements Function0 {
    public final MutableState $confirmState;
    public final MutableState $errorState;
    public final boolean $isLoggedIn;
    public final MutableState $linkState;
    public final MutableState $loadingState;
    public final ServiceHolder $prefs;
    public final MutableState $resultState;
    public final CoroutineScope $scope;
    public final MutableState $sessionState;
    public final SharedPreferences $sharedPreferences;
    public final MutableState $stepState;
    public final MutableState $userState;

    public LoadSessionAction(CoroutineScope coroutineScope, boolean z, MutableState mutableState, ServiceHolder serviceHolder, SharedPreferences sharedPreferences, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.$scope = coroutineScope;
        this.$isLoggedIn = z;
        this.$userState = mutableState;
        this.$prefs = serviceHolder;
        this.$sharedPreferences = sharedPreferences;
        this.$loadingState = mutableState2;
        this.$errorState = mutableState3;
        this.$sessionState = mutableState4;
        this.$linkState = mutableState5;
        this.$confirmState = mutableState6;
        this.$stepState = mutableState7;
        this.$resultState = mutableState8;
    }

    @Override
    public final Object invoke() {
        // Each call starts a separate coroutine, and nothing here waits for or cancels an earlier
        // one. The mask 3 leaves the two nulls to their defaults, and the block gets every
        // captured value except the scope, in constructor order.
        CoroutineBuilders.launch$default(this.$scope, null, null, new LoadSessionCoroutine(this.$isLoggedIn, this.$userState, this.$prefs, this.$sharedPreferences, this.$loadingState, this.$errorState, this.$sessionState, this.$linkState, this.$confirmState, this.$stepState, this.$resultState, null), 3);
        return Unit.INSTANCE;
    }
}
