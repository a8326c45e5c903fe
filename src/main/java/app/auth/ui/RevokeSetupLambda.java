/*
 * Reruns DeskScreens.tagLabel with a captured string and long, so the composer can redraw that
 * label alone.
 */
package app.auth.ui;

import runtime.Composer;
import runtime.ComposerHelper;

import lang.Unit;

import functions.Function2;

public final class RevokeSetupLambda implements Function2 {
    public final String $$dirty;
    public final int $$dirty1;
    public final long $rebuildCache;

    public RevokeSetupLambda(int i, long j, String str) {
        this.$$dirty = str;
        this.$rebuildCache = j;
        this.$$dirty1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The int $$dirty1 is the change mask here; the String $$dirty is the first tagLabel
        // argument.
        int updateChangedFlags = ComposerHelper.updateChangedFlags(this.$$dirty1 | 1);
        DeskScreens.tagLabel(this.$$dirty, this.$rebuildCache, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
