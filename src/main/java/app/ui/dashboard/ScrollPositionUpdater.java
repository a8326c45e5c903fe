/*
 * Reacts to a transform gesture by rescaling a stored count against the zoom factor. Centroid, pan
 * and rotation are cast but do not affect the result.
 */
package app.ui.dashboard;

import app.ui.compose.ComposeHelpers;

import java.util.List;

public final class ScrollPositionUpdater implements u6.g_2 {
    public final List items;
    public final R.h0_2 visibleCount;

    public ScrollPositionUpdater(List items, R.h0_2 visibleCount) {
        this.items = items;
        this.visibleCount = visibleCount;
    }

    @Override
    public final Object invoke(Object centroidObject, Object panObject, Object zoomObject, Object rotationObject) {
        j0.c_2 centroid = (j0.c_2) centroidObject;
        j0.c_2 pan = (j0.c_2) panObject;
        float floatValue = ((Float) zoomObject).floatValue();
        ((Float) rotationObject).floatValue();
        // A zoom of exactly 1, or one not above 0, changes nothing, which also avoids dividing by
        // zero. For example, g() of 60 and a zoom of 2 give 30 before rounding, and with 100 items
        // the bounds handed over are 20 and 100.
        if (floatValue != 1.0f && floatValue > 0.0f) {
            R.h0_2 glanceState = this.visibleCount;
            int roundToInt = ComposeHelpers.roundToInt(glanceState.g() / floatValue);
            Integer num = 20;
            List list = this.items;
            int intValue = num.intValue();
            // Keeps the zoomed count between min(20, size) and size
            glanceState.i(p7.d_2.w(roundToInt, Math.min(intValue, list.size()), list.size()));
        }
        return h6.A_2.a;
    }
}
