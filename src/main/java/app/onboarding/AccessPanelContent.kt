package app.onboarding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ComposeHelpers
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Onboarding pager body: header row with Skip, the pager, the dots, then Next or, on the last
 * page, the account actions.
 */
@Composable
fun AccessPanelContent(
    pagerState: PagerState,
    onRequestAccess: () -> Unit,
    onSignIn: () -> Unit,
    context: Context,
    onDone: () -> Unit,
    scope: CoroutineScope,
) {
    // 28 dp gap between the column's children: header row, pager, dots and
    // buttons.
    Column(verticalArrangement = Arrangement.spacedBy(28.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 with fill on. It takes the row's leftover width ahead of the Skip link.
            Box(Modifier.weight(1f))
            // Skip ends onboarding through onDone.
            ComposeHelpers.textButton(Modifier, "Skip", onDone)
        }

        // Full width with a fixed 320 dp size, so the pager does not resize between
        // pages of different text length.
        // Each page is drawn by PagerPageContent for the current pager
        // page.
        HorizontalPager(pagerState, Modifier.fillMaxWidth().height(320.dp)) { page ->
            with(PagerPageContent) { invoke(page) }
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // One dot per panel. Adding a panel adds a dot with no other change needed
            // here.
            for (index in AccessOnboarding.panels.indices) {
                // The current page's dot is 9 dp and the others 6 dp, each with 4 dp
                // padding.
                val current = index == pagerState.currentPage
                // Inactive dots use the muted color at 35% alpha.
                val dotColor = if (current) ColorSchemes.resolveColors().accent else ColorSchemes.resolveColors().muted.copy(alpha = 0.35f)
                Box(Modifier.padding(4.dp).size(if (current) 9.dp else 6.dp).clip(CircleShape).background(dotColor))
            }
        }

        // Only the last panel index shows the account actions. Every earlier page
        // shows a single Next button.
        if (pagerState.currentPage == AccessOnboarding.panels.lastIndex) {
            GlimpseButton("Request access", ColorMode.DARK, onRequestAccess)
            GlimpseButton("I already have an account", ColorMode.LIGHT, onSignIn)
            ComposeHelpers.textButton(Modifier.align(Alignment.CenterHorizontally), "How account setup works", LinkAction(context, 0))
            // Explore as guest reuses onDone, like Skip, so both exits end onboarding
            // the same way.
            // The clickable modifier sits inside the 10 dp padding, so the padded area
            // is also tappable.
            Text(
                "Explore as guest",
                Modifier.fillMaxWidth().clickable(onClick = onDone).padding(10.dp),
                color = ColorSchemes.resolveColors().muted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        } else {
            // Next moves the pager on by one page in the remembered scope.
            GlimpseButton("Next", ColorMode.DARK, { scope.launch { with(AdvanceStateCoroutine(pagerState)) { invoke() } } })
        }
    }
}
