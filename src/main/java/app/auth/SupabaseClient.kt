/*
 * Wraps one Ktor HTTP client for the auth server's REST endpoints, all under the configured base
 * URL. Every request adds the anon apikey header and, when a token is given, a bearer
 * Authorization header. Any non-2xx response becomes an ApiException with the status, the request
 * path and at most 240 characters of body.
 */
package app.auth

import com.zenvilor.app.BuildConfig
import com.zenvilor.app.data.dto.OtpRequestBody
import com.zenvilor.app.data.dto.RefreshBody
import com.zenvilor.app.data.dto.SupabaseSession
import com.zenvilor.app.data.dto.SupabaseUser
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The auth server's REST client (GoTrue paths under /auth/v1, PostgREST under /rest/v1). It carries
 * the access token it was built with; AuthRepository builds a new one whenever the session changes.
 */
class SupabaseClient(val accessToken: String? = null) {
    /**
     * Trailing slashes are stripped so that appending "/auth/v1/..." never yields a double slash.
     */
    val url: String = BuildConfig.SUPABASE_URL.trimEnd('/')
    val apiKey: String = BuildConfig.SUPABASE_ANON_KEY
    val httpClient: HttpClient = HttpClient {
        // Unknown JSON fields are ignored, so extra fields from the server don't fail decoding.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    }

    /** Mails a one-time sign-in link that opens the app's callback. */
    suspend fun sendMagicLink(email: String) {
        httpClient.post("$url/auth/v1/otp") {
            // Sending a link carries no bearer token, only the apikey.
            headers(null)
            parameter("redirect_to", "glimpse://auth/callback")
            contentType(ContentType.Application.Json)
            setBody(OtpRequestBody(email))
        }.orThrow()
    }

    /**
     * Checks the given token rather than the client's own, so a token from a link can be verified
     * before it is saved.
     */
    suspend fun getUser(token: String): SupabaseUser =
        httpClient.get("$url/auth/v1/user") { headers(token) }.orThrow().body()

    suspend fun refresh(refreshToken: String): SupabaseSession =
        httpClient.post("$url/auth/v1/token") {
            headers(null)
            // The grant type travels as a query parameter and the refresh token in the JSON body.
            parameter("grant_type", "refresh_token")
            contentType(ContentType.Application.Json)
            setBody(RefreshBody(refreshToken))
        }.orThrow().body()

    /** Ends this client's session on the server; its tokens stop working there. */
    suspend fun signOut() {
        httpClient.post("$url/auth/v1/logout") { headers(accessToken) }.orThrow()
    }

    private fun HttpRequestBuilder.headers(token: String?) {
        header("apikey", apiKey)
        token?.let { header("Authorization", "Bearer $it") }
    }

    private suspend fun HttpResponse.orThrow(): HttpResponse {
        if (!status.isSuccess()) {
            // If reading the body fails, the exception carries null in its place.
            throw ApiException(status.value, call.request.url.encodedPath, runCatching { bodyAsText().take(240) }.getOrNull())
        }
        return this
    }
}
