/*
 * Holds one decoded record of numbers, text, flags, a numeric series and nested OsVenueLean
 * entries, with no logic of its own.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts absent keys and explicit
 * JSON nulls, and callers must null-check each field.
 */
@Serializable
data class OsCvd(
    val consensus: Double? = null,
    val state: String? = null,
    val tone: String? = null,
    val signed: String? = null,
    val recent: String? = null,
    val venues: Int? = null,
    val trades: Int? = null,
    val agree: String? = null,
    val leadLabel: String? = null,
    val leadValue: String? = null,
    val series: List<Double>? = null,
    val windowStart: String? = null,
    val windowEnd: String? = null,
    val windowSpan: String? = null,
    val momentum: String? = null,
    val smartActive: Boolean? = null,
    val tf: String? = null,
    val reason: String? = null,
    val building: Boolean? = null,
    val venueLeans: List<OsVenueLean>? = null,
    val ok: Boolean? = null
)
