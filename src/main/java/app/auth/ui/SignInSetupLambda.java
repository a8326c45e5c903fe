/*
 * Reruns AppUtils.showLabelledValue with two strings and a long captured at construction, so the
 * composer can redraw that item alone.
 */
package app.auth.ui;

import runtime.Composer;
import runtime.ComposerHelper;

import common.AppUtils;

import lang.Unit;

import functions.Function2;

public final class SignInSetupLambda implements Function2 {
    public final int $flags;
    public final String $result;
    public final String $result2;
    public final long $state;
    public final int $visibility2;

    public SignInSetupLambda(String str, String str2, long j, int i, int i2) {
        this.$result = str;
        this.$result2 = str2;
        this.$state = j;
        this.$visibility2 = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // $visibility2 is the change mask and gets bit 0 set; $flags goes through unchanged as the
        // last argument, after the composer and the updated mask.
        int updateChangedFlags = ComposerHelper.updateChangedFlags(this.$visibility2 | 1);
        String str = this.$result;
        String str2 = this.$result2;
        long j = this.$state;
        int i = this.$flags;
        AppUtils.showLabelledValue(str, str2, j, (Composer) obj, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
