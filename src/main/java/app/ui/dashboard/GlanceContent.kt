package app.ui.dashboard

/**
 * Per-slice content for the dashboard.
 * - [headline]: headline text.
 * - [tone]: tone of the headline text.
 * - [sub]: small line under the headline. May be null.
 */
data class GlanceContent(
    val headline: String,
    val tone: TextTone,
    /** Size of the headline. */
    val headlineSize: Int,
    val sub: String?,
    /** Optional footer text; [spark] holds optional sparkline values drawn in [sparkTone]. */
    val footer: String? = null,
    val spark: List<Float>? = null,
    val sparkTone: TextTone = TextTone.INK
)
