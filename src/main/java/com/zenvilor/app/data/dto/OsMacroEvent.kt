/*
 * Serializable event record; each of its five fields is nullable and becomes null when missing
 * from decoded input.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsMacroEvent(
    val id: String? = null,
    val title: String? = null,
    val country: String? = null,
    val impact: String? = null,
    val ts: Double? = null,
)
