/*
 * Partial-update body: every list is nullable and defaults to null, so callers set only what
 * changes.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeMatePreferencesPatchBody(
    val moduleOrder: List<String>? = null,
    val pinnedCards: List<String>? = null,
    val notificationInterests: List<String>? = null,
)
