package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only device_id and app_version are renamed; token and platform go out under their property
 * names.
 */
@Serializable
data class PushDeviceRegistrationBody(
    val token: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("app_version") val appVersion: String,
    val platform: String,
) {
    // app_version and platform stay required on the wire; this fills them in for outgoing requests
    constructor(token: String, deviceId: String) : this(token, deviceId, "1.0.6", "android")
}
