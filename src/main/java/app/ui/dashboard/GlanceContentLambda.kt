package app.ui.dashboard

import R.h0_2
import W3.a_2
import w.Z0
import w0.D_2

/** Runs a [GlanceInputHandler] built from [items] and [context] inside [scope]. */
internal suspend fun GlanceContentLambda(items: List<InstanceSpec>, context: h0_2, scope: D_2) {
    // Each call builds a fresh handler from the given items and context.
    a_2.n(scope, Z0(false, GlanceInputHandler(items, context), null))
}
