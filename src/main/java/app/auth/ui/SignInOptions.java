/*
 * Two composable lambdas built once at class load and shared by all callers, both wrapping
 * ContentLambda bodies.
 */
package app.auth.ui;

import composable.ComposableLambda;

public abstract class SignInOptions {
    public static final ComposableLambda firstOption = new ComposableLambda(false, -258807594, ContentLambda.firstOptionContent);
    public static final ComposableLambda secondOption = new ComposableLambda(false, 1483034101, ContentLambda.secondOptionContent);
}
