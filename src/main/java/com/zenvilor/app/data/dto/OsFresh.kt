/*
 * Decodes an as-of string, source, ok flag and venue count, each optional.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsFresh(
  val asOf: String? = null,
  val src: String? = null,
  val ok: Boolean? = null,
  val venues: Int? = null,
)
