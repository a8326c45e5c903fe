/*
 * Supplies the Decisions tab's icon as an outlined Material vector.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.ui.graphics.vector.ImageVector

object TabIcons {
    /** The Decisions tab's icon. */
    fun secondTabIcon(): ImageVector = Icons.Outlined.Timeline
}
