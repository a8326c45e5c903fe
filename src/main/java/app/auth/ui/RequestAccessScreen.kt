package app.auth.ui

import app.analytics.Analytics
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Every state is passed in from the caller, so the email, error and step survive recomposition.
 * The form writes them and the header reads the step and email.
 */
@Composable
fun RequestAccessScreen(
    authRepository: AuthRepository,
    scope: CoroutineScope,
    emailState: MutableState<String>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    stepState: MutableState<LoginStep>,
    messageState: State<String?>,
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
                header = { AuthHeader(stepState, emailState) },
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

/**
 * The sign-in screen as the root shows it while the auth state is unknown: it holds the form's
 * states and follows the store's link errors.
 */
@Composable
fun SignInScreen(authRepository: AuthRepository, onRequestAccess: () -> Unit) {
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val step = remember { mutableStateOf(LoginStep.Email) }
    val message = authRepository.linkStates.collectAsState()
    // Keyed on a constant, so the screen view is logged once.
    LaunchedEffect(Unit) { Analytics.logScreenView("sign_in") }
    RequestAccessScreen(authRepository, scope, email, error, loading, step, message, onRequestAccess)
}
