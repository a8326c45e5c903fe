/*
 * Fourteen composable lambdas, optionA through optionN, built once when the class loads and shared
 * by all callers. Each pairs a content body with a fixed number and a false flag. Every body comes
 * from ContentLambda except optionK, whose body is SlotContent.optionKContent, so moving or
 * renaming a body means editing the matching field here.
 */
package app.auth.ui;

import composable.ComposableLambda;

public abstract class SignInTokens {
    /**
     * The first of the fourteen; like the rest it is final, so all callers hold this same
     * instance.
     */
    public static final ComposableLambda optionA = new ComposableLambda(false, 1531397336, ContentLambda.optionAContent);
    public static final ComposableLambda optionB = new ComposableLambda(false, 1131726999, ContentLambda.optionBContent);
    public static final ComposableLambda optionC = new ComposableLambda(false, 1034323470, ContentLambda.optionCContent);
    public static final ComposableLambda optionD = new ComposableLambda(false, -564296360, ContentLambda.optionDContent);
    public static final ComposableLambda optionE = new ComposableLambda(false, -661699889, ContentLambda.optionEContent);
    public static final ComposableLambda optionF = new ComposableLambda(false, 1840556653, ContentLambda.optionFContent);
    public static final ComposableLambda optionG = new ComposableLambda(false, 1299347260, ContentLambda.optionGContent);
    public static final ComposableLambda optionH = new ComposableLambda(false, 969280709, ContentLambda.optionHContent);
    public static final ComposableLambda optionI = new ComposableLambda(false, 2038299583, ContentLambda.optionIContent);
    public static final ComposableLambda optionJ = new ComposableLambda(false, 1023591061, ContentLambda.optionJContent);
    public static final ComposableLambda optionK = new ComposableLambda(false, -44928999, SlotContent.optionKContent);
    public static final ComposableLambda optionL = new ComposableLambda(false, -1048412155, ContentLambda.optionLContent);
    public static final ComposableLambda optionM = new ComposableLambda(false, -1256548447, ContentLambda.optionMContent);
    public static final ComposableLambda optionN = new ComposableLambda(false, -1603502168, ContentLambda.optionNContent);
}
