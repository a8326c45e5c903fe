/*
 * Pairs an icon with one line of teaser text.
 */
package app.ui.dashboard

import androidx.compose.ui.graphics.vector.ImageVector

data class TeaserLine(val icon: ImageVector, val text: String)
