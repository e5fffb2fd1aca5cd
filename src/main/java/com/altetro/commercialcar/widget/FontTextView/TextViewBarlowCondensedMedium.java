/*
 * A TextView that, right after the superclass applies the XML attributes, takes its typeface from
 * BarlowFonts.get with the "CondensedMedium" key.
 */
package com.altetro.commercialcar.widget.FontTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the Barlow CondensedMedium face. */
public class TextViewBarlowCondensedMedium extends TextView {

    public TextViewBarlowCondensedMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BarlowFonts.get(context, "CondensedMedium"));
    }
}
