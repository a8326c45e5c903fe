/*
 * Coroutine body that commits an entered email. It reads the email input state and, when a value
 * exists, writes LoginStep.Email into one state and the email string into another. invoke builds a
 * fresh instance through create and runs the body at once; since the body has no suspension point,
 * it finishes before invoke returns.
 */
package app.auth.ui;

import async.CoroutineScope;

import runtime.MutableState;
import runtime.ObservableState;

import lang.ResultUtil;
import lang.Unit;

import coroutines.Continuation;

import internal.SuspendLambda;

import functions.Function2;

public final class EmailSubmitCoroutine extends SuspendLambda implements Function2 {
    public final ObservableState $emailInput;
    public final MutableState $emailSentState;
    public final MutableState $screenState;

    public EmailSubmitCoroutine(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$emailInput = mutableState;
        this.$emailSentState = mutableState2;
        this.$screenState = mutableState3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any state is touched.
        ResultUtil.throwOnFailure(obj);
        String strValue = (String) this.$emailInput.getValue();
        // A null input leaves both states unchanged; an empty string still passes.
        if (strValue != null) {
            this.$emailSentState.setValue(LoginStep.Email);
            this.$screenState.setValue(strValue);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmailSubmitCoroutine((MutableState) this.$emailInput, this.$emailSentState, this.$screenState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmailSubmitCoroutine emailSubmitCoroutine = (EmailSubmitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        emailSubmitCoroutine.invokeSuspend(unit);
        return unit;
    }
}
