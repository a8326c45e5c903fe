/*
 * Holds the icon, title and body for one explainer dialog row.
 */
package app.ui.dashboard

import androidx.compose.ui.graphics.vector.ImageVector

data class IntroRow(
    val icon: ImageVector,
    val title: String,
    val body: String,
)
