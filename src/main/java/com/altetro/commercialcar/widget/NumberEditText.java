/*
 * Stacks an EditText over a right-aligned counter inside a vertical LinearLayout. Nothing is
 * configured until setText is called. That call stores the limit, installs a LengthFilter, fills
 * in hint and text, and attaches a TextWatcher. On each edit the watcher refreshes the counter and
 * reports emptiness to the listener, and getText hands out the editor's live content.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a length limit and a "typed/limit" counter under it; the listener
 * hears whether the box is empty each time the text changes.
 */
public class NumberEditText extends LinearLayout {

    public interface OnEmptyChangedListener {
        void onEmptyChanged(boolean empty);
    }

    private final EditText editText;
    private final TextView counter;
    /**
     * This is read by updateCounter. It stays 0, and the counter stays blank, until setText is
     * called.
     */
    private int maxLength;

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // A null background drops the EditText's default edit-box drawing.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Height 0 with weight 1 gives the editor all the vertical space the counter leaves.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        counter = new TextView(context);
        counter.setGravity(Gravity.END);
        counter.setTextColor(Color.parseColor("#66000000"));
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the text, hint and length limit, and the listener told whether the box is empty. */
    public void setText(String text, String hint, int maxLength, OnEmptyChangedListener listener) {
        this.maxLength = maxLength;
        // The filter caps the content at maxLength characters, so the counter never shows more
        // than the limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(hint);
        // The text is set before the watcher is attached, so the listener hears nothing about the
        // initial text. That is why updateCounter is called by hand next.
        editText.setText(text);
        updateCounter();
        // Each setText call attaches one more watcher, and the ones from earlier calls stay
        // attached.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
                if (listener != null) {
                    // trim makes whitespace-only text count as empty. The call happens on every
                    // edit, not only when emptiness flips.
                    listener.onEmptyChanged(s.toString().trim().isEmpty());
                }
            }
        });
    }

    private void updateCounter() {
        // With 12 characters and a limit of 200 this shows "12/200".
        counter.setText(editText.length() + "/" + maxLength);
    }

    /**
     * Returns the editor's live Editable, so changes made through it also reach the watcher.
     */
    public Editable getText() {
        return editText.getText();
    }
}
