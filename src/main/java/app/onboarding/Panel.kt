/*
 * Holds one onboarding page's title, body text and a label-value metric pair.
 */
package app.onboarding

data class Panel(
    val title: String,
    val body: String,
    val metric: Pair<String, String>,
)
