/*
 * Two static Z.a_2 values, created once at class load, wrap the PreviewPlaceholderLambda and
 * AccessBenefitsPanel singletons under fixed integer keys.
 */
package app.onboarding;

/**
 * Cached composable lambdas.
 */
public abstract class ComposableCache {

    public static final Z.a_2 lambdaOne;

    public static final Z.a_2 lambdaTwo;

    static {
        lambdaOne = new Z.a_2(false, -1892873397, PreviewPlaceholderLambda.INSTANCE);
        lambdaTwo = new Z.a_2(false, -1951947552, AccessBenefitsPanel.INSTANCE);
    }
}
