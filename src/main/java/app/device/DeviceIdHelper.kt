/*
 * Derives a hashed identifier for this install. identity prefers a stored id, then ANDROID_ID,
 * then a fresh UUID, and stableHash saves a new UUID before hashing it together with the package
 * name.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.auth.DeviceIdentityResult
import java.security.MessageDigest
import java.util.UUID

object DeviceIdHelper {
    /**
     * A SHA-256 hex hash that stays the same for this install: the device's ANDROID_ID, or a random
     * id kept in the app's preferences where the device gives none. The raw id never leaves here.
     */
    fun stableHash(context: Context): String {
        val identity = identity(context)
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Only a newly generated UUID is written, so later calls read that same id back instead of
        // making another.
        if (identity.shouldPersist) prefs.edit().putString(KEY, identity.value).apply()
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("${context.packageName}:${identity.value}".toByteArray())
        // Each byte becomes two lower-case hex digits, so the 32-byte digest always gives 64
        // characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    @SuppressLint("HardwareIds")
    private fun identity(context: Context): DeviceIdentityResult {
        // A stored id wins over ANDROID_ID, so once a UUID has been saved it keeps being used.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
            ?.let { return DeviceIdentityResult(it, false) }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or blank ANDROID_ID falls through to a random UUID that is marked to be saved.
        return if (!androidId.isNullOrBlank()) DeviceIdentityResult(androidId, false)
        else DeviceIdentityResult(UUID.randomUUID().toString(), true)
    }

    private const val PREFS = "glimpse.device"
    private const val KEY = "device_id"
}
