package app.auth

import app.http.PluginConfigBlock
import app.network.ApiClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Configuration blocks for the HTTP client: kind 0 configures the client,
 * any other kind configures content negotiation with the client's JSON.
 */
class ClientPluginInstaller(val config: ApiClient, val kind: Int) :
        (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Kind 0 must receive an HttpClientConfig; any other argument makes this cast
                // throw.
                val client = p1 as HttpClientConfig<*>
                // The kind-1 instance runs the else branch, so negotiation uses this same client's
                // JSON.
                client.install(ContentNegotiation, ClientPluginInstaller(config, 1))
                client.install(I5.M.d, PluginConfigBlock(5))
            }
            else -> {
                val negotiation = p1 as ContentNegotiationConfig
                // Throws if config.json is not a Json instance.
                negotiation.json(config.json as Json)
            }
        }
    }
}
