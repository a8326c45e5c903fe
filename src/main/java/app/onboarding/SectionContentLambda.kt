/*
 * Acts as a composable content lambda whose constructor kind picks one of two bodies. Both read
 * the Composer and change mask from the untyped arguments, skip when nothing changed, and
 * otherwise emit calls through ComposeHelpers. The stored actions mean different things per kind.
 * In kind 0 all three are click handlers. In other kinds, privacyAction must be an AuthModel and
 * riskAction a Context.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.Composer
import app.auth.AuthModel
import app.hero.ContextContentLambda
import app.hero.HeroComposables
import app.main.ActionContentLambda
import app.ui.ComposeHelpers

// kind 0 draws the footer links inside a FlowRow; any other kind draws the HeroScaffold sections.
class SectionContentLambda(
    val termsAction: () -> Unit,
    val privacyAction: Any?,
    val riskAction: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * scope is never read. composerArg must be a Composer and changedArg a Number, or the casts
     * throw.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Nothing changed since the last composition: skip the group.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The links are drawn in the order of these calls.
                    ComposeHelpers.footerLink(6, 2, composer, null, "Terms", termsAction)
                    ComposeHelpers.footerLink(6, 2, composer, null, "Privacy", privacyAction as () -> Unit)
                    ComposeHelpers.footerLink(6, 2, composer, null, "Risk disclosure", riskAction as () -> Unit)
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Example: changed = 16 gives 16 and 0x11 = 16, so it skips while the composer is
                // skipping. changed = 17 gives 17, so it draws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only this first section gets true and its own trailing integers. Its content
                    // wraps an ActionContentLambda built from termsAction and the AuthModel.
                    ComposeHelpers.contentSection(
                        null,
                        true,
                        0.0f,
                        false,
                        null,
                        Z.b_2.c(-786686024, ActionContentLambda(6, termsAction, privacyAction as AuthModel), composer),
                        composer,
                        196656,
                        29,
                    )
                    ComposeHelpers.contentSection(
                        null,
                        false,
                        0.0f,
                        false,
                        null,
                        HeroComposables.staticSection,
                        composer,
                        196608,
                        31,
                    )
                    // The third section builds its content from riskAction cast to Context.
                    ComposeHelpers.contentSection(
                        null,
                        false,
                        0.0f,
                        false,
                        null,
                        Z.b_2.c(429351488, ContextContentLambda(riskAction as Context, 0), composer),
                        composer,
                        196608,
                        31,
                    )
                }
            }
        }
    }
}
