package app.push

import android.content.Context
import android.util.Log
import app.auth.ApiClient
import app.device.DeviceIdHelper
import app.network.NetworkChecks
import com.zenvilor.app.data.dto.PushDeviceRegistrationBody
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers this device with the backend for push notifications.
 *
 * Obtains the FCM token, then sends it to the backend together with the
 * device-identifiers hash. Failures of the upload itself are logged and not
 * rethrown.
 */
object PushRegistrar {

    // Returns the FCM registration token, or null when the check fails up front
    // or the token request fails.
    private suspend fun registerWithFcm(context: Context): String? {
        // Offline returns null before any FCM call, so registerDevice skips the upload but still
        // closes the client.
        if (!NetworkChecks.isOnline(context)) return null
        return suspendCancellableCoroutine { cont ->
            val task = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener { token ->
                cont.resume(token)
            }
            // A failed token task resumes with null rather than throwing, so it ends as a skipped
            // upload, not an exception.
            task.addOnFailureListener { cont.resume(null) }
        }
    }

    /**
     * Fetches the current FCM registration token and uploads it to the backend.
     *
     * The upload is skipped if no token is obtained. Errors while building or
     * sending the registration are logged, a cancellation is rethrown; errors while
     * fetching the token are rethrown. The API client is closed in every case.
     */
    suspend fun registerDevice(context: Context, apiClient: ApiClient) {
        try {
            val fcmToken = registerWithFcm(context) ?: return
            try {
                val hash = DeviceIdHelper.stableHash(context)
                val body = PushDeviceRegistrationBody(
                    token = fcmToken,
                    deviceId = hash,
                )
                val response = apiClient.registerPushDevice(body)
                Log.i(
                    "PushRegistrar",
                    "Push device registration completed: ok=${response.ok}, " +
                        "registered=${response.registered}",
                )
            } catch (e: Throwable) {
                // A cancellation of the caller is rethrown; every other failure is only logged.
                if (e is CancellationException) throw e
                Log.w("PushRegistrar", "Push device registration failed", e)
            }
        } finally {
            // Runs on every exit, including the early return for a missing token, so the client is
            // closed even when nothing was sent.
            apiClient.close()
        }
    }
}
