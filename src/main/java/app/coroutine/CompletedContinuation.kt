/*
 * An immutable record of a continuation's result, with an optional cancel handler, cancellation
 * callback, idempotent-resume value and cancel cause, all defaulting to null.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable, value: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
