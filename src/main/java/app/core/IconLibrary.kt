/*
 * Maps the desk's read and flow icons to outlined Material vectors, so screens ask for an icon by
 * its role.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

/** The desk's own icons for the read and for market flow. */
object IconLibrary {
    fun readIcon(): ImageVector = Icons.Outlined.Insights

    fun flowIcon(): ImageVector = Icons.Outlined.SwapHoriz
}
