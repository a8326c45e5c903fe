/*
 * Supplies the app logo as a painter loaded from its drawable resource, and the TradeMate tab's
 * outlined Material icon.
 */
package app.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.zenvilor.app.R

object AppGraphics {
    /**
     * painterResource is composable, so the logo can only be loaded during composition; the tab
     * icon can be fetched anywhere.
     */
    @Composable
    fun logoPainter(): Painter = painterResource(R.drawable.glimpse_logo)

    /** TradeMate's tab icon. */
    fun firstTabIcon(): ImageVector = Icons.Outlined.AutoAwesome
}
