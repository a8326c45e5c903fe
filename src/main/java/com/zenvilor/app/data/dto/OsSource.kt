/*
 * Serializable source entry; each of its three fields decodes to null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsSource(
    val k: String? = null,
    val v: String? = null,
    val ok: Boolean? = null,
)
