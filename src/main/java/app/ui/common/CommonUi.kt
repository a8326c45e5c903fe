/*
 * Gathers the desk screens' shared composables in one object. The lock notice and eyebrow forward
 * to app.glimpse.ui, the empty state builds a SectionContent and invokes it, and Skeleton and
 * Panel wrap their content in ContentCard. The object holds no state; callers pass everything in.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.glimpse.ui.ContentCard
import app.main.SectionContent
import app.theme.ColorSchemes

/** The desk screens' shared states and panels. */
object CommonUi {
    /**
     * Forwards to app.glimpse.ui.LockedNotice unchanged, so a null reason is handled there.
     */
    @Composable
    fun LockedNotice(reason: String?) = app.glimpse.ui.LockedNotice(reason)

    /** The app's empty state (SectionContent case 1): an optional title over the message. */
    @Composable
    fun EmptyState(message: String, title: String? = null) = SectionContent(1, title, message)()

    /** [lines] placeholder bars in a card while the first load runs. */
    @Composable
    fun Skeleton(lines: Int) {
        ContentCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // A lines value of 0 or less draws no bars and leaves an empty card. With one
                // line, that bar is also the last, so it is the short one.
                repeat(lines) { index ->
                    // The last bar is shorter, as the end of a paragraph.
                    Box(
                        Modifier.fillMaxWidth(if (index == lines - 1) 0.6f else 1f).height(12.dp)
                            .background(ColorSchemes.resolveColors().trackBackground, RoundedCornerShape(6.dp)),
                    )
                }
            }
        }
    }

    /** A card; a highlighted or outlined one gets an accent edge. */
    @Composable
    fun Panel(
        modifier: Modifier,
        highlighted: Boolean = false,
        outlined: Boolean = false,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // highlighted and outlined give the same 1dp accent edge at 40% alpha, and neither changes
        // anything else.
        val edge = if (highlighted || outlined) {
            Modifier.border(1.dp, ColorSchemes.resolveColors().accent.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
        } else {
            Modifier
        }
        // The edge is chained after the caller's modifier, so it sits inside any padding the
        // caller adds.
        ContentCard(modifier.then(edge), content = content)
    }

    @Composable
    fun Eyebrow(text: String) = app.glimpse.ui.Eyebrow(text)
}
