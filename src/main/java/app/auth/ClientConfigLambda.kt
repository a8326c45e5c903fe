/*
 * Uses one callable for three setup jobs, chosen by id. Id 0 configures an HTTP client, id 1
 * registers JSON content negotiation with the api's json, and any other id closes the api when its
 * effect is disposed.
 */
package app.auth

import androidx.compose.runtime.DisposableEffectScope
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

class ClientConfigLambda(
    private val api: WaitlistApi,
    private val id: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (this.id) {
            0 -> {
                val config = p1 as HttpClientConfig<*>
                config.install(ContentNegotiation) {
                    // Calls this class again with id 1, so the JSON setup lives in a single
                    // branch.
                    ClientConfigLambda(api, 1).invoke(this)
                }
                config.install(Logging) {
                    level = LogLevel.NONE
                }
                return Unit
            }
            1 -> {
                val config = p1 as ContentNegotiation.Config
                config.json(api.json)
                return Unit
            }
            else -> {
                val scope = p1 as DisposableEffectScope
                // Returns the DisposableEffectResult that onDispose builds, so the api closes when
                // the effect leaves the composition.
                return scope.onDispose { api.close() }
            }
        }
    }
}
