/*
 * Holds a decoded value, label, path and range lists, each null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsFng(
  val value: Double? = null,
  val label: String? = null,
  val path: List<Double>? = null,
  val range: List<Double>? = null,
  val ok: Boolean? = null,
)
