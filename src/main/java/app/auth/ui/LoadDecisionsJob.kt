/*
 * Fetches the signal list in the caller's coroutine scope and reports the result through the
 * passed states: the list, an error message and a loaded flag. The loaded flag drops to false
 * first and is set back to true on every path, so a reader can show progress until the outcome is
 * written.
 */
package app.auth.ui

import app.auth.ConnectionStatus
import app.auth.GlimpseMobileService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenvilor.app.data.dto.SignalDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun loadDecisions(
    decisionsState: MutableState<List<SignalDto>>,
    connectionState: State<ConnectionStatus>,
    errorState: MutableState<String?>,
    loadedState: MutableState<Boolean>,
    decisionsRepository: GlimpseMobileService,
    scope: CoroutineScope,
) {
    scope.launch {
        loadedState.value = false
        // Locked or offline sessions skip the request.
        if (connectionState.value == ConnectionStatus.LOCKED || connectionState.value == ConnectionStatus.OFFLINE) {
            decisionsState.value = emptyList()
            errorState.value = null
            loadedState.value = true
            return@launch
        }
        // Any exception from the call is caught here. The list is then emptied and a fixed message
        // is set, so the error does not propagate.
        runCatching { decisionsRepository.getSignals() }
            .onSuccess {
                decisionsState.value = it
                errorState.value = null
            }
            .onFailure {
                decisionsState.value = emptyList()
                errorState.value = "Decisions are temporarily unavailable. Sign in again or retry."
            }
        loadedState.value = true
    }
}
