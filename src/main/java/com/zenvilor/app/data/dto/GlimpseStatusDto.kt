/*
 * Decodes a status payload with kotlinx.serialization. Every field is nullable and defaults to
 * null, so keys missing from the JSON decode as null. Snake-case keys map to camelCase properties
 * through SerialName.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import com.zenvilor.app.data.dto.SignalDto as DecisionDto

/**
 * Decisions decode as SignalDto through the import alias. Performance keeps raw JsonElement
 * values.
 */
@Serializable
data class GlimpseStatusDto(
    val enabled: Boolean? = null,
    val mode: String? = null,
    @SerialName("decision_mode") val decisionMode: String? = null,
    @SerialName("market_state") val marketState: MarketStateDto? = null,
    @SerialName("setup_context") val setupContext: SetupContextDto? = null,
    @SerialName("latest_decision") val latestDecision: DecisionDto? = null,
    @SerialName("recent_decisions") val recentDecisions: List<DecisionDto>? = null,
    val patterns: List<PatternDto>? = null,
    val performance: Map<String, JsonElement>? = null,
)
