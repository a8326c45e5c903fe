/*
 * Builds one of two settings panels picked by kind. Kind 0 gives account-setup guidance with a
 * numbered step list and four buttons, each opening an external page through a link helper given
 * the stored Context. Any other value gives an app info list that ends with a short fingerprint of
 * the app's signing certificate. The class implements a composable function type, so an instance
 * can be passed wherever a composable lambda is expected. Each call rebuilds its panel from the
 * two constructor values.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.common.InfoRow
import app.glimpse.ui.ButtonStyle
import app.links.openBybitSignup
import app.links.openExchangeComparison
import app.links.openSetupGuide
import app.links.openToobitSignup
import app.theme.ColorSchemes
import app.util.ActionRow
import app.util.ButtonFor
import java.security.MessageDigest

class SetupContent(
    private val context: Context,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ActionRow(title = "How account setup works", subtitle = "Linked exchange review")
                Text(
                    text = "Create or link a supported Toobit or Bybit account through Glimpse, paste the same exchange UID in the access request, then finish trade-only API keys, risk rails, and Desk unlock on web after approval.",
                    color = ColorSchemes.resolveColors().secondaryAccent,
                    style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp)
                )
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SetupStep(number = "1", text = "Create or link exchange account")
                    SetupStep(number = "2", text = "Request access with the same UID")
                    SetupStep(number = "3", text = "Finish API keys and risk setup on web")
                }

                // Every button hands the captured Context to its link helper when clicked, not
                // during composition.
                ButtonFor(
                    label = "Open setup guide",
                    variant = ButtonStyle.Secondary,
                    onClick = { openSetupGuide(context) }
                )
                ButtonFor(
                    label = "Create Toobit account",
                    variant = ButtonStyle.Secondary,
                    onClick = { openToobitSignup(context) }
                )
                ButtonFor(
                    label = "Create Bybit account",
                    variant = ButtonStyle.Quiet,
                    onClick = { openBybitSignup(context) }
                )
                ButtonFor(
                    label = "Compare Bybit and Toobit",
                    variant = ButtonStyle.Quiet,
                    onClick = { openExchangeComparison(context) }
                )
            }

            else -> Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                InfoRow(label = "App version", value = "1.0.6")
                InfoRow(label = "Build number", value = "7")
                // Shortened SHA-256 fingerprint of the first signing certificate
                val securityText = run {
                    // Any exception thrown by the package lookup is caught here and becomes null,
                    // which is later shown as Unavailable.
                    val certBytes = runCatching {
                        // From API 28 the signing-info call replaces the deprecated signatures
                        // field. signingInfo may be null, and either path can give a null or empty
                        // array, and each of these cases ends as null below.
                        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            context.packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.GET_SIGNING_CERTIFICATES
                            ).signingInfo?.apkContentsSigners
                        } else {
                            @Suppress("DEPRECATION")
                            context.packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.GET_SIGNATURES
                            ).signatures
                        }
                        signatures?.firstOrNull()?.toByteArray()
                    }.getOrNull()
                    // Masking with 0xff turns a negative byte into its unsigned value, so -1
                    // formats as FF rather than the sign-extended FFFFFFFF. The 32 digest bytes
                    // become 32 two-digit hex pairs joined by colons.
                    val digest = certBytes?.let { bytes ->
                        MessageDigest.getInstance("SHA-256").digest(bytes)
                            .joinToString(separator = ":") { byte ->
                                "%02X".format(byte.toInt() and 0xff)
                            }
                    }
                    // Each byte takes two characters plus a colon, so 23 characters hold exactly
                    // the first eight bytes, as in XX:XX:XX:XX:XX:XX:XX:XX, with no trailing colon
                    // before the ellipsis. A missing certificate shows Unavailable.
                    digest?.take(23)?.plus("...") ?: "Unavailable"
                }
                InfoRow(label = "Cert SHA-256", value = securityText)
            }
        }
    }
}
