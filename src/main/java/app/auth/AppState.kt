/*
 * Immutable snapshot of profile, risk policy, notification preferences, sessions and refresh
 * status; every field defaults to null or false, so AppState() is an empty, idle state.
 */
package app.auth

import com.zenvilor.app.data.dto.AccountProfileDto
import com.zenvilor.app.data.dto.SessionDto
import com.zenvilor.app.data.dto.NotificationPreferencesDto
import com.zenvilor.app.data.dto.RiskPolicyDto

data class AppState(
  val profile: AccountProfileDto? = null,
  val risk: RiskPolicyDto? = null,
  val notificationPrefs: NotificationPreferencesDto? = null,
  val sessions: List<SessionDto>? = null,
  val refreshError: String? = null,
  val isRefreshing: Boolean = false,
)
