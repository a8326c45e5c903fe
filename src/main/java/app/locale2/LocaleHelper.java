/*
 * Converts a LocaleKeyList into a platform LocaleList, then either wraps it in a LocaleSpan for
 * styled text or sets it on a StyledTextPaint. Both methods do the same conversion: each key's
 * locale field is copied into an array in iteration order, so the first key becomes the most
 * preferred locale.
 */
package app.locale2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import app.locale.LocaleKey;
import app.locale.LocaleKeyList;
import app.text.paint.StyledTextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class LocaleHelper {

    public static final LocaleHelper INSTANCE = new LocaleHelper();

    public final Object toLocaleSpan(LocaleKeyList localeKeys) {
        // Capacity is the key list's size, or 10 if localeKeys does not expose a size.
        Collection locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeKeys, 10));
        Iterator iterator = localeKeys.iterator();
        while (iterator.hasNext()) {
            locales.add(((LocaleKey) iterator.next()).locale);
        }

        Locale[] list = (Locale[]) locales.toArray(new Locale[0]);
        LocaleList localeList = new LocaleList(
                (Locale[]) Arrays.copyOf(list, list.length));
        return new LocaleSpan(localeList);
    }

    /**
     * Same conversion as toLocaleSpan, but the result goes onto the paint instead of into a span.
     */
    public final void applyTextLocales(StyledTextPaint paint, LocaleKeyList localeKeys) {
        Collection locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeKeys, 10));
        Iterator iterator = localeKeys.iterator();
        while (iterator.hasNext()) {
            locales.add(((LocaleKey) iterator.next()).locale);
        }

        Locale[] list = (Locale[]) locales.toArray(new Locale[0]);
        LocaleList localeList = new LocaleList(
                (Locale[]) Arrays.copyOf(list, list.length));
        paint.setTextLocales(localeList);
    }
}
