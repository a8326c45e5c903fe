package app.theme;

import graphics.ColorConversions;

/**
 * Literals above Integer.MAX_VALUE do not fit in an int and go through fromLong. Smaller ones go
 * through fromInt.
 */
public abstract class ColorPalette {

    /**
     * Constants and static blocks run in source order at class init. None reads another, so
     * reordering is harmless.
     */
    public static final long surface = ColorConversions.fromLong(4294243831L);
    public static final long surfaceVariant = ColorConversions.fromLong(4293454574L);
    public static final long outline = ColorConversions.fromLong(4293849845L);
    public static final long onSurface = ColorConversions.fromLong(4293060846L);
    /**
     * primaryAccent, secondaryAccent, tertiaryAccent and whiteColor use one literal but are
     * separate constants; editing one leaves the others as they are.
     */
    public static final long primaryAccent = ColorConversions.fromLong(4294967295L);
    public static final long secondaryAccent = ColorConversions.fromLong(4294967295L);
    public static final long tertiaryAccent = ColorConversions.fromLong(4294967295L);

    // Converted without being stored
    static {
        ColorConversions.fromLong(3019898879L);
    }

    public static final long onError = ColorConversions.fromLong(4279114557L);
    public static final long warningColor = ColorConversions.fromLong(3004046141L);
    public static final long successColor = ColorConversions.fromLong(4285231744L);

    public static final long shadowColor = ColorConversions.fromLong(2349734717L);
    public static final long scrimColor = ColorConversions.fromInt(336468797);

    public static final long inverseSurface = ColorConversions.fromInt(688790333);
    /**
     * inverseOnSurface and inversePrimary share a literal.
     */
    public static final long inverseOnSurface = ColorConversions.fromLong(4280172719L);
    public static final long inversePrimary = ColorConversions.fromLong(4280172719L);

    public static final long hoverColor = ColorConversions.fromLong(4279709294L);
    public static final long pressedColor = ColorConversions.fromLong(4282090230L);
    public static final long focusColor = ColorConversions.fromLong(4287874557L);

    static {
        // Same literal as pressedColor. The result is discarded.
        ColorConversions.fromLong(4282090230L);
    }

    public static final long selectedColor = ColorConversions.fromLong(4279673674L);

    static {
        ColorConversions.fromLong(4279599165L);
    }

    public static final long dividerColor = ColorConversions.fromLong(4292617766L);
    public static final long dividerColorDark = ColorConversions.fromLong(4290321436L);

    public static final long transparentColor = ColorConversions.fromLong(4292441862L);
    public static final long transparentColorDark = ColorConversions.fromLong(4290007817L);

    static {
        // Both results are discarded.
        ColorConversions.fromInt(437691210);
        ColorConversions.fromInt(775652086);
    }

    public static final long whiteColor = ColorConversions.fromLong(4294967295L);

}
