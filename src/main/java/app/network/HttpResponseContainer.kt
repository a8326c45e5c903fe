/*
 * Immutable pair of an a6.a_2 value and an untyped response object.
 */
package app.network

data class HttpResponseContainer(
    val expectedType: a6.a_2,
    val response: Any,
)
