package app.onboarding;

import app.main.DependencyProvider;

/** Composition locals with their default-value factories. */
public abstract class ProviderHolder {

    public static final R.Y0_2 optionsState;

    public static final R.Y0_2 statusState;

    static {
        // Both locals are created at class load, each with its own DependencyProvider instance.
        DependencyProvider kThree = new DependencyProvider(14);
        optionsState = new R.Y0_2(kThree);
        DependencyProvider kFour = new DependencyProvider(15);
        statusState = new R.Y0_2(kFour);
    }
}
