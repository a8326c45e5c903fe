/*
 * Character span that paints text with a gradient. Each draw applies the stored angle to the
 * TextPaint through TextPaintHelper and then sets the shader held in state. That shader state is
 * made at construction from a ShaderFactory given this span, alongside a size state that starts
 * with no known value.
 */
package app.text.style;

import drawing.ShaderFactory;

import runtime.ColorState;
import runtime.ComposerHelper;
import runtime.FastServerCompat;
import runtime.ShaderState;

import paint.TextPaintHelper;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import geometry.SizeValue;

import graphics.Brush;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final Brush colors;
    public final float angle;
    public final ColorState progress;
    public final ShaderState shader;

    public GradientTextStyle(Brush brush, float f) {
        this.colors = brush;
        this.angle = f;
        // Both packed 32-bit halves hold NaN, so no value is known yet
        long j = 9205357640488583168L;
        this.progress = ComposerHelper.mutableStateOf(new SizeValue(j), FastServerCompat.policy);
        this.shader = ComposerHelper.remember(new ShaderFactory(this, 6));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        TextPaintHelper.applyGradient(textPaint, this.angle);
        // Read on each draw rather than cached, so the paint gets the state's current shader.
        Object value = this.shader.getValue();
        Shader shader = (Shader) value;
        textPaint.setShader(shader);
    }
}
