/*
 * Draws one entry of the active-session list and runs its two-tap revoke. The caller owns four
 * shared MutableState holders: confirmingId and revokingId each name at most one row, busy
 * disables every row, and confirmAll is the pending sign-out-all flag. Every row reads these
 * holders while composing, so a write from one row recomposes the others. A first tap writes
 * confirmingId and clears confirmAll. A second tap on the same row launches revokeSingleSession in
 * the caller's scope.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.SessionManager
import app.glimpse.ui.ButtonStyle
import app.theme.ColorSchemes
import com.zenvilor.app.data.dto.SessionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One row of the active-session list. The current device is marked and
 * cannot be revoked; other rows need a second tap to revoke.
 */
@Composable
internal fun SessionRow(
    session: SessionDto,
    scope: CoroutineScope,
    repository: SessionManager,
    confirmingId: MutableState<String?>,
    revokingId: MutableState<String?>,
    busy: MutableState<Boolean>,
    confirmAll: MutableState<Boolean>,
) {
    // Rows are stacked 6 dp apart: the name line, the last-seen time, the optional address, and
    // then the button for other devices.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the width left over after the badge, which keeps the
            // badge at the right end of the line.
            Text(
                session.deviceLabel,
                Modifier.weight(1f),
                style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium),
            )
            if (session.isCurrent) {
                Text(
                    "This device",
                    style = TextStyle(color = ColorSchemes.resolveColors().accent, fontSize = 11.sp, fontWeight = FontWeight.Medium),
                )
            }
        }
        // lastSeenAt is interpolated exactly as the DTO holds it, with no formatting here.
        Text(
            "Last seen ${session.lastSeenAt}",
            style = TextStyle(color = ColorSchemes.resolveColors().textMuted, fontSize = 11.sp, fontFamily = FontFamily.Monospace),
        )
        val ip = session.ip
        // The address line is left out entirely when there is no address.
        if (ip != null) {
            Text(
                ip,
                style = TextStyle(color = ColorSchemes.resolveColors().textMuted, fontSize = 11.sp, fontFamily = FontFamily.Monospace),
            )
        }
        // The current device gets no revoke action, so it can never be revoked from this list.
        if (!session.isCurrent) {
            Spacer(Modifier.height(2.dp))
            // Both flags compare this row's id with the shared holders. For example, with
            // confirmingId set to "b", only the row whose id is "b" shows the confirm label and
            // sends its next tap to revoke.
            val confirmPending = confirmingId.value == session.id
            val pending = revokingId.value == session.id
            val label = if (confirmPending) "Tap again to revoke" else "Revoke session"
            // Enabled only when busy is false and either no revoke is running or the running one
            // is this row's. The fifth argument passes pending as isLoading, and PortalButton
            // treats loading as inactive, so no row accepts taps until revokingId is cleared.
            PortalButton(
                label,
                ButtonStyle.Danger,
                Modifier.fillMaxWidth(),
                !busy.value && (revokingId.value == null || pending),
                pending,
            ) {
                // The first tap only marks this row for confirmation, and the second tap revokes
                // it. Because confirmingId holds one id, tapping another row moves the
                // confirmation there.
                if (confirmPending) {
                    // Setting revokingId before the call disables every other row until this revoke
                    // returns; clearing confirmingId after it means the next revoke needs two taps
                    // again.
                    scope.launch { revokeSingleSession(session, repository, revokingId, confirmingId) }
                } else {
                    confirmingId.value = session.id
                    // A row's first tap drops a pending "sign out all" confirmation.
                    confirmAll.value = false
                }
            }
        }
    }
}
