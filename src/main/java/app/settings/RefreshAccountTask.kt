package app.settings

import app.auth.AppState
import app.auth.SessionManager
import app.auth.SessionManager2

internal class RefreshAccountTask(private val repository: SessionManager2, private val viewModel: SessionManager, private val onComplete: () -> Unit) {
    suspend fun run() {

                // Cached state is cleared and onComplete called only after signOut returns; if it
                // throws, neither happens.
                repository.signOut()
                // Reset the cached account state once the session is gone.
                viewModel.state.value = AppState()
                onComplete()
            }
        }
