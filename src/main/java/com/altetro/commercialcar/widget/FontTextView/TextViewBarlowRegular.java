/*
 * A TextView that, right after the superclass applies the XML attributes, takes its typeface from
 * BarlowFonts.get with the "Regular" key.
 */
package com.altetro.commercialcar.widget.FontTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the Barlow Regular face. */
public class TextViewBarlowRegular extends TextView {

    public TextViewBarlowRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BarlowFonts.get(context, "Regular"));
    }
}
