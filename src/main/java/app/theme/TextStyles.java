package app.theme;

import font.FontCollection;
import font.FontFamilyBase;
import font.FontStyleSpec;

import text.TextStyleSpec;

import units.TextUnits;

public abstract class TextStyles {

    /**
     * These alias BottomNavDefaults fields, so reading them first initializes BottomNavDefaults.
     */
    public static final FontCollection bodyTextStyle = BottomNavDefaults.selectedIcons;
    public static final FontCollection labelTextStyle = BottomNavDefaults.unselectedIcons;

    /**
     * Same object as BottomNavDefaults.indicatorShape, which is FontFamilies.DEFAULT.
     */
    public static final FontFamilyBase textShape = BottomNavDefaults.indicatorShape;

    // Built without being stored
    static {
        new TextStyleSpec(
                0L,
                TextUnits.sp(28),
                null,
                new FontStyleSpec(1),
                textShape,
                null,
                0L,
                0,
                0L,
                16777173
        );
    }

    public static FontCollection getBodyTextStyle() {
        return bodyTextStyle;
    }

}
