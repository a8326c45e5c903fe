/*
 * Reruns DeskScreens.statCard with the values captured at construction, so the composer can redraw
 * that card alone; invoke takes the Composer and an Integer it unboxes but never uses.
 */
package app.auth.ui;

import runtime.Composer;
import runtime.ComposerHelper;

import layout.Modifier;

import lang.Unit;

import functions.Function2;

public final class ChartStyleSetupLambda implements Function2 {
    public final int $$dirty;
    public final long $chartStyle;
    public final String $isLoggedIn;
    public final Modifier $preferences;
    public final ChartStyle $repository;
    public final String $result;

    public ChartStyleSetupLambda(String str, String str2, long j, ChartStyle chartStyle, Modifier modifier, int i) {
        this.$result = str;
        this.$isLoggedIn = str2;
        this.$repository = chartStyle;
        this.$chartStyle = j;
        this.$preferences = modifier;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored mask of 0 reaches it as 1 and
        // a mask of 6 as 7.
        int updateChangedFlags = ComposerHelper.updateChangedFlags(this.$$dirty | 1);
        String str = this.$result;
        String str2 = this.$isLoggedIn;
        ChartStyle chartStyle = this.$repository;
        // The long stored as $chartStyle goes third and the ChartStyle stored as $repository
        // fourth.
        DeskScreens.statCard(str, str2, this.$chartStyle, chartStyle, this.$preferences, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
