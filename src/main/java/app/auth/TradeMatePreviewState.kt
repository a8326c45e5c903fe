/*
 * Holds a preview's active and ready flags with three nullable millisecond timings.
 */
package app.auth

data class TradeMatePreviewState(
    val active: Boolean,
    val ready: Boolean,
    val remainingMs: Long?,
    val availableInMs: Long?,
    val startedAtMs: Long?,
)
