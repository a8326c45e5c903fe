/*
 * Groups sixteen fixed pieces of Compose UI behind one class, and picks the piece from an integer
 * index when an instance is invoked as a composable. Callers use the prebuilt companion instances,
 * and each named entry ties one index to one branch of the when. The index is the only stored
 * state. Text and icon colours are read from ColorSchemes.current() at the moment of composition
 * rather than being captured ahead of time.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glimpse.badge.StatusBadge
import app.glimpse.ui.Tone
import app.glimpse.ui.ComposeHelpers
import app.theme.ColorPalette
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.desk.RequestAccessSection
import app.ui.glyphs.secondaryIcon
import app.ui.icons.defaultIcon

/** Composable content blocks; [index] selects which one is shown. */
class ContentLambda(
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Indexes 0 through 14 each have their own branch. Every other value, including negatives
        // and the 15 used by emailPlaceholder, falls to the final else branch, which shows the
        // email placeholder in the muted colour and monospace family.
        when (index) {
            // Only this icon has a content description, so accessibility services announce it. It
            // is also the only icon here given an explicit tint, secondaryAccent; the others use
            // Icon's default tint.
            0 ->             Icon(
                imageVector = Icons.Outlined.Notifications,
                contentDescription = "Notifications",
                modifier = Modifier.size(20.dp),
                tint = ColorSchemes.current().secondaryAccent,
            )

            // Draws the same secondaryIcon vector as index 4, but at 18 dp instead of 20 dp.
            1 ->             Icon(
                imageVector = secondaryIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )

            // Both arguments to RequestAccessSection are passed positionally as null.
            2 ->             RequestAccessSection(
                null,
                null,
            )

            // Stacks a title block, a paragraph, two rows of two stat cards and a footnote, with
            // 12 dp between each child.
            3 ->             Column(
                verticalArrangement = Arrangement.spacedBy(space = 12.dp),
            ) {
                ComposeHelpers.titleSubtitle(
                    "Why sign in?",
                    "Unlocked daily loop",
                )
                // Body paragraph at 13 sp with a 19 sp line height, in the secondary accent
                // colour.
                Text(
                    text = "Guest mode keeps BTC Market useful. Signed-in access turns Glimpse into a persistent TradeMate workspace with alerts and private Desk context when eligible.",
                    color = ColorSchemes.current().secondaryAccent,
                    style = TextStyle(
                        fontSize = 13.sp,
                        lineHeight = 19.sp,
                    ),
                )
                // Each row holds two stat cards 16 dp apart. Every card passes a null modifier, so
                // sizing is left to statCard.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
                ) {
                    statCard(
                        label = "TradeMate",
                        value = "Unlimited",
                        valueColor = ColorSchemes.current().accent,
                        glyph = StatGlyph.Curve,
                        modifier = null,
                    )
                    statCard(
                        label = "Workspace",
                        value = "Saved",
                        valueColor = ColorSchemes.current().accent,
                        glyph = StatGlyph.Bars,
                        modifier = null,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
                ) {
                    // Unlike the first row, these cards take alertAccent and deskAccent as their
                    // value colours instead of accent.
                    statCard(
                        label = "Alerts",
                        value = "Full",
                        valueColor = ColorSchemes.current().alertAccent,
                        glyph = StatGlyph.Split,
                        modifier = null,
                    )
                    statCard(
                        label = "Desk",
                        value = "Eligible",
                        valueColor = ColorSchemes.current().deskAccent,
                        glyph = StatGlyph.Bars,
                        modifier = null,
                    )
                }
                // The footnote drops to 12 sp with an 18 sp line height and uses the muted colour,
                // which sets it apart from the body paragraph above.
                Text(
                    text = "Execution controls, API keys, and risk changes stay on the secure web dashboard. Android remains read-only.",
                    color = ColorSchemes.current().mutedText,
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    ),
                )
            }

            // Indexes 4 and 1 draw the same secondaryIcon vector and differ only in size.
            4 ->             Icon(
                imageVector = secondaryIcon(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            // Indexes 5, 10 and 11 all draw defaultIcon(). Index 5 is 20 dp, while 10 and 11 are
            // both 16 dp and identical to each other.
            5 -> Icon(
                imageVector = defaultIcon(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            6 ->             Icon(
                imageVector = Icons.Outlined.Lightbulb,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            7 ->             Icon(
                imageVector = Icons.Outlined.Analytics,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            8 ->             Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            // Here the colour is set inside the TextStyle rather than through Text's color
            // parameter.
            9 ->             Text(
                text = "All",
                style = TextStyle(
                    fontFamily = TextStyles.sansFamily,
                    fontSize = 13.sp,
                    color = ColorSchemes.current().accent,
                    fontWeight = FontWeight.SemiBold,
                ),
            )

            10 ->             Icon(
                imageVector = defaultIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )

            11 ->             Icon(
                imageVector = defaultIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )

            // The size is passed as a plain Int of 36. The badge's inner content is
            // ContentLambdas.badgeContent, so this branch nests another content block.
            12 ->             StatusBadge(
                tone = Tone.Primary,
                size = 36,
                content = ContentLambdas.badgeContent,
            )

            // The braces are only a block body; the branch still emits just the Column.
            13 -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 12.dp),
                ) {
                    // A 10.5 sp semi-bold heading in the palette's warning colour, with letter
                    // spacing forced to zero.
                    Text(
                        text = "WHAT YOU SHOULD KNOW",
                        color = ColorPalette.warningColor,
                        style = TextStyle(
                            fontSize = 10.5.sp,
                            letterSpacing = 0.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // Four disclaimer calls in a fixed order, each rendered by
                    // ComposeHelpers.disclaimer with 12 dp between them.
                    ComposeHelpers.disclaimer(
                        "Crypto perpetual futures are leveraged products. You can lose more than you put in if you don't manage risk.",
                    )
                    ComposeHelpers.disclaimer(
                        "Past performance — including Glimpse's live track record — does not guarantee future results.",
                    )
                    ComposeHelpers.disclaimer(
                        "Glimpse does not provide personalized investment advice. Decisions about whether to copy-trade, your leverage, and your risk caps are yours.",
                    )
                    ComposeHelpers.disclaimer(
                        "Only trade what you can afford to lose. Set daily loss limits in Account once you sign in.",
                    )
                }
            }

            // A bare label with no colour or style arguments, so it relies entirely on Text's
            // defaults.
            14 ->             Text(
                text = "Email address",
            )

            else -> Text(
                text = "you@example.com",
                color = ColorSchemes.current().mutedText,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontFamily = TextStyles.monoFamily,
                ),
            )
        }
    }

    /**
     * Holds one shared instance per index from 0 through 15. These property names are the only
     * link from callers to a branch, so renumbering a branch means updating the matching entry
     * here.
     */
    companion object {
      val notificationsIcon: ContentLambda = ContentLambda(index = 0)

      val placeholderIcon: ContentLambda = ContentLambda(index = 1)

      /**
       * Renders the RequestAccessSection branch with both arguments null.
       */
      val emptyStateSection: ContentLambda = ContentLambda(index = 2)

      val whySignInContent: ContentLambda = ContentLambda(index = 3)

      val iconPlaceholderAlt: ContentLambda = ContentLambda(index = 4)

      val accountIcon: ContentLambda = ContentLambda(index = 5)

      val lightbulbIcon: ContentLambda = ContentLambda(index = 6)

      val analyticsIcon: ContentLambda = ContentLambda(index = 7)

      val searchIcon: ContentLambda = ContentLambda(index = 8)

      val allTabLabel: ContentLambda = ContentLambda(index = 9)

      val iconPlaceholderTwo: ContentLambda = ContentLambda(index = 10)

      val iconPlaceholderThree: ContentLambda = ContentLambda(index = 11)

      /**
       * Renders the StatusBadge branch with Primary tone.
       */
      val tabBarContent: ContentLambda = ContentLambda(index = 12)

      /**
       * Renders the warning heading and the four disclaimers.
       */
      val knowYouShouldContent: ContentLambda = ContentLambda(index = 13)

      val emailFieldLabel: ContentLambda = ContentLambda(index = 14)

      /**
       * Index 15 has no branch of its own and is served by the else case.
       */
      val emailPlaceholder: ContentLambda = ContentLambda(index = 15)

    }
}
