/*
 * Creates a NavDeepLinkSpec whose hashCode, actionRes, mimeTypeRes, flags and uriPatternSource all
 * start at -1 instead of zero. It also sets targetId to -1.
 */
package app.navigation;

public final class NavDeepLinkSpecBuilder {
    public final NavDeepLinkSpec spec;
    public boolean autoVerify;
    public boolean exactMatch;
    public boolean hasAction;
    public int targetId;
    public String mimeType;

    public NavDeepLinkSpecBuilder() {
        NavDeepLinkSpec initialized = new NavDeepLinkSpec();
        initialized.hashCode = -1;
        initialized.actionRes = -1;
        initialized.mimeTypeRes = -1;
        initialized.flags = -1;
        initialized.uriPatternSource = -1;
        this.spec = initialized;
        this.targetId = -1;
    }
}
