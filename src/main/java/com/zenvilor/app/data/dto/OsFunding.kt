/*
 * Groups funding rows with an average and annual average; every field defaults to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsFunding(
  val rows: List<OsFundingRow>? = null,
  val avg: Double? = null,
  val avgAnnual: Double? = null,
  val ok: Boolean? = null,
  val note: String? = null,
)
