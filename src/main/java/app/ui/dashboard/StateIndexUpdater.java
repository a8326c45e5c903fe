/*
 * On each drag callback, updates selectedIndex to the point nearest the pointer change's position.
 */
package app.ui.dashboard;

import app.ui.compose.ComposeHelpers;

import java.util.List;

public final class StateIndexUpdater implements u6.e_2 {
    public final float step;
    public final List points;
    public final R.c0_2 selectedIndex;

    public StateIndexUpdater(float step, List points, R.c0_2 selectedIndex) {
        this.step = step;
        this.points = points;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object changeObject, Object dragObject) {
        w0.q_2 change = (w0.q_2) changeObject;
        j0.c_2 dragAmount = (j0.c_2) dragObject;
        // Only change.c feeds nearestIndex, through j0.c_2.e together with step and points.
        // dragAmount plays no part, so the index follows the pointer's position and not the drag
        // distance.
        Integer nearestIndex = ComposeHelpers.nearestIndex(j0.c_2.e(change.c), this.step, this.points);
        this.selectedIndex.setValue(nearestIndex);
        return h6.A_2.a;
    }
}
