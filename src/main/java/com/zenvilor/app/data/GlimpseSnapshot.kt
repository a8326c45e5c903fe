package com.zenvilor.app.data

import app.auth.ConnectionStatus
import kotlinx.serialization.Serializable

/**
 * Serializable state snapshot. Every field is optional and falls back to its
 * default when absent from the encoded form.
 */
@Serializable
data class GlimpseSnapshot(
    val timestamp: Long = System.currentTimeMillis(),
    // Account level
    val equityUSD: Double? = null,
    val dailyPnLUSD: Double? = null,
    val dailyPnLPct: Double? = null,
    // Position
    val openPosition: OpenPosition? = null,
    // Regime / state
    val confluence: Int? = null,
    val regime: String? = null,
    val thinkingLine: String? = null,
    // Streaks
    val streakDays: Int? = null,
    // Connection
    val connection: ConnectionStatus = ConnectionStatus.OFFLINE,
    // Lock reason, null when not locked
    val lockReason: String? = null,
)
