/*
 * Pairs a device identity value with a flag that says whether it should be persisted.
 */
package app.auth

data class DeviceIdentityResult(
    val value: String,
    val shouldPersist: Boolean,
)
