/*
 * Shared Compose building blocks for the app's screens: framed cards and sections, a brand header,
 * buttons, a bottom tab bar, tinted badges and tags, list rows, headings, a segmented picker and a
 * switch. Each function reads its colors from ColorSchemes.resolveColors() while composing and
 * builds its text style inline on TextStyles.sansFamily. None of them keeps its own state. The
 * selection (current, selected, checked) comes in as a parameter, and taps go back through
 * callbacks, so nothing on screen changes until the caller updates that value and recomposes. The
 * color constants below are shared, so changing one restyles every component that uses it.
 */
package app.glimpse.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.AppGraphics
import app.icons.TabIcons
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.theme.ThemeMode

/**
 * Shadow tint for both the ambient and spot shadow of most raised surfaces here: the header,
 * cards, the tab bar, action rows, list rows and the selected segment.
 */
val ShadowColor = Color(0x1F14141F)
/**
 * Shadow tint used only by SectionContainer, which also casts a deeper 6dp shadow than the other
 * containers.
 */
val SectionShadowColor = Color(0xB214141F)
/**
 * The "tnum" OpenType feature gives every digit the same advance width, so numbers stacked in
 * columns line up and do not shift as they change.
 */
val TabularNumbersStyle = TextStyle(fontFamily = TextStyles.sansFamily, fontFeatureSettings = "tnum")
/**
 * Fixed dark fill, not taken from the color scheme, for the logo tile and the action button in
 * ShowBrandHeader. That is why the button text and arrow are hard-coded white.
 */
val BrandTileColor = Color(0xFF15161C)
/**
 * Colored shadow that sets the GLIMPSE tab apart from the plain icon tabs in TabBar.
 */
val GlimpseTabShadowColor = Color(0x805C9DF1)

/**
 * Branded card with a logo tile, a title, a subtitle and an optional call-to-action. action.first
 * is the button label and action.second its click handler. When action is null, neither the button
 * nor the spacer above it is emitted, so the card is shorter.
 */
@Composable
internal fun ShowBrandHeader(title: String, subtitle: String, modifier: Modifier, action: Pair<String, () -> Unit>? = null) {
    // Shadow comes before clip so the rounded shadow is drawn outside the clipped area instead of
    // being cut off by it.
    Box(
        modifier = modifier
            .shadow(2.dp, RoundedCornerShape(20.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorSchemes.resolveColors().brandBackground)
            .padding(16.dp)
    ) {
        // The row holds the 38dp logo tile, then 13dp of spacing, then the text column.
        Row(
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(BrandTileColor),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = AppGraphics.logoPainter(),
                    contentDescription = "Glimpse",
                    modifier = Modifier.size(22.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // With weight(1f) the text column takes all width left after the tile and the spacing,
            // so long subtitles wrap instead of pushing the tile off screen.
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = TextStyles.sansFamily
                    )
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    subtitle,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().textSecondary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = TextStyles.sansFamily,
                        lineHeight = 17.sp
                    )
                )
                if (action != null) {
                    Spacer(Modifier.height(11.dp))
                    // clickable comes after clip so the ripple stays inside the rounded corners.
                    // The padding comes after clickable so the whole padded button area responds
                    // to taps.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(11.dp))
                            .background(BrandTileColor)
                            .clickable(onClick = action.second)
                            .padding(horizontal = 15.dp, vertical = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            action.first,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.5.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = TextStyles.sansFamily
                            )
                        )
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            modifier = Modifier.size(13.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-width pill button. DARK is the filled style: accent fill when the scheme is dark,
 * textPrimary fill otherwise, with white text in both cases. LIGHT uses the surface fill with
 * textPrimary text and an outline.
 */
@Composable
internal fun GlimpseButton(label: String, mode: ColorMode, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // Both when expressions have no else branch, so they compile only while they cover every
    // ColorMode constant. Adding a constant forces a choice here.
    val backgroundColor = when (mode) {
        ColorMode.DARK -> if (ColorSchemes.resolveColors().isDark) ColorSchemes.resolveColors().accent else ColorSchemes.resolveColors().textPrimary
        ColorMode.LIGHT -> ColorSchemes.resolveColors().surface
    }
    val contentColor = when (mode) {
        ColorMode.DARK -> Color.White
        ColorMode.LIGHT -> ColorSchemes.resolveColors().textPrimary
    }
    // Only the light variant is outlined.
    val outline = if (mode == ColorMode.LIGHT) {
        Modifier.border(1.dp, ColorSchemes.resolveColors().outline, RoundedCornerShape(15.dp))
    } else {
        Modifier
    }
    // When enabled is false, the button is drawn at 40% opacity and clicks are disabled.
    // The outline is applied after the background so it draws on top of the fill.
    Box(
        modifier = modifier
            .alpha(if (enabled) 1.0f else 0.4f)
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(backgroundColor)
            .then(outline)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(15.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is centered, and because of fillMaxWidth the button is always as wide as the
        // space its parent gives it.
        Text(
            text = label,
            style = TextStyle(
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.sansFamily
            )
        )
    }
}

/**
 * Raised, bordered surface card that lays its content out as a column. padding is a plain Float
 * turned into dp, so the default 16f gives 16dp of inset inside the border.
 */
@Composable
internal fun ContentCard(modifier: Modifier ,padding : Float = 16f, content: @Composable ColumnScope.() -> Unit) {
    // The border is drawn after clip and background, and the padding comes last, so the content
    // sits inside the 1dp border and never overlaps it.
    Column(
        modifier = modifier
            .shadow(2.dp, RoundedCornerShape(20.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorSchemes.resolveColors().surface)
            .border(1.dp, ColorSchemes.resolveColors().border, RoundedCornerShape(20.dp))
            .padding(padding.dp)
    ) {
        content()
    }
}

/**
 * Bottom navigation bar with one slot per GlimpseTab entry, in declaration order, spaced with
 * SpaceAround inside a 64dp-high rounded bar.
 */
@Composable
internal fun TabBar(current: GlimpseTab, onSelect: (GlimpseTab) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .height(64.dp)
            .shadow(4.dp, RoundedCornerShape(24.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
            .clip(RoundedCornerShape(24.dp))
            .background(ColorSchemes.resolveColors().tabBarBackground)
            .border(1.dp, ColorSchemes.resolveColors().border, RoundedCornerShape(24.dp)),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // GLIMPSE is drawn as a branded logo tile whose look does not depend on current. Only the
        // icon tabs change tint to show which tab is selected.
        GlimpseTab.entries.forEach { destination ->
            if (destination == GlimpseTab.GLIMPSE) {
                Box(
                    modifier = Modifier
                        .size(width = 58.dp, height = 44.dp)
                        .shadow(3.dp, RoundedCornerShape(16.dp), ambientColor = GlimpseTabShadowColor, spotColor = GlimpseTabShadowColor)
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorSchemes.resolveColors().brandBackground)
                        .clickable { onSelect(destination) },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = AppGraphics.logoPainter(),
                        contentDescription = "Glimpse",
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            } else {
                // Tab icons are chosen by the destination's position.
                val icon = when (destination.ordinal) {
                    // Reordering or inserting GlimpseTab entries changes which icon each tab
                    // gets. Any ordinal not listed here falls through to the first-tab icon.
                    1 -> TabIcons.secondTabIcon()
                    3 -> Icons.Outlined.Description
                    4 -> Icons.Outlined.Person
                    else -> AppGraphics.firstTabIcon()
                }
                // Example: with current on the tab at ordinal 3, only that tab is tinted
                // textPrimary and every other icon tab is tinted textMuted.
                val tint = if (current == destination) ColorSchemes.resolveColors().textPrimary else ColorSchemes.resolveColors().textMuted
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clickable { onSelect(destination) },
                    contentAlignment = Alignment.Center
                ) {
                    // destination.label is passed as the content description, so screen readers
                    // announce each icon tab by its label.
                    Icon(icon, destination.label, modifier = Modifier.size(22.dp), tint = tint)
                }
            }
        }
    }
}

/**
 * Darker, more heavily shadowed panel. The content is wrapped in a Column inside a Box, so callers
 * get a ColumnScope while the 18dp padding applies around the whole column.
 */
@Composable
internal fun SectionContainer(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = modifier
            .shadow(6.dp, RoundedCornerShape(20.dp), ambientColor = SectionShadowColor, spotColor = SectionShadowColor)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorSchemes.resolveColors().sectionBackground)
            .padding(18.dp)
    ) {
        Column { content() }
    }
}

/**
 * Same raised, bordered frame as ListItemRow but with no padding and no click handling, so stacked
 * rows such as InfoBanner can reach the edges and draw their own dividers and ripples.
 */
@Composable
internal fun ActionRow(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .shadow(2.dp, RoundedCornerShape(18.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
            .clip(RoundedCornerShape(18.dp))
            .background(ColorSchemes.resolveColors().surface)
            .border(1.dp, ColorSchemes.resolveColors().border, RoundedCornerShape(18.dp))
    ) {
        content()
    }
}

/**
 * Small rounded pill with text in the scheme's caption colors. It has no click handling.
 */
@Composable
internal fun Caption(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(9.dp))
            .background(ColorSchemes.resolveColors().captionBackground)
            .padding(horizontal = 11.dp, vertical = 5.dp)
    ) {
        Text(
            text,
            style = TextStyle(
                color = ColorSchemes.resolveColors().captionText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = TextStyles.sansFamily
            )
        )
    }
}

/**
 * Rounded square that tints its content with the tone color. size is in dp, so the default 40f
 * gives a 40dp badge.
 */
@Composable
internal fun StatusBadge(tone: Tone, modifier: Modifier = Modifier, size: Float = 40f, content: @Composable () -> Unit) {
    val toneColor = when (tone) {
        Tone.ACCENT -> ColorSchemes.resolveColors().accent
        Tone.POSITIVE -> ColorSchemes.resolveColors().positive
        Tone.DANGER -> ColorSchemes.resolveColors().danger
        Tone.INFO -> ColorSchemes.resolveColors().info
    }
    // The background is the same tone color made translucent by the scheme's badgeAlpha, so the
    // badge and its content always share one hue.
    val backgroundColor = toneColor.copy(alpha = ColorSchemes.resolveColors().badgeAlpha)
    Box(
        modifier = modifier
            .size(size.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Material3 Icon uses LocalContentColor as its default tint. An Icon passed as content
        // therefore takes the tone color without being given a tint.
        CompositionLocalProvider(LocalContentColor provides toneColor) {
            content()
        }
    }
}

/**
 * Row with an optional leading icon, a title, an optional subtitle, an optional trailing action
 * and an optional chevron, with an optional divider drawn above it.
 */
@Composable
internal fun InfoBanner(title: String, subtitle: String? = null, icon: (@Composable () -> Unit)? = null, action: (@Composable () -> Unit)? = null, onClick: (() -> Unit)? = null, showDivider: Boolean = false, modifier: Modifier = Modifier, trailingChevron: Boolean = false) {
    Column(modifier = modifier) {
        // The divider sits outside the clickable row, so it is not part of the ripple or the tap
        // target.
        if (showDivider) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(ColorSchemes.resolveColors().border))
        }
        // The row is made clickable only when onClick is non-null, so rows with no handler show no
        // ripple and do not take taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 15.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) icon()
            // The weighted text column fills the space between the icon and the trailing items, so
            // the action and chevron always sit at the right edge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    title,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().textPrimary,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = TextStyles.sansFamily
                    )
                )
                if (subtitle != null) {
                    Text(
                        subtitle,
                        style = TextStyle(
                            color = ColorSchemes.resolveColors().textMuted,
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = TextStyles.sansFamily
                        )
                    )
                }
            }
            if (action != null ) action()
            if (trailingChevron) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), ColorSchemes.resolveColors().textMuted)
            }
        }
    }
}

/**
 * Tappable card that stacks a StatusBadge, a title and a subtitle from top to bottom. The whole
 * card, padding included, is the tap target.
 */
@Composable
internal fun ListItemRow(tone: Tone, title: String, subtitle: String, badge : @Composable () -> Unit, onClick: () -> Unit, modifier : Modifier) {
    Column(
        modifier = modifier
            .shadow(2.dp, RoundedCornerShape(18.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
            .clip(RoundedCornerShape(18.dp))
            .background(ColorSchemes.resolveColors().surface)
            .border(1.dp, ColorSchemes.resolveColors().border, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(15.dp)
    ) {
        // The badge keeps StatusBadge's default 40dp size, and badge content is tinted by tone
        // through LocalContentColor.
        StatusBadge(
            tone = tone,
            content = badge
        )
        Spacer(Modifier.height(12.dp))
        Text(
            title,
            style = TextStyle(
                color = ColorSchemes.resolveColors().textPrimary,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.sansFamily
            )
        )
        Spacer(Modifier.height(2.dp))
        Text(
            subtitle,
            style = TextStyle(
                color = ColorSchemes.resolveColors().textMuted,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = TextStyles.sansFamily,
                lineHeight = 15.sp
            )
        )
    }
}

/**
 * Section heading that can have a trailing icon. Both branches use the same style and padding, so
 * adding or removing the icon does not move the heading text.
 */
@Composable
internal fun MessageLabel(text: String, modifier: Modifier = Modifier, icon : (@Composable () -> Unit)? = null)
{
    val style = TextStyle(
        color = ColorSchemes.resolveColors().textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TextStyles.sansFamily,
        letterSpacing = (-0.16).sp
    )
    // The two padding calls add up: 2dp on each side plus 22dp above and 12dp below.
    if (icon == null) {
        Text(
            text = text,
            modifier = modifier
                .padding(horizontal = 2.dp)
                .padding(top = 22.dp, bottom = 12.dp),
            style = style,
        )
    } else {
        // The text takes weight(1f), so the icon is pushed to the end. Alignment.Bottom lines the
        // icon up with the bottom of the text, not its center.
        Row(
            modifier = modifier
                .padding(horizontal = 2.dp)
                .padding(top = 22.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = style,
            )
            icon()
        }
    }
}

/**
 * Segmented control over ThemeMode options, each one weighted equally so the segments split the
 * width evenly.
 */
@Composable
internal fun SegmentedPicker(options: List<Pair<ThemeMode, String>>, selected: ThemeMode, onSelect: (ThemeMode) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(13.dp))
            .background(ColorSchemes.resolveColors().trackBackground)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // An option is highlighted when its mode equals selected. If selected matches no option,
        // nothing is highlighted. If two options share a mode, both are highlighted.
        options.forEach { (mode, label) ->
            val selectedMode = mode == selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (selectedMode) {
                            Modifier
                                .shadow(2.dp, RoundedCornerShape(10.dp), ambientColor = ShadowColor, spotColor = ShadowColor)
                                .clip(RoundedCornerShape(10.dp))
                                .background(ColorSchemes.resolveColors().surface)
                        } else {
                            // Unselected segments are still clipped, so their tap ripple keeps the
                            // same rounded shape as the selected pill.
                            Modifier.clip(RoundedCornerShape(10.dp))
                        }
                    )
                    .clickable { onSelect(mode) }
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    style = TextStyle(
                        color = if (selectedMode) ColorSchemes.resolveColors().textPrimary else ColorSchemes.resolveColors().textMuted,
                        fontSize = 12.5.sp,
                        fontWeight = if (selectedMode) FontWeight.SemiBold else FontWeight.Medium,
                        fontFamily = TextStyles.sansFamily
                    ),
                )
            }
        }
    }
}

/**
 * Small colored tag whose text color and background come from one scheme color picked by kind:
 * info for LIVE, accent for WARN, positive for DONE.
 */
@Composable
internal fun TagLabel(text: String, kind: StatusLevel, modifier: Modifier = Modifier) {
    val level = when (kind) {
        StatusLevel.LIVE -> ColorSchemes.resolveColors().info
        StatusLevel.WARN -> ColorSchemes.resolveColors().accent
        StatusLevel.DONE -> ColorSchemes.resolveColors().positive
    }
    // Warnings get a slightly stronger tint.
    val tintAlpha = if (kind == StatusLevel.WARN) 0.16f else 0.14f

    // Example: a WARN tag draws accent text on accent at 0.16 alpha, while LIVE and DONE use 0.14
    // alpha.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(level.copy(alpha = tintAlpha))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = level,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.sansFamily
            )
        )
    }
}

/**
 * Chip-style text that takes no modifier, so callers cannot size or pad it from outside.
 */
@Composable
internal fun SelectableText(
    text: String,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Three cases: selected in a dark scheme uses an accent fill, selected in a light scheme uses
    // a textPrimary fill, and unselected uses trackBackground with chipText.
    val useAccent = selected && ColorSchemes.resolveColors().isDark
    val color = if (useAccent) {
        ColorSchemes.resolveColors().accent
    } else if (selected) {
        ColorSchemes.resolveColors().textPrimary
    } else {
        ColorSchemes.resolveColors().trackBackground
    }
    // Selected chips always use white text, on whichever fill the branches above chose.
    val contentColor = if (selected) Color.White else ColorSchemes.resolveColors().chipText
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(9.dp))
            .background(color)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 11.dp, vertical = 5.dp)
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = contentColor,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = TextStyles.sansFamily
            ),
        )
    }
}

/**
 * Material3 Switch restyled: white thumb in both states, accent track when checked, and a faint
 * textPrimary track when unchecked.
 */
@Composable
internal fun SwitchRow(checked: Boolean, onChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The switch does not hold its own checked value. onChange has to update the caller's state
    // for the toggle to move.
    Switch(
        checked = checked,
        onCheckedChange = onChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = ColorSchemes.resolveColors().accent,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = ColorSchemes.resolveColors().textPrimary.copy(alpha = 0.16f),
            uncheckedBorderColor = Color.Transparent
        )
    )
}
