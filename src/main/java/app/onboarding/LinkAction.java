/*
 * A click handler that opens a web page or a mail composer chosen by an integer action id, in some
 * cases logging a UI interaction to Analytics first. The id is fixed at construction, and one
 * instance can be invoked any number of times. Each call runs exactly one switch branch and
 * returns Unit. Some branches pass the address to LinkUtils.openLink; others build a VIEW intent
 * themselves and start it on the stored context.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.analytics.Analytics;
import app.ui.LinkUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkAction implements Function0<Unit> {

    /**
     * actionId selects the branch in invoke. Ids 0 to 23 each have their own case, and every other
     * value, including negatives, falls to the default branch for the referrals page.
     */
    public LinkAction(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (actionId) {
        // Id 0 opens the onboarding page through a direct intent and logs nothing. Ids 2 and 9
        // open the same page through openLink, and only id 2 logs an event.
        case 0:
                List panels = AccessOnboarding.panels;
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/onboarding")));
                return unit;
            
        // Ids 1, 3 and 12 all open the exchanges page through openLink. They differ only in the
        // event logged: 1 logs open_exchange_setup, 3 logs compare_exchanges and 12 logs nothing.
        case 1:
                Analytics.logUiInteraction("access_request", "open_exchange_setup");
                // LinkUtils.openLink opens links through its own helper. Only the cases that call
                // startActivity build the intent here.
                LinkUtils.openLink(context, "https://app.example/exchanges");
                return unit;
            
        case 2:
                Analytics.logUiInteraction("access_request", "open_onboarding_guide");
                LinkUtils.openLink(context, "https://app.example/onboarding");
                return unit;
            
        case 3:
                Analytics.logUiInteraction("access_request", "compare_exchanges");
                LinkUtils.openLink(context, "https://app.example/exchanges");
                return unit;
            
        // Logs read_api_guide under access_request, then opens the API key setup guide.
        case 4:
                Analytics.logUiInteraction("access_request", "read_api_guide");
                LinkUtils.openLink(context, "https://app.example/guide/bybit-api-key-copy-trading-setup");
                return unit;
            
        // Ids 5, 6 and 7 open the terms, privacy and risk pages without logging anything.
        case 5:
                LinkUtils.openLink(context, "https://app.example/terms");
                return unit;
            
        case 6:
                LinkUtils.openLink(context, "https://app.example/privacy");
                return unit;
            
        case 7:
                LinkUtils.openLink(context, "https://app.example/risk");
                return unit;
            
        // The waitlist address carries a source query parameter that marks the Android app as the
        // origin of the visit.
        case 8:
                Analytics.logUiInteraction("access_request", "finish_on_web");
                LinkUtils.openLink(context, "https://app.example/waitlist?source=android-app");
                return unit;
            
        case 9:
                LinkUtils.openLink(context, "https://app.example/onboarding");
                return unit;
            
        // Ids 10 and 11 open the two exchanges' referral sign-up pages through openLink and log
        // nothing. Ids 16 and 17 open the same two pages through direct intents and log
        // create-account events under exchange_detail.
        case 10:
                LinkUtils.openLink(context, "https://www.toobit.com/t/REFERRAL_CODE");
                return unit;
            
        case 11:
                LinkUtils.openLink(context, "https://partner.bybit.com/b/REFERRAL_CODE");
                return unit;
            
        case 12:
                LinkUtils.openLink(context, "https://app.example/exchanges");
                return unit;
            
        // Id 13 opens the same onboarding page as id 0, but logs open_setup_guide under account
        // first.
        case 13:
                Analytics.logUiInteraction("account", "open_setup_guide");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/onboarding")));
                return unit;
            
        case 14:
                Analytics.logUiInteraction("account", "open_web_account");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/dashboard/account")));
                return unit;
            
        // Ids 14 and 15 both open the web account dashboard; only id 14 logs open_web_account.
        case 15:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/dashboard/account")));
                return unit;
            
        case 16:
                Analytics.logUiInteraction("exchange_detail", "create_toobit_account");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.toobit.com/t/REFERRAL_CODE")));
                return unit;
            
        case 17:
                Analytics.logUiInteraction("exchange_detail", "create_bybit_account");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://partner.bybit.com/b/REFERRAL_CODE")));
                return unit;
            
        case 18:
                Analytics.logUiInteraction("exchange_detail", "compare_exchanges");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/exchanges")));
                return unit;
            
        // Id 19 opens a plain mailto address, while id 21 adds a subject line to it.
        case 19:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@app.example")));
                return unit;
            
        case 20:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/faq")));
                return unit;
            
        // Uri.encode escapes the brackets and spaces in the subject so the mailto URI stays
        // well-formed.
        case 21:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@app.example?subject="
                        + Uri.encode("[App Android v1.0.6 build 7]"))));
                return unit;
            
        // Id 22 logs view_pricing under plan_detail, then opens the pricing page. Id 20 above
        // opens the FAQ page and logs nothing.
        case 22:
                Analytics.logUiInteraction("plan_detail", "view_pricing");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/pricing")));
                return unit;
            
        // Id 23 and the default branch both open the referrals page under referrals_detail,
        // logging get_code and learn_more respectively.
        case 23:
                Analytics.logUiInteraction("referrals_detail", "get_code");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/referrals")));
                return unit;
            
        default:
                Analytics.logUiInteraction("referrals_detail", "learn_more");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/referrals")));
                return unit;
        }
    }

    public final int actionId;

    public final Context context;
}
