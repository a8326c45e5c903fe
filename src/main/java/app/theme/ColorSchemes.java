package app.theme;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.CompositionLocalKey;

import app.main.DependencyProvider;

import brushes.Gradients;

import arrays.ArrayLists;

import graphics.ColorConversions;
import graphics.ColorValue;
import graphics.SolidColorBrush;

public abstract class ColorSchemes {

    /**
     * The arguments are positional and must stay in the same order as in darkColors. The
     * seventeenth is a SolidColorBrush here and a gradient there, so that parameter takes both.
     * The last two arguments are 0.12f and false here, against 0.2f and true in darkColors.
     */
    public static final ThemeColors lightColors = new ThemeColors(
            ColorConversions.fromLong(4294243831L),
            ColorConversions.fromLong(4293454574L),
            ColorConversions.fromLong(4294967295L),
            ColorConversions.fromLong(4294638330L),
            ColorConversions.fromLong(4279637788L),
            ColorConversions.fromLong(4284243816L),
            ColorConversions.fromLong(4285231744L),
            ColorConversions.fromInt(303108632),
            ColorConversions.fromInt(437326360),
            ColorConversions.fromLong(4280172719L),
            ColorConversions.fromLong(4282090230L),
            ColorConversions.fromLong(4282085344L),
            ColorConversions.fromLong(4279673674L),
            ColorConversions.fromLong(4292617766L),
            ColorConversions.fromLong(4292441862L),
            ColorConversions.fromLong(4294967295L),
            new SolidColorBrush(ColorConversions.fromLong(4279571996L)),
            ColorConversions.fromLong(4294243574L),
            ColorConversions.fromLong(2582967542L),
            ColorConversions.fromInt(402653183),
            Gradients.fromColors(ArrayLists.listOf(new ColorValue[]{
                    new ColorValue(ColorConversions.fromLong(4293521919L)),
                    new ColorValue(ColorConversions.fromLong(4293588735L)),
                    new ColorValue(ColorConversions.fromLong(4293981439L))
            })),
            ColorConversions.fromLong(4293848816L),
            ColorConversions.fromLong(4284243816L),
            ColorConversions.fromLong(3959422975L),
            0.12f,
            false
    );

    /**
     * Mirrors lightColors argument for argument, with two-stop gradients in the seventeenth and
     * twenty-first places.
     */
    public static final ThemeColors darkColors = new ThemeColors(
            ColorConversions.fromLong(4279045650L),
            ColorConversions.fromLong(4279571996L),
            ColorConversions.fromLong(4279703582L),
            ColorConversions.fromLong(4280032548L),
            ColorConversions.fromLong(4294178039L),
            ColorConversions.fromLong(2582902007L),
            ColorConversions.fromInt(1727263991),
            ColorConversions.fromInt(352321535),
            ColorConversions.fromInt(536870911),
            ColorConversions.fromLong(4283074288L),
            ColorConversions.fromLong(4285500415L),
            ColorConversions.fromLong(4284189426L),
            ColorConversions.fromLong(4281649546L),
            ColorConversions.fromLong(4294925153L),
            ColorConversions.fromLong(4293437002L),
            ColorConversions.fromLong(4294967295L),
            Gradients.fromColors(ArrayLists.listOf(new ColorValue[]{
                    new ColorValue(ColorConversions.fromLong(4280166986L)),
                    new ColorValue(ColorConversions.fromLong(4279506204L))
            })),
            ColorConversions.fromLong(4294243574L),
            ColorConversions.fromLong(2666853622L),
            ColorConversions.fromInt(452984831),
            Gradients.fromColors(ArrayLists.listOf(new ColorValue[]{
                    new ColorValue(ColorConversions.fromLong(4279969600L)),
                    new ColorValue(ColorConversions.fromLong(4279705651L))
            })),
            ColorConversions.fromInt(318767103),
            ColorConversions.fromLong(2834560247L),
            ColorConversions.fromLong(3860207393L),
            0.2f,
            true
    );

    /**
     * The cast requires a ComposeContextImpl. Any other ComposeContext implementation throws
     * ClassCastException, and a value stored under colorKey that is not a ThemeColors fails the
     * second cast.
     */
    public static final ThemeColors resolveColors(ComposeContext composable) {
        CompositionLocalKey key = colorKey;
        return (ThemeColors) ((ComposeContextImpl) composable).read(key);
    }

    /**
     * Initialized after lightColors and darkColors in textual order. resolveColors reads it at
     * call time, so it is set once class init has finished.
     */
    public static final CompositionLocalKey colorKey = new CompositionLocalKey(new DependencyProvider(24));
}
