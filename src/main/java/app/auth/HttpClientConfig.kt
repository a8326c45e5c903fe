/*
 * Ktor client setup as a function object: kind 0 configures an HttpClientConfig, installing
 * ContentNegotiation through a kind 1 instance that registers the source's json, and installing
 * I5.M.d with 15000 timeouts.
 */
package app.auth

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

class HttpClientConfig(private val source: ApiClient, private val kind: Int) : (Any) -> Unit {

  override fun invoke(it: Any) {
    if (kind == 0) {
        it as io.ktor.client.HttpClientConfig<*>
        it.install(ContentNegotiation, HttpClientConfig(source, 1))
        it.install(I5.M.d) {
          connectTimeout = 15000
          socketTimeout = 15000
        }
    } else {
        it as ContentNegotiationConfig
        it.json(source.json)
    }
  }
}
