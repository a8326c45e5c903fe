/*
 * Draws a Compose list whose row layout depends on the integer kind: 0 gives label-and-bar rows, 1
 * icon-tinted signal rows, 2 numbered steps, 3 up to eight price rows with bars and captions, and
 * any other value up to three news rows. The caller builds the class with a palette and an untyped
 * list, then calls the instance as a composable. The list is cast unchecked to the element type
 * that kind selects, so the two must agree. Missing titles fall back to an em dash and missing
 * secondary lines to an empty string. No state is kept between recompositions.
 */
package app.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.theme.TextStyles
import app.ui.cards.CaptionText
import app.ui.cards.SmallCaption
import app.util.AppHelpers
import com.zenvilor.app.data.dto.OsBrainFactor
import com.zenvilor.app.data.dto.OsBrainSignal
import com.zenvilor.app.data.dto.OsBrainStep
import com.zenvilor.app.data.dto.OsLiqRow
import com.zenvilor.app.data.dto.OsNewsItem

// Renders one of several insight lists; `kind` selects which list type `items` holds.
@Suppress("UNCHECKED_CAST")
class InsightListContent(
    private val kind: Int,
    private val colors: ThemePalettes,
    private val items: List<Any?>,
) {

    /**
     * Must be called from composition. It emits its rows straight into the caller's layout with no
     * container of its own, so the enclosing parent decides how the rows stack.
     */
    @Composable
    operator fun invoke() {
        // The casts below are erased at runtime, so a list whose elements don't match kind fails
        // with ClassCastException only once an element is read. An empty list of any type renders
        // no rows in every branch, though kind 3 still shows its captions.
        when (kind) {
            0 -> {
                // Each factor is one row. A fixed 78 dp label makes every bar start at the same x,
                // and the track after it takes the rest of the width.
                for (f in items as List<OsBrainFactor>) {
                    Row(
                        Modifier.fillMaxWidth(1.0f).padding(vertical = 1.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val t = f.k
                        Text(
                            t ?: "\u2014",
                            modifier = Modifier.width(78.dp),
                            style = TextStyle(
                                color = colors.detailTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = TextStyles.sansFamily
                            )
                        )
                        // The track is a 7 dp pill tinted with the highlight colour at 8% alpha,
                        // and the inner bar is drawn from its start edge over it.
                        Box(
                            Modifier
                                .weight(1.0f)
                                .height(7.dp)
                                .clip(CircleShape)
                                .background(colors.highlightColor.copy(alpha = 0.08f))
                        ) {
                            // Weight is a percentage; the bar fills that share of the track.
                            val weight = f.w
                            // Null becomes 0 and the quotient is clamped, so 45.0 fills 0.45 of
                            // the track, 130.0 fills it fully and a negative value draws nothing.
                            // The fill colour is the tone parsed from dir, at 60% alpha.
                            Box(
                                Modifier
                                    .fillMaxWidth(((weight ?: 0.0) / 100.0).coerceIn(0.0, 1.0).toFloat())
                                    .height(7.dp)
                                    .clip(CircleShape)
                                    .background(
                                        AppHelpers.toneColor(ValueFormat.parseTone(f.dir)).copy(alpha = 0.6f)
                                    )
                            )
                        }
                    }
                }
            }
            1 -> {
                // Rows are top-aligned, so the icon stays level with the label when the reason
                // wraps onto several lines.
                for (s in items as List<OsBrainSignal>) {
                    Row(
                        Modifier.fillMaxWidth(1.0f).padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // A signal with no `agrees` value counts as agreeing and gets the check
                        // icon and the green tint; a dissenting one the amber warning.
                        val agrees = s.agrees ?: true
                        val icon = if (agrees) Icons.Outlined.CheckCircle else Icons.Outlined.Warning
                        val tint = if (agrees) colors.positiveColor else colors.highlightColor
                        // contentDescription is null, so accessibility services skip the icon, and
                        // agreement is shown only by its shape and tint.
                        Icon(
                            icon,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp).padding(top = 1.dp),
                            tint = tint
                        )
                        // Weight 1 lets the text column take the width left after the 14 dp icon
                        // and the 8 dp gap, so long text wraps inside it.
                        Column(Modifier.weight(1.0f)) {
                            val t = s.label
                            Text(
                                t ?: "\u2014",
                                style = TextStyle(
                                    color = colors.highlightColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = TextStyles.sansFamily
                                )
                            )
                            // A missing reason still emits a Text with an empty string. The step
                            // detail below is handled differently: it is left out entirely when
                            // missing.
                            val a1 = s.reason
                            Text(
                                a1 ?: "",
                                style = TextStyle(
                                    color = colors.detailTextColor,
                                    fontSize = 11.sp,
                                    fontFamily = TextStyles.sansFamily
                                )
                            )
                        }
                    }
                }
            }
            // forEachIndexed supplies the position used for the badge, so numbering follows list
            // order and starts at 1, whatever the step holds.
            2 -> {
                (items as List<OsBrainStep>).forEachIndexed { index, st ->
                    Row(
                        Modifier.fillMaxWidth(1.0f).padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 18 dp circular badge takes its colour from
                        // ColorSchemes.resolveColors() rather than from the palette passed in. The
                        // digit resolves it again, so both follow that scheme.
                        Box(
                            Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(ColorSchemes.resolveColors().outlineColor.copy(alpha = 0.14f)),
                            contentAlignment = Alignment.Center
                        ) {
                            val t = (index + 1).toString()
                            val n = TextStyles.sansFamily
                            Text(
                                t,
                                style = TextStyle(
                                    color = ColorSchemes.resolveColors().outlineColor,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = n
                                )
                            )
                        }
                        Column(Modifier.weight(1.0f)) {
                            val title = st.title
                            Text(
                                title ?: "\u2014",
                                style = TextStyle(
                                    color = colors.highlightColor,
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = TextStyles.sansFamily
                                )
                            )
                            val detail = st.detail
                            // A null detail drops the second line, so a step with only a title is
                            // one line tall.
                            if (detail != null) {
                                Text(
                                    detail,
                                    style = TextStyle(
                                        color = colors.detailTextColor,
                                        fontSize = 11.sp,
                                        fontFamily = TextStyles.sansFamily
                                    )
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                // take(8) caps the rows at the first eight, and later entries are never drawn. The
                // empty check below still looks at the full list.
                for (d in (items as List<OsLiqRow>).take(8)) {
                    Row(
                        Modifier.fillMaxWidth(1.0f).padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The price is formatted by ValueFormat.formatCurrency and set in the mono
                        // family at a fixed size and colour for every row.
                        val p1 = d.price
                        val fontSize = 12.5.sp
                        val color = colors.highlightColor
                        Text(
                            ValueFormat.formatCurrency(p1),
                            style = TextStyle(
                                color = color,
                                fontSize = fontSize,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = TextStyles.monoFamily
                            )
                        )
                        Box(
                            Modifier.weight(1.0f).height(8.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            val side = d.side
                            // A side equal to "spot" gets alpha 0, so its bar still takes up space
                            // but is invisible. Any other side, including null, is drawn at 55%.
                            val light = if (side == "spot") 0.0f else 0.55f
                            // Unlike the factor bars, this value is not divided by 100 but clamped
                            // straight to 0..1. So 0.3 fills 30%, 3.0 fills the whole track, and
                            // null gives an empty bar.
                            val d2 = d.fuel ?: 0.0
                            Box(
                                Modifier
                                    .fillMaxWidth(d2.coerceIn(0.0, 1.0).toFloat())
                                    .height(8.dp)
                                    .clip(CircleShape)
                                    .background(
                                        AppHelpers.toneColor(ValueFormat.parseTone(side)).copy(alpha = light)
                                    )
                            )
                        }
                    }
                }
                // The placeholder shows only for an empty list, while the explanatory caption
                // after it is always drawn, even with no rows.
                if (items.isEmpty()) {
                    CaptionText("Estimating liquidation fuel\u2026")
                }
                SmallCaption(
                    "Each bar is the leverage that liquidates near that price \u2014 a bigger bar is a stronger magnet."
                )
            }
            else -> {
                // Only the first three items are shown. Each row leads with the value read into
                // significantToken, or 0 when it is null, as bold outline-coloured text.
                for (n in (items as List<OsNewsItem>).take(3)) {
                    Row(
                        Modifier.fillMaxWidth(1.0f).padding(vertical = 3.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        val significantToken = n.n
                        val t = (significantToken ?: 0).toString()
                        val fontSize = 11.sp
                        Text(
                            t,
                            style = TextStyle(
                                color = ColorSchemes.resolveColors().outlineColor,
                                fontSize = fontSize,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = TextStyles.sansFamily
                            )
                        )
                        Column(Modifier.weight(1.0f)) {
                            val src = n.src
                            // src is the semibold first line with an em dash fallback. head
                            // follows in the muted colour at 10.5 sp and is blank when null.
                            Text(
                                src ?: "\u2014",
                                style = TextStyle(
                                    color = colors.highlightColor,
                                    fontSize = 12.5.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = TextStyles.sansFamily
                                )
                            )
                            val head = n.head
                            Text(
                                head ?: "",
                                style = TextStyle(
                                    color = colors.mutedTextColor,
                                    fontSize = 10.5.sp,
                                    fontFamily = TextStyles.sansFamily
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
