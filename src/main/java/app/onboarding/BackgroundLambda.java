/*
 * A composable body that picks a fill color from the resolved color schemes: accent when dark is
 * true, muted otherwise. It passes that color, a fixed modifier and a fixed shape value to a
 * drawing call.
 */
package app.onboarding;

import app.theme.ColorSchemes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackgroundLambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.o_2 composer = (R.o_2) obj;
        R.s_2 composerImpl;
        // If the low two bits of the change flags equal 2 and E() returns true, only T() is called
        // and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (R.s_2) composer).E()) {
            composerImpl.T();
        } else {
            d0.o_2 modifier = A2.A_2.k(androidx.compose.foundation.layout.c_2.k(d0.l_2.b, 7), E.e_2.b(999));
            long color;
            // Each branch calls a0 with its own constant before reading the scheme, and both
            // branches then reach the same r(false) call.
            if (dark) {
                composerImpl = (R.s_2) composer;
                composerImpl.a0(-1391706989);
                color = ColorSchemes.resolveColors(composerImpl).accent;
            } else {
                composerImpl = (R.s_2) composer;
                composerImpl.a0(-1391706447);
                color = ColorSchemes.resolveColors(composerImpl).muted;
            }
            composerImpl.r(false);
            z.n_2.a(androidx.compose.foundation.a_2.b(modifier, color, k0.N_2.a_3), composer, 0);
        }

        return Unit.INSTANCE;
    }

    public BackgroundLambda(boolean z) {
        this.dark = z;
    }

    public final boolean dark;
}
