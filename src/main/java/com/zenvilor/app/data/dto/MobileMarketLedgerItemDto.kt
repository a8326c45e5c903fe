/*
 * Decodes one ledger item. Every field except observedAt is required, so a missing key fails
 * decoding.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileMarketLedgerItemDto(
    val id: String,
    val status: String,
    val tone: String,
    val headline: String,
    val detail: String,
    val hold: String,
    val observedAt: String? = null,
)
