/*
 * Holds a single static Z.a_2 that wraps the PagerPageContent singleton under a fixed key.
 */
package app.onboarding;

public abstract class DefaultComposables {

    /** Cached composable lambda. */
    public static final Z.a_2 composableLambda = new Z.a_2(false, 1872010597, PagerPageContent.INSTANCE);
}
