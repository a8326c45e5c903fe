/*
 * Reruns one of two title-and-value composables with the same captured strings and modifier,
 * picking DeskScreens.captionWithValue or ComposeUtils.TitleSubtitle by an int fixed at
 * construction.
 */
package app.auth.ui;

import runtime.Composer;
import runtime.ComposerHelper;

import app.ui.desk.ComposeUtils;

import layout.Modifier;

import lang.Unit;

import functions.Function2;

public final class SignInSetupLambda2 implements Function2 {
    public final int $$dirty;
    public final Modifier $appName;
    public final String $result;
    public final String $result2;
    public final int $statusBarPadding;

    public SignInSetupLambda2(String str, String str2, Modifier modifier, int i, int i2) {
        this.$statusBarPadding = i2;
        this.$result = str;
        this.$result2 = str2;
        this.$appName = modifier;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.$appName;
        int updateChangedFlags = ComposerHelper.updateChangedFlags(this.$$dirty | 1);
        // The locals swap names: str2 holds $result and is passed first, so the first constructor
        // string is the first argument in both branches.
        String str = this.$result2;
        String str2 = this.$result;
        // Only 0 selects captionWithValue; any other value, such as 1 or -1, selects
        // TitleSubtitle.
        switch (this.$statusBarPadding) {
            case 0:
                ((Integer) obj2).intValue();
                DeskScreens.captionWithValue(str2, str, modifier, (Composer) obj, updateChangedFlags);
                break;
            default:
                ((Integer) obj2).intValue();
                ComposeUtils.TitleSubtitle(str2, str, modifier, (Composer) obj, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
