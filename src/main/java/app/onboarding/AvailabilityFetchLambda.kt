/*
 * Runs one availability fetch and publishes the outcome into two Compose states. A screen reading
 * them sees either the fetched DTO with the failure flag cleared, or null with the flag set.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.auth.WaitlistApi
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto
import kotlinx.coroutines.CoroutineScope

class AvailabilityFetchLambda(
    val repository: WaitlistApi,
    val availabilityState: MutableState<WaitlistAvailabilityDto?>,
    val checkFailed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = runCatching { repository.fetchAvailability() }
        if (result.isSuccess) {
            // On success getOrNull returns the fetched value itself, and the cleared flag replaces
            // any earlier failure.
            availabilityState.value = result.getOrNull()
            checkFailed.value = false
        }
        if (result.isFailure) {
            availabilityState.value = null
            checkFailed.value = true
        }
    }
}
