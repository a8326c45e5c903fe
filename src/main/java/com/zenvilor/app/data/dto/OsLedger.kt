/*
 * Serializable ledger summary holding a nullable count, two strings and an OsLedgerRow list, all
 * defaulting to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLedger(
    val total: Int? = null,
    val source: String? = null,
    val lastSync: String? = null,
    val closes: List<OsLedgerRow>? = null
)
