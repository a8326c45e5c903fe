package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** The OS's own reasoned read. Every field is optional. */
@Serializable
data class OsBrainRead(
    val state: String? = null,
    val headline: String? = null,
    val evidence: String? = null,
    val conviction: String? = null,
    val confidence: Double? = null,
    val bias: String? = null,
    val biasDir: String? = null,
    val factors: List<OsBrainFactor>? = null,
    val magnet: String? = null,
    val magnetNote: String? = null,
    val flip: String? = null,
    val flipNote: String? = null,
    val signals: List<OsBrainSignal>? = null,
    val venues: OsBrainVenues? = null,
    val weakenIf: String? = null,
    val live: List<String>? = null,
    val steps: List<OsBrainStep>? = null,
)
