/*
 * Tells whether analytics can run by looking up google_app_id by name at runtime.
 */
package support

import android.content.Context

object AnalyticsSupport {
    /**
     * Analytics needs the Firebase project values that the google-services setup puts into the
     * app's resources; without google_app_id there is nothing to send to.
     */
    fun isConfigured(context: Context): Boolean {
        // getIdentifier gives 0 when no such string resource exists.
        val id = context.resources.getIdentifier("google_app_id", "string", context.packageName)
        return id != 0 && context.getString(id).isNotBlank()
    }
}
