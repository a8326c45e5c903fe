/*
 * Small composables for the dashboard's tiles and sheets. InsightCard layers a panel's mesh under
 * a column of its name, headline and optional lines. The rest are a full-screen dialog, two
 * caption texts, a label-value row and two Canvas charts that build drawer objects and invoke them
 * on the DrawScope. Colours come either from themePalettes, remembered per light or dark mode, or
 * from ColorSchemes.resolveColors on each composition. Nothing here holds state; every value
 * arrives as a parameter.
 */
package app.ui.cards

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.dashboard.BarChartDrawer
import app.ui.dashboard.GaugeDrawer
import app.ui.dashboard.MeshBackground
import app.ui.dashboard.Panel
import app.ui.dashboard.SparklineDrawer
import app.ui.dashboard.TextTone
import app.ui.dashboard.sizeDp
import app.ui.dashboard.meshSeeds
import app.ui.dashboard.themePalettes
import app.util.AppHelpers

/**
 * One tile of the desk: the panel's name, its headline and optional badge, caption and detail over
 * the panel's mesh. Tapping it runs [onClick] when one is given.
 */
@Composable
fun InsightCard(
    panel: Panel,
    headline: String,
    modifier: Modifier = Modifier,
    badge: String? = null,
    headlineSize: Int = 17,
    caption: String? = null,
    detail: String? = null,
    minHeight: Int = 112,
    onClick: (() -> Unit)? = null,
) {
    // themePalettes remembers one set per light or dark mode, so recomposing the card does not
    // rebuild every palette.
    val palettes = themePalettes()
    // The same shape serves both clip and border, so the border follows the clipped corners
    // exactly.
    val shape = RoundedCornerShape(sizeDp)
    // Modifier order matters. The height floor applies first, and clip then bounds the mesh and
    // the press ripple to the rounded shape. clickable is added only when onClick is non-null, so
    // a card without it takes no taps and shows no ripple.
    Box(
        modifier
            .heightIn(min = minHeight.dp)
            .clip(shape)
            .border(1.dp, palettes.frameColor, shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        // Each panel takes its own seed, so neighbouring tiles do not share one mesh.
        MeshBackground(panel.paletteFrom(palettes), null, meshSeeds[panel.ordinal % meshSeeds.size])
        // Drawn after MeshBackground in the Box, so the text sits over the mesh; the mesh matches
        // the Box, whose size this column and minHeight decide.
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The name takes the row's remaining width through weight(1f), so the badge keeps its
            // natural width and a long name is cut at one line instead.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    panel.displayName().uppercase(),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = TextStyle(color = palettes.mutedTextColor, fontSize = 10.5.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily),
                )
                if (badge != null) {
                    // A 999dp corner radius exceeds the chip's height, which rounds its ends into
                    // a pill; padding comes after background, so the fill covers the padded area
                    // too.
                    Text(
                        badge,
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(palettes.frameColor)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        style = TextStyle(color = palettes.primaryTextColor, fontSize = 10.5.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.monoFamily),
                    )
                }
            }
            // The headline size is a parameter, 17sp by default; past two lines the text is
            // ellipsised.
            Text(
                headline,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = palettes.primaryTextColor, fontSize = headlineSize.sp, fontWeight = FontWeight.W700, fontFamily = TextStyles.sansFamily),
            )
            // Caption and detail appear only when given, and their colours step down from muted to
            // faint under the headline.
            if (caption != null) {
                Text(caption, maxLines = 2, overflow = TextOverflow.Ellipsis, style = TextStyle(color = palettes.mutedTextColor, fontSize = 12.sp, fontFamily = TextStyles.sansFamily))
            }
            if (detail != null) {
                Text(detail, maxLines = 2, overflow = TextOverflow.Ellipsis, style = TextStyle(color = palettes.faintTextColor, fontSize = 11.sp, fontFamily = TextStyles.sansFamily))
            }
        }
    }
}

/** A dialog over the whole screen in the theme's background; back and [onDismiss] close it. */
@Composable
fun PanelDialog(onDismiss: () -> Unit, props: DialogProperties, content: @Composable () -> Unit) {
    // The caller's props set the dialog's window behaviour. Every dismiss request the Dialog
    // raises goes to onDismiss, which must stop composing this dialog for it to close.
    Dialog(onDismissRequest = onDismiss, properties = props) {
        // fillMaxSize with the theme background covers the whole window, so nothing behind the
        // dialog shows through where content leaves space.
        Surface(Modifier.fillMaxSize(), color = ColorSchemes.resolveColors().background) {
            content()
        }
    }
}

/** A muted line that stands in for a list while it is empty or loading. */
@Composable
fun CaptionText(text: String) {
    // The colour is read from resolveColors on each composition, so it follows the current theme.
    Text(text, style = TextStyle(color = ColorSchemes.resolveColors().textMuted, fontSize = 12.sp, fontFamily = TextStyles.sansFamily))
}

/** The small footnote under a section that says how to read it. */
@Composable
fun SmallCaption(text: String) {
    // The 15sp line height gives wrapped footnotes more room between lines than their 10.5sp size
    // alone would.
    Text(text, style = TextStyle(color = ColorSchemes.resolveColors().textMuted, fontSize = 10.5.sp, lineHeight = 15.sp, fontFamily = TextStyles.sansFamily))
}

/** A label on the left and its value on the right, coloured by [tone]. */
@Composable
fun MetricRow(label: String, value: String, tone: TextTone = TextTone.INK, modifier: Modifier = Modifier) {
    // fillMaxWidth together with the label's weight pushes the value to the right edge.
    Row(modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 12.5.sp, fontFamily = TextStyles.sansFamily),
        )
        // Only the value is tinted by tone, while the label stays textSecondary, so rows differ
        // only in their values' colour.
        Text(value, style = TextStyle(color = AppHelpers.toneColor(tone), fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = TextStyles.monoFamily))
    }
}

/** [values] as bars (style 0) or as a filled line (any other style). */
@Composable
fun FactorList(values: List<Double>, style: Int, modifier: Modifier = Modifier) {
    // The accent is read once per composition and captured by the draw lambda.
    val color = ColorSchemes.resolveColors().accent
    Canvas(modifier) {
        // style 0 always chooses bars, whatever the list's size; every other style goes to the
        // line branch.
        if (style == 0) {
            // Bars use the accent at 70% alpha; the drawer is built and invoked at once on this
            // DrawScope.
            BarChartDrawer(color.copy(alpha = 0.7f), values)(this)
        } else if (values.size > 1) {
            // A line needs two points; SparklineDrawer cannot draw fewer.
            SparklineDrawer(values, true, color)(this)
        }
    }
}

/** Half-circle gauge of [pct] on a 0–100 scale, fear on the left and greed on the right. */
@Composable
fun ConvictionBar(pct: Double, modifier: Modifier = Modifier) {
    val palettes = themePalettes()
    // GaugeDrawer receives the whole palette set and pct unchanged; the scale and the sides come
    // from the drawer.
    Canvas(modifier) { GaugeDrawer(palettes, pct)(this) }
}
