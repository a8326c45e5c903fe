/*
 * Wraps one Ktor HttpClient that calls a JSON API under a single base URL and decodes each reply
 * into a DTO. Every request method builds its URL from the trimmed base, adds the shared headers
 * through applyHeaders, and passes the response to decodeOrThrow. decodeOrThrow either
 * deserializes the body or throws ApiException with the status code, a label and a body excerpt.
 * The client lives as long as the object, and close releases it.
 */
package app.auth

import com.zenvilor.app.BuildConfig
import com.zenvilor.app.data.dto.AccountProfileDto
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import com.zenvilor.app.data.dto.MobileNotificationDto
import com.zenvilor.app.data.dto.MobileSnapshotDto
import com.zenvilor.app.data.dto.NotificationPreferencePatchBody
import com.zenvilor.app.data.dto.NotificationPreferencesDto
import com.zenvilor.app.data.dto.OsData
import com.zenvilor.app.data.dto.PublicCandlesDto
import com.zenvilor.app.data.dto.PublicPulseResponse
import com.zenvilor.app.data.dto.PushDeviceRegistrationBody
import com.zenvilor.app.data.dto.PushDeviceRegistrationResponse
import com.zenvilor.app.data.dto.RiskPolicyDto
import com.zenvilor.app.data.dto.SecuritySessionsDto
import com.zenvilor.app.data.dto.SignalDto
import com.zenvilor.app.data.dto.TradeHistoryResponse
import com.zenvilor.app.data.dto.TradeMatePreferencesDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The fixed token is set once, while tokenProvider runs on every request, so a token that changes
 * later is used without building a new ApiClient.
 */
class ApiClient(
    baseUrl: String = BuildConfig.GLIMPSE_API_BASE_URL,
    private val token: String? = null,
    private val tokenProvider: (() -> String?)? = null,
) {
    /**
     * Trailing slashes are stripped so that joining with "/api/..." never doubles the slash; for
     * example "base//" becomes "base".
     */
    private val baseUrl = baseUrl.trimEnd('/')

    /**
     * Unknown JSON fields are skipped, so extra server fields do not break decoding; a missing
     * required field still fails.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * A single client serves every call, and ContentNegotiation uses the same Json for setBody
     * encoding and body() decoding.
     */
    private val httpEngine = HttpClient {
        install(ContentNegotiation) { json(json) }
    }

    suspend fun getSnapshot(): MobileSnapshotDto =
        httpEngine.get("$baseUrl/api/mobile/snapshot") { applyHeaders() }
            .decodeOrThrow("snapshot")

    suspend fun getAccountProfile(): AccountProfileDto =
        httpEngine.get("$baseUrl/api/mobile/account/profile") { applyHeaders() }
            .decodeOrThrow("account/profile")

    suspend fun getTradeMatePreferences(): TradeMatePreferencesDto =
        httpEngine.get("$baseUrl/api/mobile/trademate/preferences") { applyHeaders() }
            .decodeOrThrow("trademate/preferences")

    suspend fun getNotifications(): MobileNotificationDto =
        httpEngine.get("$baseUrl/api/mobile/notifications") { applyHeaders() }
            .decodeOrThrow("notifications")

    suspend fun getNotificationPreferences(): NotificationPreferencesDto =
        httpEngine.get("$baseUrl/api/mobile/notifications/preferences") { applyHeaders() }
            .decodeOrThrow("notifications/preferences")

    /**
     * Sends kind and enabled as a JSON body and returns the whole preference set from the reply,
     * not just the changed entry.
     */
    suspend fun updateNotificationPreference(kind: String, enabled: Boolean): NotificationPreferencesDto =
        httpEngine.patch("$baseUrl/api/mobile/notifications/preferences") {
            applyHeaders()
            contentType(ContentType.Application.Json)
            setBody(NotificationPreferencePatchBody(kind, enabled))
        }.decodeOrThrow("notifications/preferences PATCH")

    /**
     * sessionId is appended to the path exactly as given, and the reply is decoded as a map of
     * string keys to booleans.
     */
    suspend fun revokeSession(sessionId: String): Map<String, Boolean> =
        httpEngine.delete("$baseUrl/api/mobile/security/sessions/" + sessionId) { applyHeaders() }
            .decodeOrThrow("security/sessions DELETE")

    suspend fun registerPushDevice(body: PushDeviceRegistrationBody): PushDeviceRegistrationResponse =
        httpEngine.post("$baseUrl/api/mobile/push/register") {
            applyHeaders()
            contentType(ContentType.Application.Json)
            setBody(body)
        }.decodeOrThrow("push-register")

    suspend fun getSecuritySessions(): SecuritySessionsDto =
        httpEngine.get("$baseUrl/api/mobile/security/sessions") { applyHeaders() }
            .decodeOrThrow("security/sessions")

    suspend fun getRiskPolicy(): RiskPolicyDto =
        httpEngine.get("$baseUrl/api/mobile/risk-policy") { applyHeaders() }
            .decodeOrThrow("risk-policy")

    suspend fun getMarketSnapshot(): MobileMarketSnapshotDto =
        httpEngine.get("$baseUrl/api/mobile/market") {
            applyHeaders()
            header("Cache-Control", "no-cache")
        }.decodeOrThrow("market")

    suspend fun getPublicPulse(): PublicPulseResponse =
        httpEngine.get("$baseUrl/api/mobile/public-pulse") {
            applyHeaders()
            header("Cache-Control", "no-cache")
            // Cache-busting query parameter.
            url.parameters.append("_", System.currentTimeMillis().toString())
        }.decodeOrThrow("public-pulse")

    /**
     * The limit is clamped before sending: 0 becomes 1, 1000 becomes 500, and 50 is sent
     * unchanged.
     */
    suspend fun getTradeHistory(limit: Int): TradeHistoryResponse =
        httpEngine.get("$baseUrl/api/mobile/trades") {
            applyHeaders()
            url.parameters.append("limit", limit.coerceIn(1, 500).toString())
        }.decodeOrThrow("trades")

    /**
     * The limit is clamped to 1..100, so 250 sends 100. The reply is decoded as a bare JSON array
     * of signals.
     */
    suspend fun getSignals(limit: Int): List<SignalDto> =
        httpEngine.get("$baseUrl/api/mobile/signals") {
            applyHeaders()
            url.parameters.append("limit", limit.coerceIn(1, 100).toString())
        }.decodeOrThrow("signals")

    /**
     * This uses the /api/public path, not /api/mobile, yet still gets the same headers, including
     * Authorization when a token exists. The interval is sent as given.
     */
    suspend fun getPublicCandles(interval: String): PublicCandlesDto =
        httpEngine.get("$baseUrl/api/public/candles") {
            applyHeaders()
            url.parameters.append("interval", interval)
        }.decodeOrThrow("public/candles")

    suspend fun getMarketOs(): OsData =
        httpEngine.get("$baseUrl/api/mobile/market-os") {
            applyHeaders()
            header("Cache-Control", "no-cache")
        }.decodeOrThrow("market-os")

    // Decodes a successful response; otherwise throws with the status and up to 240 characters of the body.
    private suspend inline fun <reified T> HttpResponse.decodeOrThrow(label: String): T {
        if (!status.isSuccess()) {
            // If reading the body fails, the snippet falls back to an empty string, so the
            // ApiException is still thrown instead of the read error. A 1000-character body keeps
            // its first 240 characters.
            val snippet = runCatching { bodyAsText(Charsets.UTF_8).take(240) }.getOrDefault("")
            throw ApiException(status.value, label, snippet)
        }
        // Inline reified T lets body() pick the serializer for the caller's return type. Decoding
        // errors propagate from here unwrapped.
        return body()
    }

    private fun HttpRequestBuilder.applyHeaders() {
        header("Accept", "application/json")
        header("X-Glimpse-Platform", "android")
        header("X-Glimpse-Version", "1.0.6")
        // The token provider takes precedence over the fixed token.
        val preferred = tokenProvider?.invoke() ?: token
        preferred
            ?.takeIf { it.isNotBlank() }
            ?.let { bearer ->
                header(HttpHeaders.Authorization, "Bearer $bearer")
            }
    }

    fun close() {
        // Any exception from closing is swallowed, so close never throws.
        runCatching { httpEngine.close() }
    }
}
