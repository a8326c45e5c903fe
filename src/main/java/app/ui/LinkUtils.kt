/*
 * Opens a URL string through an ACTION_VIEW intent, letting Android pick the handling app.
 * @JvmStatic lets Java callers use LinkUtils.openLink directly.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkUtils {
    /**
     * Opens a web or partner link in the app that handles it, as DeskScreens.openUrl does. The
     * intent has no new-task flag, so context should be an Activity; startActivity throws
     * ActivityNotFoundException when no app handles the URI.
     */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
