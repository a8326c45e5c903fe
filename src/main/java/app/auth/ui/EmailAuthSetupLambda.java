/*
 * Reruns DeskScreens.chatPrompt with a TradeMatePreviewState, two booleans, a callback and a
 * modifier captured at construction, so the composer can redraw that prompt on its own.
 */
package app.auth.ui;

import app.auth.TradeMatePreviewState;

import runtime.Composer;
import runtime.ComposerHelper;

import layout.Modifier;

import lang.Unit;

import functions.Function0;
import functions.Function2;

public final class EmailAuthSetupLambda implements Function2 {
    public final int $$dirty;
    public final TradeMatePreviewState $authState;
    public final boolean $content;
    public final Function0 $currency;
    public final boolean $currentValue;
    public final Modifier $preview;

    public EmailAuthSetupLambda(TradeMatePreviewState tradeMatePreviewState, boolean z, boolean z2, Function0 function0, Modifier modifier, int i) {
        this.$authState = tradeMatePreviewState;
        this.$content = z;
        this.$currentValue = z2;
        this.$currency = function0;
        this.$preview = modifier;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the stored mask is set before updateChangedFlags, and the Integer argument is
        // only unboxed, never used.
        int updateChangedFlags = ComposerHelper.updateChangedFlags(this.$$dirty | 1);
        // Arguments follow the constructor order.
        DeskScreens.chatPrompt(this.$authState, this.$content, this.$currentValue, this.$currency, this.$preview, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
