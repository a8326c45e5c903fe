/*
 * Fills the caller's column with five tappable account rows, each with a title, and the first four
 * can show a short muted value on the right. A null label leaves that row's value slot empty
 * instead of showing blank text. Each click handler is an ActionLambda built from a fixed index
 * and onAction, remembered per onAction, so handlers keep their identity across recompositions
 * until the callback changes.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.glimpse.ui.InfoBanner
import app.glimpse.ui.MutedText

class AccountSettingsList(
    private val planLabel: String?,
    private val onAction: (String) -> Unit,
    private val exchangeLabel: String?,
    private val riskLabel: String?,
    private val notificationsLabel: String?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {

                // Unlike the four rows below it, this row sets no trailingChevron, so it takes
                // whatever default InfoBanner uses.
                InfoBanner(
                    title = "Plan & billing",
                    action = planLabel?.let { @Composable { MutedText(it) } },
                    onClick = remember(onAction) { ActionLambda(1, onAction) }
                )
                InfoBanner(
                    title = "Exchange",
                    action = exchangeLabel?.let { @Composable { MutedText(it) } },
                    trailingChevron = true,
                    onClick = remember(onAction) { ActionLambda(2, onAction) }
                )
                InfoBanner(
                    title = "Risk & guardrails",
                    action = riskLabel?.let { @Composable { MutedText(it) } },
                    trailingChevron = true,
                    onClick = remember(onAction) { ActionLambda(3, onAction) }
                )
                InfoBanner(
                    title = "Notifications",
                    action = notificationsLabel?.let { @Composable { MutedText(it) } },
                    trailingChevron = true,
                    onClick = remember(onAction) { ActionLambda(4, onAction) }
                )
                // The security row takes no label, so it only ever shows its title and chevron.
                InfoBanner(
                    title = "Security & sessions",
                    trailingChevron = true,
                    onClick = remember(onAction) { ActionLambda(5, onAction) }
                )
            }
        }
