/*
 * Two small composables: a card panel built on ContentCard that lays out its content in a column,
 * and a labelled value row. Colours come from ColorSchemes at composition time, so both follow the
 * current scheme.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.glimpse.ui.ContentCard
import app.theme.ColorSchemes

object ComposeHelpers {
    /**
     * A card of the onboarding and request-access screens. A highlighted panel is outlined in its
     * spotlight colour, the accent unless the caller picks another.
     */
    @Composable
    fun GlimpsePanel(
        modifier: Modifier = Modifier,
        highlighted: Boolean = false,
        spotlightColor: Color = ColorSchemes.resolveColors().accent,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The outline is the spotlight colour at half opacity, with 20 dp corners; an
        // unhighlighted panel adds no modifier at all.
        val outline = if (highlighted) Modifier.border(1.dp, spotlightColor.copy(alpha = 0.5f), RoundedCornerShape(20.dp)) else Modifier
        // The caller's modifier comes first, then full width, then the outline, so the border
        // draws around the whole card.
        ContentCard(modifier.fillMaxWidth().then(outline), 18f) {
            // Content runs inside the Column, so its children are stacked 12 dp apart.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
        }
    }

    /** A label in the accent colour over its value, marked by a short accent bar. */
    @Composable
    fun infoRow(label: String, value: String, accentColor: Color) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A 3 by 28 dp bar with rounded corners, pushed 3 dp down, in the accent colour.
            Box(Modifier.padding(top = 3.dp).size(3.dp, 28.dp).clip(RoundedCornerShape(2.dp)).background(accentColor))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(label, color = accentColor, style = MaterialTheme.typography.labelMedium)
                // The value always uses the primary text colour; only the label takes the accent.
                Text(value, color = ColorSchemes.resolveColors().textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
