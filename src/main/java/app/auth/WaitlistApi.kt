/*
 * Talks to the waitlist endpoint under the configured base URL, using its own Ktor client and
 * lenient JSON that ignores unknown keys and writes default values. fetchAvailability decodes the
 * GET answer and throws on error statuses, while submitWaitlist posts the body and returns the raw
 * status and text for the caller to interpret.
 */
package app.auth

import com.zenvilor.app.BuildConfig
import com.zenvilor.app.data.dto.WaitlistAvailabilityDto
import com.zenvilor.app.data.dto.WaitlistSubmitBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Trailing slashes are trimmed so joining with "/api/waitlist" never gives a double slash.
 */
class WaitlistApi(private val baseUrl: String = BuildConfig.API_BASE_URL.trimEnd('/')) {
  private val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
  }

  private val client = HttpClient {
    install(ContentNegotiation) { json(json) }
  }

  suspend fun fetchAvailability(): WaitlistAvailabilityDto {
    val url = "$baseUrl/api/waitlist"
    // An error answer is a failed check, not a list with no places.
    return client.get(url) { expectSuccess = true }.body()
  }

  suspend fun submitWaitlist(body: WaitlistSubmitBody?): Pair<Int, String> {
    val url = "$baseUrl/api/waitlist"
    val response = client.post(url) {
      contentType(ContentType.Application.Json)
      setBody(body)
    }
    val status = response.status.value
    return status to response.bodyAsText()
  }
}
