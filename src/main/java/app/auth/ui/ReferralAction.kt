/*
 * Runs one of several actions on a referral code, chosen by the integer kind. Kinds 0 and 1 parse
 * the code as a URI and open it in a viewing activity. Kind 2 logs a copy event and puts the code
 * on the clipboard as plain text. Any other kind logs a share event and sends a text message that
 * contains the code.
 */
package app.auth.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.Analytics

/** Handles the link, copy and share actions of the referrals detail screen. */
class ReferralAction(val kind: Int, val context: Context, val code: String) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code)))
            1 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code)))
            2 -> {
                Analytics.logUiInteraction("referrals_detail", "copy_code")
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("Brightview referral code", code))
            }

            else -> {
                Analytics.logUiInteraction("referrals_detail", "share_code")
                val intent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "Join Brightview with my code: $code — https://brightview.example/referrals",
                        )
                    }
                // Wrapping the intent in a chooser makes the system ask which app should receive
                // the share.
                context.startActivity(Intent.createChooser(intent, "Share referral code"))
            }
        }
    }
}
