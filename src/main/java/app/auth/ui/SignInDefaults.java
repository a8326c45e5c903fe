/*
 * Two composable lambdas built once at class load and shared by all callers, wrapping
 * ContentLambda and SlotContent bodies.
 */
package app.auth.ui;

import composable.ComposableLambda;

public abstract class SignInDefaults {
    public static final ComposableLambda primaryOption = new ComposableLambda(false, -323079642, ContentLambda.primaryOptionContent);
    public static final ComposableLambda secondaryOption = new ComposableLambda(false, -132470726, SlotContent.secondaryOptionContent);
}
