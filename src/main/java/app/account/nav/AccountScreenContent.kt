/*
 * Shows content in a DeskScreen with a remembered NavigatorCallback built from the navigator and
 * 6.
 */
package app.account.nav

import Y1.B_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.NavigatorCallback
import app.ui.desk.DeskScreen

@Composable
fun AccountScreenContent(navigator: B_2, content: () -> Unit) {
    DeskScreen(content, remember(navigator) { NavigatorCallback(navigator, 6) })
}
