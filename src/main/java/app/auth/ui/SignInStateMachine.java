/*
 * Saved state for a suspended refreshDesk call: one boolean, ten object slots, the resumed result
 * and the label counter.
 */
package app.auth.ui;

import runtime.MutableState;

import coroutines.Continuation;

import internal.ContinuationImpl;

// Continuation of DeskScreens.refreshDesk, holding its locals across suspensions
public final class SignInStateMachine extends ContinuationImpl {
    public boolean Z$0;
    public MutableState L$0;
    public Object L$1;
    public Object L$2;
    public MutableState L$3;
    public MutableState L$4;
    public MutableState L$5;
    public MutableState L$6;
    public MutableState L$7;
    public MutableState L$8;
    public MutableState L$9;
    public Object result;
    public int label;

    public SignInStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before refreshDesk is entered again; all its other
        // arguments here are null or false, so this continuation is the only value passed through.
        this.label |= Integer.MIN_VALUE;
        return DeskScreens.refreshDesk(false, null, null, null, null, null, null, null, null, null, null, this);
    }
}
