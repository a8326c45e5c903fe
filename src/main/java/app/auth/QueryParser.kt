package app.auth

import java.net.URLDecoder

/**
 * Helpers for recognising auth callback URLs and parsing their query strings.
 */
object QueryParser {

    /** The scheme/host/path triples that are treated as auth callbacks. */
    val callbackTargets: Set<CallbackTarget> = setOf(
        CallbackTarget(scheme = "glimpse", host = "auth", path = "/callback"),
        CallbackTarget(
            scheme = "https",
            host = "app.example",
            path = "/auth/android-callback",
        ),
    )

    /**
     * Parse a `?a=b&c=d` query string into a key→value map. Splits on `&`
     * BEFORE decoding each side (so a percent-encoded `=`/`&` inside a value
     * never corrupts the structure), url-decodes both sides, and coerces a
     * missing value to `""`. An entry with a blank decoded key is dropped.
     * A null or blank query yields an empty map.
     */
    fun parseQuery(query: String?): Map<String, String> {
        if (query.isNullOrBlank()) return emptyMap()
        return query.split("&").mapNotNull { pair ->
            val parts = pair.split("=", limit = 2)
            // URLDecoder turns '+' into a space and throws on a malformed '%' escape.
            val key = parts.firstOrNull()
                ?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }
                ?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // Only the first '=' splits, so "t=a=b" gives t to "a=b", and a bare "flag" gives flag
            // to "".
            val value = parts.getOrNull(1)
                ?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }
                ?: ""
            // With repeated keys toMap keeps the last pair, so "a=1&a=2" yields a to "2".
            key to value
        }.toMap()
    }
}
