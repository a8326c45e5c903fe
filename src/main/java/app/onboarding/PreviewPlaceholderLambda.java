/*
 * A composable body that hands a fixed prompt string to M1_2.b, with null or zero for almost every
 * other argument. One shared INSTANCE serves all callers.
 */
package app.onboarding;

import O.M1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda rendering the optional notes label. */
public final class PreviewPlaceholderLambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.o_2 composer = (R.o_2) obj;
        R.s_2 composerImpl;
        // If the low two bits of the flags equal 2 and E() returns true, only T() is called and
        // the prompt is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (R.s_2) composer).E()) {
            composerImpl.T();
        } else {
            M1_2.b("Anything we should know? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }

        return Unit.INSTANCE;
    }

    public static final PreviewPlaceholderLambda INSTANCE = new PreviewPlaceholderLambda();
}
