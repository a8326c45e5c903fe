/*
 * Serializable book snapshot of bid and ask levels, mid and ok; absent fields decode as null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsBook(
    val bids: List<OsBookLevel>? = null,
    val asks: List<OsBookLevel>? = null,
    val mid: Double? = null,
    val ok: Boolean? = null,
)
