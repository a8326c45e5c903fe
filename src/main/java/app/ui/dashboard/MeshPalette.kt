package app.ui.dashboard

import androidx.compose.ui.graphics.Color

/**
 * Five colours. Equality, hash and text form all cover the same five fields, in the
 * order g1 to g4 and then base.
 */
data class MeshPalette(
    val g1: Color,
    val g2: Color,
    val g3: Color,
    val g4: Color,
    val base: Color,
)
