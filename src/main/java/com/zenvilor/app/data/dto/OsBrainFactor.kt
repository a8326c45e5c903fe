/*
 * Serializable holder of k, dir and w; each key absent from the input decodes to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsBrainFactor(
    val k: String? = null,
    val dir: String? = null,
    val w: Double? = null,
)
