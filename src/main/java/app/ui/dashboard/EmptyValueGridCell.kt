/*
 * Draws one weighted GlanceTile that shows a dash instead of a value, under the fixed label, with
 * a seed picked by grid index modulo the seed list size; for example, index 5 with four seeds
 * picks seed 1.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class EmptyValueGridCell(
    private val label: String,
) {

    @Composable
    operator fun invoke(scope: RowScope, index: Int, kind: GlanceKind) {
        val seed = glanceSeeds[index % glanceSeeds.size].toDouble()
        GlanceTile(
            kind = kind,
            value = "\u2014",
            modifier = with(scope) { Modifier.weight(1f) },
            valueSizeSp = 26,
            label = label,
            seed = seed,
            durationMillis = 150,
        )
    }
}
