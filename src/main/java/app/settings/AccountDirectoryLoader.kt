/*
 * Logs the account directory screen view, then always refreshes the session manager.
 */
package app.settings

import app.analytics.Analytics
import app.auth.SessionManager

internal suspend fun loadAccountDirectory(repository: SessionManager) {
    Analytics.logScreenView("account_directory")
    repository.refresh()
}
