/*
 * UI state of the market poll: snapshot, phase, failure count, change lines and last tick.
 */
package app.auth

import com.zenvilor.app.data.dto.OsData

data class MarketOsState(
    val data: OsData?,
    val phase: StreamState,
    val consecutiveFailures: Int,
    val whatsNew: List<String>,
    val lastTickMs: Long?,
)
