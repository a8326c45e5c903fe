/*
 * Builds the Jetpack Compose UI for a dashboard "desk": a full-screen scrollable intro, a panel
 * listing plan features with a link row, and a standalone close button. The only state held here
 * is the intro's scroll position and the link row's interaction source. Every user action goes
 * straight to a caller-supplied callback (onContinue, onSeePlans or onClick), so the caller
 * decides what happens next. The intro and the panel render the entries of introRows and
 * featureItems in list order, reading each entry's icon and text fields. Colors come from
 * ColorSchemes.resolveColors() during composition.
 */
package app.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.util.AppUtils.SectionLabel

/**
 * Both the header close icon and the bottom button call onContinue, so the caller cannot tell
 * dismissing from proceeding and must handle either by leaving the screen.
 */
@Composable
fun DeskIntroScreen(onContinue: () -> Unit) {
    // The outer Box paints the background across the whole screen, independent of the padded
    // column inside it.
    Box(
        Modifier
            .fillMaxSize()
            .background(ColorSchemes.resolveColors().background),
    ) {
        // The scroll state is remembered, so the scroll position survives recomposition, and
        // content taller than the screen scrolls instead of being cut off.
        val scroll = rememberScrollState()
        // Modifier order matters here. verticalScroll comes before systemBarsPadding, so the
        // system-bar insets are part of the scrolled content and scroll away with it. The two
        // padding calls add together, giving 24dp at the sides, 24dp at the top and 28dp at the
        // bottom inside those insets.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scroll)
                .systemBarsPadding()
                .widthIn(max = 540.dp)
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 28.dp),
        ) {
            // SpaceBetween keeps the wordmark at the leading edge and pushes the close button to
            // the opposite edge.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Tidewatch",
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = TextStyles.sansFamily,
                    ),
                )
                // This triggers the same callback as the primary button further down.
                IconButton(onClick = { onContinue() }) {
                    Icon(Icons.Filled.Close, contentDescription = "Close")
                }
            }
            Spacer(Modifier.height(28.dp))
            SectionLabel("Welcome to the desk")
            Spacer(Modifier.height(8.dp))
            // The headline is built from three spans so that only "the market" gets the italic
            // serif accent style. The closing period switches back to the medium sans style. The
            // embedded newline forces a break after "on", so the 30sp text sits on two lines with
            // 36sp line height.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = ColorSchemes.resolveColors().textPrimary,
                            fontWeight = FontWeight.Medium,
                            fontFamily = TextStyles.sansFamily,
                        ),
                    ) { append("A calm read on\n") }
                    withStyle(
                        SpanStyle(
                            color = ColorSchemes.resolveColors().accent,
                            fontStyle = FontStyle.Italic,
                            fontFamily = TextStyles.serifFamily,
                        ),
                    ) { append("the market") }
                    withStyle(
                        SpanStyle(
                            color = ColorSchemes.resolveColors().textPrimary,
                            fontWeight = FontWeight.Medium,
                            fontFamily = TextStyles.sansFamily,
                        ),
                    ) { append(".") }
                },
                style = TextStyle(
                    fontSize = 30.sp,
                    lineHeight = 36.sp,
                ),
            )
            Spacer(Modifier.height(28.dp))
            // Each introRows entry becomes one row, with an icon tile on the left and its title
            // and body stacked on the right, 16dp apart. An empty list leaves only the 28dp and
            // 32dp spacers around an empty column.
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                for (row in introRows) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The tile is a fixed 38dp square with 11dp rounded corners, filled with
                        // the accent color at 12% alpha, and the 16dp icon is centered in it.
                        Box(
                            Modifier
                                .size(38.dp)
                                .clip(RoundedCornerShape(11.dp))
                                .background(
                                    ColorSchemes.resolveColors().accent.copy(alpha = 0.12f),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The null contentDescription marks the icon as decorative, so
                            // accessibility services announce only the title and body texts.
                            Icon(
                                imageVector = row.icon,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ColorSchemes.resolveColors().accent,
                            )
                        }
                        // The body uses the muted color and an 18sp line height, so wrapped body
                        // text keeps even spacing under the 3dp gap from the title.
                        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                            Text(
                                text = row.title,
                                style = TextStyle(
                                    color = ColorSchemes.resolveColors().textPrimary,
                                    fontSize = 14.5.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = TextStyles.sansFamily,
                                ),
                            )
                            Text(
                                text = row.body,
                                style = TextStyle(
                                    color = ColorSchemes.resolveColors().textMuted,
                                    fontSize = 12.5.sp,
                                    fontFamily = TextStyles.sansFamily,
                                    lineHeight = 18.sp,
                                ),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(32.dp))
            // This is the primary exit from the screen and reports to the same onContinue as the
            // close icon.
            GlimpseButton("Show me the desk", ColorMode.DARK, { onContinue() })
            Spacer(Modifier.height(10.dp))
            // The disclaimer spans the full width, but no textAlign is set, so the text still
            // starts at the leading edge.
            Text(
                text = "Public market context · not financial advice",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorSchemes.resolveColors().textMuted,
                    fontSize = 11.sp,
                    fontFamily = TextStyles.sansFamily,
                ),
            )
        }
    }
}

/**
 * Renders a heading, one line per featureItems entry, and a link row that calls onSeePlans. The
 * panel sets no size or background of its own, so it takes its width and surface from the caller's
 * layout.
 */
@Composable
fun PlanFeaturesPanel(onSeePlans: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = "What you get with Tidewatch",
            style = TextStyle(
                color = ColorSchemes.resolveColors().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TextStyles.sansFamily,
            ),
        )
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Entries are shown in list order, 10dp apart, each pairing a small icon badge with
            // its text.
            for (feature in featureItems) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The badge is a fixed 22dp circle with the 13dp icon centered in it, so
                    // badges line up down the list whatever the icon's shape.
                    Box(
                        Modifier
                            .size(22.dp)
                            .clip(CircleShape)
                            .background(
                                ColorSchemes.resolveColors().accent.copy(alpha = 0.12f),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = feature.icon,
                            contentDescription = null,
                            modifier = Modifier.size(13.dp),
                            tint = ColorSchemes.resolveColors().accent,
                        )
                    }
                    // weight(1f) gives the text the row width left after the badge and spacing, so
                    // long feature text wraps inside the row instead of overflowing it.
                    Text(
                        text = feature.text,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = ColorSchemes.resolveColors().textSecondary,
                            fontSize = 12.5.sp,
                            fontFamily = TextStyles.sansFamily,
                            lineHeight = 17.sp,
                        ),
                    )
                }
            }
        }
        // This lambda captures the onSeePlans passed to the current composition and is handed to
        // clickable as its click handler.
        val openPlans = { onSeePlans() }
        // padding comes first, so the 2dp top gap lies outside both the 6dp rounded clip and the
        // clickable area. composed lets remember run inside the modifier, which keeps the same
        // interaction source across recompositions.
        Row(
            Modifier
                .padding(top = 2.dp)
                .clip(RoundedCornerShape(6.dp))
                .composed {
                    // Clickable link without a ripple indication.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = openPlans,
                    )
                },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "See plans on tidewatch.example",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().accent,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TextStyles.sansFamily,
                ),
            )
            // The auto-mirrored arrow flips in right-to-left layouts, so it still points along the
            // reading direction.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = ColorSchemes.resolveColors().accent,
            )
        }
    }
}

/**
 * Shows the same close icon and "Close" label as the intro header but passes onClick straight to
 * IconButton, holding no state of its own.
 */
@Composable
fun DeskDismissButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = "Close")
    }
}
