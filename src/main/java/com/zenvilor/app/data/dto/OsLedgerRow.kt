/*
 * Serializable record of five optional text fields, each defaulting to null so an absent key
 * decodes as null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLedgerRow(
    val t:               String? = null,
    val kind:            String? = null,
    val side:            String? = null,
    val dur:             String? = null,
    val tone:            String? = null,
)
