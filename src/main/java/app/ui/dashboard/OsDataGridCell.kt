/*
 * Renders one weighted, clickable grid tile for a GlanceKind from OsData. glanceValues supplies
 * the text, size, trend and accent, and a click writes the tile's kind into the shared
 * selectedKind state for the caller to react to.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenvilor.app.data.dto.OsData

class OsDataGridCell(
    private val data: OsData,
    private val selectedKind: MutableState<GlanceKind?>,
) {

    @Composable
    operator fun invoke(scope: RowScope, index: Int, kind: GlanceKind) {
        val values = glanceValues(kind, data)
        // Each grid position gets its own seed so neighbouring tiles differ.
        val seed = glanceSeeds[index % glanceSeeds.size].toDouble()
        val modifier = with(scope) { Modifier.weight(1f) }
        // The click lambda is remembered per kind, so the same lambda is reused across
        // recompositions until the kind changes.
        val onClick = remember(kind) { { selectedKind.value = kind } }
        GlanceTile(
            kind = kind,
            value = values.value,
            modifier = modifier,
            detail = values.detail,
            valueSizeSp = values.valueSizeSp,
            label = values.label,
            footnote = values.footnote,
            trend = values.trend,
            accent = values.accent,
            seed = seed,
            durationMillis = 150,
            onClick = onClick,
        )
    }
}
