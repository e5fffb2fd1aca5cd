/*
 * Wraps the text in a SpannableString and colours each non-overlapping match of the search word
 * blue. A null text clears the view, and a null or empty word leaves the text plain.
 */
package com.altetro.commercialcar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that can show a text with every occurrence of a search word in blue. */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String specified) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString span = new SpannableString(text);
        if (specified != null && !specified.isEmpty()) {
            // Each search restarts after the end of the previous match, so matches never overlap:
            // in "aaa" with "aa" only the first two letters are coloured.
            for (int i = text.indexOf(specified); i >= 0; i = text.indexOf(specified, i + specified.length())) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF007AFF")), i, i + specified.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(span);
    }
}
