/*
 * Suspends while the session manager records one preference key as on or off.
 */
package app.settings

import app.auth.SessionManager

internal class SavePreferenceTask(
    private val viewModel: SessionManager,
    private val key: String,
    private val enabled: Boolean
) {

    suspend fun run() {
        viewModel.updatePreference(key, enabled)
    }
}
