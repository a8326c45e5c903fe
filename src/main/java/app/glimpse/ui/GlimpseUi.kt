/*
 * Gives the desk screens a set of names for kit components. GlimpseUi forwards each name to an
 * underlying composable, ActionKind attaches a badge tone to each home quick action, and
 * GlimpseLayout frames tab screens in GlimpseShell and staggers the entry of their blocks.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

/** The desk screens' names for the pieces of this kit. */
object GlimpseUi {
    /**
     * Sets only the font family, leaving size and colour unspecified.
     */
    val labelStyle = TextStyle(fontFamily = TextStyles.monoFamily)

    /**
     * The Dp padding is passed on as its raw number, so the default 16.dp arrives as 16f.
     */
    @Composable
    fun ContentCard(modifier: Modifier, padding: Dp = 16.dp, content: @Composable ColumnScope.() -> Unit) =
        app.glimpse.ui.ContentCard(modifier, padding.value, content)

    @Composable
    fun StatusPill(text: String, level: StatusLevel, modifier: Modifier) = TagLabel(text, level, modifier)

    @Composable
    fun FilterChip(label: String, selected: Boolean, onClick: (() -> Unit)? = null) = SelectableText(label, selected, onClick)

    /**
     * The optional trailing composable is passed as MessageLabel's icon argument.
     */
    @Composable
    fun SectionTitle(text: String, trailing: (@Composable () -> Unit)? = null) = MessageLabel(text, icon = trailing)

    @Composable
    fun PositionCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) = SectionContainer(modifier, content)

    /** A card of rows, a little tighter than a content card so full-width rows keep their own padding. */
    @Composable
    fun ListCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) =
        app.glimpse.ui.ContentCard(modifier, 10f, content)

    @Composable
    fun ActionButton(label: String, mode: ColorMode, onClick: () -> Unit) = GlimpseButton(label, mode, onClick)

    /**
     * Only the kind's tone reaches ListItemRow; the kind itself is not passed on.
     */
    @Composable
    fun QuickAction(
        kind: ActionKind,
        title: String,
        subtitle: String,
        icon: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
    ) = ListItemRow(kind.tone, title, subtitle, icon, onClick, modifier)

    @Composable
    fun Callout(title: String, message: String, modifier: Modifier, action: Pair<String, () -> Unit>? = null) =
        ShowBrandHeader(title, message, modifier, action)
}

/** The home screen's quick actions, each with the tone of its badge. */
enum class ActionKind(val tone: Tone) {
    /**
     * Tones can repeat: DECISIONS and SEARCH both use INFO.
     */
    LIVE_DESK(Tone.POSITIVE),
    THINKING(Tone.ACCENT),
    DECISIONS(Tone.INFO),
    SEARCH(Tone.INFO),
}

/** Screen frames of the tab screens. */
object GlimpseLayout {
    /** A titled screen in the shell's frame; [onBack] adds a back action above the header. */
    @Composable
    fun Screen(onBack: (() -> Unit)?, header: @Composable () -> Unit, content: @Composable () -> Unit) {
        // GlimpseShell supplies a full-width modifier, so this column spans the screen's content
        // width.
        GlimpseShell { modifier ->
            Column(modifier, verticalArrangement = Arrangement.spacedBy(18.dp)) {
                // Without onBack no back action is drawn, and the header starts the column.
                if (onBack != null) GlimpseTextButton("Back", onClick = onBack)
                header()
                content()
            }
        }
    }

    /** The [index]-th block of a screen, entering after the ones before it. */
    fun inset(modifier: Modifier, index: Int): Modifier = modifier.staggeredEntrance(index)
}
