/*
 * Unchecked error carrying the HTTP status, endpoint and optional response body.
 */
package app.auth

class ApiException(
  val status: Int,
  val endpoint: String,
  val body: String?,
) : RuntimeException("Quillmere mobile API $endpoint failed with HTTP $status")
