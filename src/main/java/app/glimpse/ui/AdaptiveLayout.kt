/*
 * Fills the screen with a three-stop vertical gradient and places the caller's content in a
 * width-capped column at the top centre, inside the system bar insets plus the given padding. The
 * window class from AdaptiveContext goes straight to content. The scrollable flag only decides
 * whether that content sits in a vertically scrolling Column or a plain Box.
 */
package app.glimpse.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * maxWidth is in dp and fillMaxWidth comes after the cap. With 600 on a 900 dp wide screen the
 * content is 600 dp wide, and on a 360 dp screen it fills all 360 dp.
 */
@Composable
private fun AdaptiveLayout(
    modifier: Modifier = Modifier,
    maxWidth: Int,
    contentPadding: PaddingValues,
    scrollable: Boolean,
    content: @Composable (windowClass: WindowClass) -> Unit,
) {
    // The background is built inside AdaptiveContext too, so both branches can hand content its
    // windowClass.
    AdaptiveContext { windowClass ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to ColorPalette.surface,
                        0.58f to ColorPalette.surfaceVariant,
                        1f to ColorPalette.background,
                    ),
                ),
        ) {
            // Content is capped in width and centered at the top of the screen.
            val contentModifier = Modifier
                .widthIn(max = maxWidth.dp)
                .fillMaxWidth()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(contentPadding)
                .align(Alignment.TopCenter)
            // The scroll modifier comes after the padding in the chain, so the insets and
            // contentPadding stay fixed while the children scroll inside them.
            if (scrollable) {
                Column(modifier = contentModifier.verticalScroll(rememberScrollState())) {
                    content(windowClass)
                }
            } else {
                Box(modifier = contentModifier) {
                    content(windowClass)
                }
            }
        }
    }
}
