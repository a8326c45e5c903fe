/*
 * Building blocks for the screens shown before the tab shell: a scrolling frame padded for the
 * system bars, a header-over-content panel, an upper-case eyebrow label, an accent text action,
 * and a staggered entrance modifier. Every colour comes from ColorSchemes.resolveColors at
 * composition time. staggeredEntrance is a composed modifier, so each block keeps its own
 * animation state and starts it from an effect keyed on the motion scale and the block's index.
 */
package app.glimpse.ui

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.theme.TextStyles
import kotlinx.coroutines.delay

/**
 * The frame of a screen shown before the tab shell: the theme background, room for the system
 * bars and a scrolling column. [content] gets the modifier for the screen's main panel.
 */
@Composable
fun GlimpseShell(content: @Composable (Modifier) -> Unit) {
    // Order matters here. background comes before systemBarsPadding, so it is drawn behind the
    // bars too. verticalScroll comes before the inner padding, so that padding scrolls along with
    // the content.
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorSchemes.resolveColors().background)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp)
    ) {
        // The panel is given full width only; its height follows its content inside the scroll.
        content(Modifier.fillMaxWidth())
    }
}

/** The sign-in panel: the header above the form. */
@Composable
fun AuthPanel(modifier: Modifier, header: @Composable () -> Unit, content: @Composable () -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(24.dp)) {
        header()
        content()
    }
}

/** A small upper-case label above a block. */
@Composable
fun Eyebrow(text: String, modifier: Modifier = Modifier) {
    // Kotlin's uppercase() does not depend on the device locale, so the label reads the same
    // everywhere.
    Text(
        text.uppercase(),
        modifier,
        style = TextStyle(
            color = ColorSchemes.resolveColors().textMuted,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.2.sp,
            fontFamily = TextStyles.monoFamily
        )
    )
}

/** A text-only action in the accent colour. */
@Composable
fun GlimpseTextButton(label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clip, then clickable, then padding: the ripple gets rounded corners, and the padding
    // enlarges the touch area around the text.
    Text(
        label,
        modifier
            .clip(RoundedCornerShape(9.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        style = TextStyle(
            color = ColorSchemes.resolveColors().accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TextStyles.sansFamily
        )
    )
}

/**
 * Fades the [index]-th block of a screen in and slides it 12 dp into place, each index starting
 * 40 ms (times the system animator scale) after the one before. Reduced motion (the
 * "reduced_motion" preference or an animator scale of 0) keeps a short fade without the slide.
 */
fun Modifier.staggeredEntrance(index: Int): Modifier = composed {
    val context = LocalContext.current
    // The preference and the system animator scale are read once per context and not observed
    // afterwards, so a change takes effect only when the block is composed anew.
    val scale = remember(context) {
        val reduced = context.getSharedPreferences("glimpse.preferences", 0).getBoolean("reduced_motion", false)
        // If the setting cannot be read, the scale stays at 1, which is normal speed.
        val system = runCatching { Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f) }.getOrDefault(1f)
        // The reduced_motion preference forces 0, which the code below treats the same as the
        // system having animations turned off.
        if (reduced) 0f else system
    }
    // Progress starts at 0, so the block is invisible and offset until the effect runs.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(scale, index) {
        // At scale 1, index 3 waits 120 ms; at scale 0.5 it waits 60 ms; at scale 0 there is no
        // wait at all.
        if (scale > 0f) delay((index * 40L * scale).toLong())
        // The fade lasts 220 ms times the scale, so scale 2 gives 440 ms. With motion reduced it
        // is a fixed 160 ms.
        progress.animateTo(1f, tween(if (scale > 0f) (220 * scale).toInt() else 160, easing = LinearEasing))
    }
    // Progress is read inside the layer lambda, so each animation frame updates the layer without
    // recomposing the block.
    graphicsLayer {
        alpha = progress.value
        // density converts 12 dp to pixels. At progress 0.5 the block sits 6 dp to the right of
        // its place, and with motion reduced it never moves.
        translationX = if (scale > 0f) density * 12 * (1f - progress.value) else 0f
    }
}
