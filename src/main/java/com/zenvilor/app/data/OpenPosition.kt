package com.zenvilor.app.data

import app.auth.PositionSide
import kotlinx.serialization.Serializable

/**
 * One open position. Null pnlUSD / pnlPct mean the value is not known.
 */
@Serializable
data class OpenPosition(
    val symbol: String,
    val side: PositionSide,
    val entry: Double,
    val mark: Double,
    val leverage: Double? = null,
    val pnlUSD: Double? = null,
    val pnlPct: Double? = null,
    val ageSeconds: Long = 0,
    // Optional plan levels and trigger state; absent values stay null.
    val stopLoss: Double? = null,
    val takeProfit1: Double? = null,
    val takeProfit2: Double? = null,
    val armedTriggers: Int? = null,
)
