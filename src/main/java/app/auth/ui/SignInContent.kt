package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import auth.SessionsViewModel
import auth.SignInViewModel
import buttons.ButtonTone
import buttons.PillButton
import buttons.PillStyle
import buttons.staggeredEntrance
import com.zenvilor.app.data.dto.SessionDto
import components.ActionButton
import components.LabeledValue
import components.Panel
import components.SectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.StatusHeadline
import theme.AppTheme
import theme.SecondaryFontFamily

/**
 * One row of the active-session list. The current device is marked and
 * cannot be revoked; other rows need a second tap to revoke.
 */
@Composable
fun SessionRow(
    session: SessionDto,
    scope: CoroutineScope,
    sessionsViewModel: SessionsViewModel,
    confirmingId: MutableState<String?>,
    revokingId: MutableState<String?>,
    busy: MutableState<Boolean>,
    revokeError: MutableState<String?>,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                session.deviceLabel,
                Modifier.weight(1f),
                style = TextStyle(color = AppTheme.colors.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium),
            )
            if (session.isCurrentDevice) {
                Text(
                    "This device",
                    style = TextStyle(color = AppTheme.colors.tag, fontSize = 11.sp, fontWeight = FontWeight.Medium),
                )
            }
        }
        Text(
            "Last seen ${session.lastSeenText}",
            style = TextStyle(color = AppTheme.colors.muted, fontSize = 11.sp, fontFamily = FontFamily.Monospace),
        )
        val ip = session.ipAddressMasked
        // The address line is left out entirely when there is no masked value.
        if (ip != null) {
            Text(
                ip,
                style = TextStyle(color = AppTheme.colors.muted, fontSize = 11.sp, fontFamily = FontFamily.Monospace),
            )
        }
        // The current device gets no revoke action, so it can never be revoked from this list.
        if (!session.isCurrentDevice) {
            Spacer(Modifier.height(2.dp))
            val confirmPending = confirmingId.value == session.id
            val pending = revokingId.value == session.id
            val label = if (confirmPending) "Tap again to revoke" else "Revoke session"
            ActionButton(
                label,
                Modifier.fillMaxWidth(),
                ButtonTone.Danger,
                !busy.value && (revokingId.value == null || pending),
                pending,
            ) {
                // The first tap only marks this row for confirmation, and the second tap revokes
                // it. Because confirmingId holds one id, tapping another row moves the
                // confirmation there.
                if (confirmPending) {
                    scope.launch {
                        // Setting revokingId before the call disables every other row until this
                        // revoke returns.
                        revokingId.value = session.id
                        revokeError.value = sessionsViewModel.revoke(session.id)
                        revokingId.value = null
                        // Clearing confirmingId after the call means the next revoke needs two
                        // taps again.
                        confirmingId.value = null
                    }
                } else {
                    confirmingId.value = session.id
                }
            }
        }
    }
}
