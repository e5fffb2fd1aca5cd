/*
 * Caches one Typeface per face name in a static map guarded by the class lock, so each font is
 * read from assets once; e.g. face "Bold" loads fonts/Barlow-Bold.ttf.
 */
package com.altetro.commercialcar.widget.FontTextView;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Loads assets/fonts/Barlow-&lt;face&gt;.ttf once per face for the TextViewBarlow* views. */
final class BarlowFonts {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    static synchronized Typeface get(Context context, String face) {
        Typeface typeface = CACHE.get(face);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-" + face + ".ttf");
            CACHE.put(face, typeface);
        }
        return typeface;
    }
}
