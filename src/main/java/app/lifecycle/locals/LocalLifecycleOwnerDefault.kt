/*
 * Throws an IllegalStateException on every invocation instead of producing a value.
 */
package app.lifecycle.locals

object LocalLifecycleOwnerDefault : () -> Nothing {
    override fun invoke(): Nothing {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
