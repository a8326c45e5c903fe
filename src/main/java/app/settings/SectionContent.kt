/*
 * Draws fixed settings-section bodies, each picked by an integer kind and exposed through seven
 * prebuilt companion instances. Calling an instance during composition branches on kind. Kinds 0
 * and 2 emit one accent link label, and kind 1 emits one status tag. The other kinds emit a
 * full-width column of a title, body text and, for setup, numbered step rows. Colors are resolved
 * from the app color scheme on each composition, while sizes and spacing are fixed here.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glimpse.ui.StatusLevel
import app.glimpse.ui.TagLabel
import app.theme.ColorSchemes.resolveColors as appColors
import app.ui.StatusPill
import app.ui.StepRow
import app.util.AppUtils.SectionLabel as SectionTitle

// Each instance renders one fixed settings section body, selected by kind.
class SectionContent(private val kind: Int) {
    /**
     * The kind numbers are declared out of order. Only the when branch in invoke ties each number
     * to its content, so a new entry needs its own branch or it falls into the referral body.
     */
    companion object {
        val VIEW_ON_WEB = SectionContent(2)

        val ALERTS = SectionContent(4)

        val EXCHANGE_SETUP = SectionContent(3)

        val ACTIVE = SectionContent(1)

        val REFERRAL = SectionContent(6)

        val MANAGE = SectionContent(0)

        val CURRENT_PLAN = SectionContent(5)
    }

    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                // Kinds 0 and 2 share this accent style and differ only in their text, so restyle
                // both together.
                Text(
                    text = "Manage",
                    style =
                        TextStyle(
                            color = appColors().accentText,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                )
            }
            1 -> {
                // This is the only branch that uses TagLabel. Its look is fixed by
                // StatusLevel.DONE rather than by any account data.
                TagLabel("Active", StatusLevel.DONE)
            }
            2 -> {
                Text(
                    text = "View on web",
                    style =
                        TextStyle(
                            color = appColors().accentText,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                )
            }
            3 -> {
                // The 10 dp gap applies between every child, including each of the three step
                // rows.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = "Exchange setup path",
                        style =
                            TextStyle(
                                color = appColors().mutedText,
                                fontSize = 16.sp,
                            ),
                    )
                    Text(
                        text =
                            "Use the secure web flow to create or link a supported Toobit or Bybit account, request access with the same UID, then finish trade-only API and risk setup after approval.",
                        style =
                            TextStyle(
                                color = appColors().bodyText,
                                fontSize = 13.sp,
                                lineHeight = 19.sp,
                            ),
                    )
                    // The step labels are plain strings, so the on-screen order follows the order
                    // of these calls, not the label values.
                    StepRow("1", "Create or link Toobit / Bybit through Lumora")
                    StepRow("2", "Request access with the same exchange UID")
                    StepRow("3", "Finish API keys, risk, and Desk unlock on web")
                }
            }
            4 -> {
                // This column uses an 8 dp gap, tighter than the setup and plan columns.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    SectionTitle("Unlocked alerts")
                    Text(
                        text =
                            "Market + TradeMate alerts open the public BTC tabs. Private signals and journal alerts stay signed-in and route through the Desk eligibility gate.",
                        style =
                            TextStyle(
                                color = appColors().bodyText,
                                fontSize = 13.sp,
                                lineHeight = 19.sp,
                            ),
                    )
                    // The subtle color and smaller size set this guest note apart from the main
                    // alert text above it.
                    Text(
                        text = "Guest installs only receive generic public-pulse notifications.",
                        style =
                            TextStyle(
                                color = appColors().subtleText,
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                            ),
                    )
                }
            }
            5 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    SectionTitle("Current plan")
                    // The pill's text and color are fixed, so this branch always shows the
                    // unavailable state whatever the real account holds.
                    StatusPill("Unavailable", appColors().warningText, null)
                    Text(
                        text =
                            "The live account API returned an unrecognized plan tier. Upgrade and billing actions stay hidden until the account state is refreshed.",
                        style =
                            TextStyle(
                                color = appColors().bodyText,
                                fontSize = 13.sp,
                                lineHeight = 18.sp,
                            ),
                    )
                }
            }
            else -> {
                // This branch is reached by kind 6 (REFERRAL) and also by any number outside 0 to
                // 5, negatives included.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    SectionTitle("Referral programme")
                    Text(
                        text = "Get your referral code",
                        style =
                            TextStyle(
                                color = appColors().mutedText,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                    )
                    Text(
                        text = "Share Lumora and earn credits when friends join.",
                        style =
                            TextStyle(
                                color = appColors().bodyText,
                                fontSize = 13.sp,
                                lineHeight = 18.sp,
                            ),
                    )
                }
            }
        }
    }
}
