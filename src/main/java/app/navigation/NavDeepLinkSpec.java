/*
 * Holds deep-link settings and turns them into a NavDeepLinkOptions through build(). If uriPattern
 * is set, the id passed to the result is the hash of the pattern behind a fixed android-app
 * prefix, and the raw pattern is attached to the result. Otherwise the stored hashCode field is
 * passed through as the id. All other flags and resource ints are copied unchanged on both paths.
 */
package app.navigation;

public final class NavDeepLinkSpec {
    public boolean autoVerify;
    public boolean exactMatch;
    public boolean hasAction;
    public boolean hasMimeType;
    public int flags;
    public int actionRes;
    public int mimeTypeRes;
    public int uriPatternSource;
    public String uriPattern;
    /**
     * Used as the id only when uriPattern is null; the builder starts it at -1.
     */
    public int hashCode;

    public final NavDeepLinkOptions build() {
        String uri = this.uriPattern;
        if (uri != null) {
            boolean autoVerify = this.autoVerify;
            boolean exactMatch = this.exactMatch;
            boolean hasAction = this.hasAction;
            boolean hasMimeType = this.hasMimeType;
            int actionRes = this.actionRes;
            int mimeTypeRes = this.mimeTypeRes;
            int flags = this.flags;
            int uriPatternSource = this.uriPatternSource;
            int itemDefaultId = NavMenuItem.defaultId;
            String schemePrefix = "android-app://androidx.navigation/";
            String uri2 = schemePrefix + uri;
            int uriHashCode = uri2.hashCode();
            NavDeepLinkOptions navDeepLink =
                    new NavDeepLinkOptions(autoVerify, exactMatch, uriHashCode, hasAction, hasMimeType, actionRes,
                            mimeTypeRes, flags, uriPatternSource);
            // The pattern is stored without the prefix, after construction.
            navDeepLink.uriPatternSource = uri;
            return navDeepLink;
        }
        // No pattern: the caller-set hashCode becomes the id, -1 if left at the builder's start
        // value.
        boolean autoVerify = this.autoVerify;
        boolean exactMatch = this.exactMatch;
        int hashCode = this.hashCode;
        boolean hasAction = this.hasAction;
        boolean hasMimeType = this.hasMimeType;
        int actionRes = this.actionRes;
        int mimeTypeRes = this.mimeTypeRes;
        int flags = this.flags;
        int uriPatternSource = this.uriPatternSource;
        NavDeepLinkOptions navDeepLink2 = new NavDeepLinkOptions(autoVerify, exactMatch, hashCode, hasAction,
                hasMimeType, actionRes, mimeTypeRes, flags, uriPatternSource);
        return navDeepLink2;
    }
}
