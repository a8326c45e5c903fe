/*
 * Sign-in stages; EmailSubmitCoroutine stores Email once an email exists.
 */
package app.auth.ui;

public enum LoginStep {
    Email,
    MagicLinkSent;

    LoginStep() {
    }
}
