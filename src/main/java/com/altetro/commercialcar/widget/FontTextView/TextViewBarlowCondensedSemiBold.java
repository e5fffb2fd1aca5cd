/*
 * A TextView that, right after the superclass applies the XML attributes, takes its typeface from
 * BarlowFonts.get with the "CondensedSemiBold" key.
 */
package com.altetro.commercialcar.widget.FontTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the Barlow CondensedSemiBold face. */
public class TextViewBarlowCondensedSemiBold extends TextView {

    public TextViewBarlowCondensedSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BarlowFonts.get(context, "CondensedSemiBold"));
    }
}
