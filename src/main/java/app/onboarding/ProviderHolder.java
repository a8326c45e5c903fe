/*
 * Creates two static composition locals at class load, requestAccess and statusState. Each takes
 * as its default a DependencyProvider built from a distinct integer, 14 and 15. Because these are
 * static locals, changing a provided value recomposes the whole providing subtree, not just its
 * readers.
 */
package app.onboarding;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.main.DependencyProvider;

/** Composition locals with their default-value factories. */
public abstract class ProviderHolder {

    public static final ProvidableCompositionLocal requestAccess;

    public static final ProvidableCompositionLocal statusState;

    static {
        DependencyProvider kThree = new DependencyProvider(14);
        requestAccess = CompositionLocalKt.staticCompositionLocalOf(kThree);
        DependencyProvider kFour = new DependencyProvider(15);
        statusState = CompositionLocalKt.staticCompositionLocalOf(kFour);
    }
}
