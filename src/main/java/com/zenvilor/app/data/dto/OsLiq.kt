/*
 * Serializable bundle of an OsLiqRow ladder, the spot, magnetAbove and magnetBelow numbers and an
 * ok flag, each defaulting to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLiq(
    val ladder:      List<OsLiqRow>? = null,
    val spot:        Double?         = null,
    val magnetAbove: Double?         = null,
    val magnetBelow: Double?         = null,
    val ok:          Boolean?        = null,
)
