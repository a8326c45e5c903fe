package app.auth.ui

import app.auth.AuthRepository
import app.glimpse.ui.AuthPanel
import app.glimpse.ui.Eyebrow
import app.glimpse.ui.GlimpseShell
import app.glimpse.ui.GlimpseTextButton
import app.glimpse.ui.staggeredEntrance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Every state is passed in from the caller, so the email, error and step survive recomposition.
 * The form writes them and the header reads the email and error.
 */
@Composable
fun RequestAccessScreen(
    authRepository: AuthRepository,
    scope: CoroutineScope,
    emailState: MutableState<String>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    stepState: MutableState<LoginStep>,
    messageState: MutableState<String?>,
    onRequestAccess: () -> Unit,
) {
    GlimpseShell {
        Column(verticalArrangement = Arrangement.spacedBy(28.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().staggeredEntrance(0),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Eyebrow("mobile access")
                // The weighted spacer takes the leftover width, so the button sits at the row's
                // end.
                Spacer(Modifier.weight(1f))
                GlimpseTextButton("Request access", onClick = { onRequestAccess() })
            }
            // The `it` from GlimpseShell is passed straight through to AuthPanel.
            AuthPanel(
                it,
                header = { AuthHeader(emailState, errorState) },
                content = {
                    MagicLinkForm(
                        authRepository,
                        scope,
                        emailState,
                        errorState,
                        loadingState,
                        stepState,
                        messageState,
                    )
                },
            )
        }
    }
}
