/*
 * Signs the user out in a fixed order: the auth store first, then a fresh AppState written into
 * the SessionManager's state holder, then the caller's callback. run suspends, so it must be
 * called from a coroutine.
 */
package app.settings

import app.auth.AppState
import app.auth.SessionManager
import app.auth.AuthRepository

internal class SignOutTask(private val store: AuthRepository, private val repository: SessionManager, private val onComplete: () -> Unit) {
    suspend fun run() {

                // Cached state is cleared and onComplete called only after signOut returns; if it
                // throws, neither happens.
                store.signOut()
                // Reset the cached account state once the session is gone.
                repository.state.value = AppState()
                onComplete()
            }
        }
