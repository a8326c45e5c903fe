/*
 * Serializable investor summary holding label and value string pairs plus an optional
 * OsInvestorItem list, with each absent key decoding as null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsInvestor(
    val cycleLabel: String? = null,
    val cycleValue: String? = null,
    val skewLabel: String? = null,
    val skewValue: String? = null,
    val items: List<OsInvestorItem>? = null
)
