/*
 * On each position callback, turns the offset into the nearest point index and stores that index
 * in selectedIndex.
 */
package app.ui.dashboard;

import app.ui.compose.ComposeHelpers;

import java.util.List;

public final class SelectedIndexUpdater implements u6.c_2 {
    public final float step;
    public final List points;
    public final R.c0_2 selectedIndex;

    public SelectedIndexUpdater(float step, List points, R.c0_2 selectedIndex) {
        this.step = step;
        this.points = points;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object offsetObject) {
        // The offset's packed a_3 value goes through j0.c_2.e and then, with step and points, into
        // ComposeHelpers.nearestIndex. The Integer that call returns is written without a further
        // check.
        long position = ((j0.c_2) offsetObject).a_3;
        Integer nearestIndex = ComposeHelpers.nearestIndex(j0.c_2.e(position), this.step, this.points);
        this.selectedIndex.setValue(nearestIndex);
        return h6.A_2.a;
    }
}
