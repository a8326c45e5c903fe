/*
 * Serializable risk limits record; tier defaults to "all" when the payload omits it.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RiskPolicyDto(
    val maxRiskPerTrade: Double,
    val dailyLossLimit: Double,
    val maxLeverage: Int,
    val concurrentPositions: Int,
    val tier: String = "all",
    val updatedAt: String,
)
