/*
 * Preference snapshot whose lists default to empty; updatedAt has no default, so decoding requires
 * it, and sections has no backing field, so serialization skips it.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeMatePreferencesDto(
    val moduleOrder: List<String> = emptyList(),
    val pinnedCards: List<String> = emptyList(),
    val notificationInterests: List<String> = emptyList(),
    val updatedAt: String,
    val hiddenSections: List<String> = emptyList(),
) {
    /** TradeMate's section order. */
    val sections: List<String> get() = moduleOrder
}
