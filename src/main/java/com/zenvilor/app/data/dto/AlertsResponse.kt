package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

// ─── API DTOs ─────────────────────────────────────────────────────────────────

@Serializable
data class AlertsResponse(
    val alerts: List<SignalDto>? = null,
    val signals: List<SignalDto>? = null,
)
