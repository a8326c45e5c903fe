package app.theme;

import units.TextUnits;

import text.TextStyleSpec;

import typography.TypographySet;

import font.FontCollection;
import font.FontEntry;
import font.FontFamilies;
import font.FontFamilyBase;
import font.Weight;

import arrays.ArrayConversions;

import fontres.ResourceFonts;

public abstract class BottomNavDefaults {

    /**
     * Each entry pairs a font resource id with a weight. itemStyles below reads this collection,
     * so it must stay declared first. REGULAR, MEDIUM and SEMI_BOLD are used there, and all are
     * present.
     */
    public static final FontCollection selectedIcons = new FontCollection(ArrayConversions.toList(new FontEntry[]{
            ResourceFonts.font(2131230724, Weight.REGULAR),
            ResourceFonts.font(2131230721, Weight.MEDIUM),
            ResourceFonts.font(2131230725, Weight.SEMI_BOLD),
            ResourceFonts.font(2131230720, Weight.BOLD)
    }));


    /**
     * Has only REGULAR and MEDIUM. TextStyles.labelTextStyle refers to this same collection.
     */
    public static final FontCollection unselectedIcons = new FontCollection(ArrayConversions.toList(new FontEntry[]{
            ResourceFonts.font(2131230723, Weight.REGULAR),
            ResourceFonts.font(2131230722, Weight.MEDIUM)
    }));

    /**
     * TextStyles.textShape refers to this same object.
     */
    public static final FontFamilyBase indicatorShape = FontFamilies.DEFAULT;
    /**
     * Twelve styles from 36sp down to 10sp, all drawn from selectedIcons. Only the last differs in
     * its flag word and passes TextUnits.sp(0) where the others pass 0L. The trailing 292 is
     * passed as is.
     */
    public static final TypographySet itemStyles = new TypographySet(
            new TextStyleSpec(0L, TextUnits.sp(36), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(30), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(24), Weight.SEMI_BOLD, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(20), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(18), Weight.SEMI_BOLD, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(14), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(14), Weight.REGULAR, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(13), Weight.REGULAR, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(11), Weight.REGULAR, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(13), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(11), Weight.MEDIUM, null, selectedIcons, null, 0L, 0, 0L, 16777177),
            new TextStyleSpec(0L, TextUnits.sp(10), Weight.MEDIUM, null, selectedIcons, null, TextUnits.sp(0), 0, 0L,
                    16777049),
            292
    );

}
