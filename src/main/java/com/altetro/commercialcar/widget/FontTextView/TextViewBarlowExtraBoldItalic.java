/*
 * A TextView that, right after the superclass applies the XML attributes, takes its typeface from
 * BarlowFonts.get with the "ExtraBoldItalic" key.
 */
package com.altetro.commercialcar.widget.FontTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the Barlow ExtraBoldItalic face. */
public class TextViewBarlowExtraBoldItalic extends TextView {

    public TextViewBarlowExtraBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BarlowFonts.get(context, "ExtraBoldItalic"));
    }
}
