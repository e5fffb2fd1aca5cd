/*
 * Stand-in for appcompat's SearchView: a search icon and a plate holding the query field and a
 * clear button, under appcompat's ids (search_mag_icon, search_plate, search_src_text,
 * search_close_btn, looked up by name in the app's resources). Typing reports
 * onQueryTextChange, the keyboard's search action (or setQuery(q, true)) onQueryTextSubmit.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    private final ImageView mMagIcon;
    private final LinearLayout mPlate;
    private final SearchAutoComplete mText;
    private OnQueryTextListener mListener;
    private boolean mClearingFocus;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMagIcon = new ImageView(context);
        mMagIcon.setImageResource(android.R.drawable.ic_menu_search);
        mPlate = new LinearLayout(context);
        mPlate.setGravity(Gravity.CENTER_VERTICAL);
        mText = new SearchAutoComplete(context);
        mText.setSingleLine(true);
        mText.setBackground(null);
        mText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // This only empties the text, while appcompat's button, on an already empty field, also
        // collapses an iconified-by-default view.
        close.setOnClickListener(v -> mText.setText(""));
        close.setFocusable(false);
        mPlate.addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPlate.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMagIcon.setOnClickListener(v -> {
            mPlate.setVisibility(VISIBLE);
            mText.requestFocus();
        });
        mMagIcon.setFocusable(false);
        addView(mMagIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mPlate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMagIcon.setId(idNamed("search_mag_icon"));
        mPlate.setId(idNamed("search_plate"));
        mText.setId(idNamed("search_src_text"));
        close.setId(idNamed("search_close_btn"));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("queryHint".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                mText.setHint(res != 0 ? context.getText(res) : attrs.getAttributeValue(i));
            }
        }
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    // This fires on every edit, where appcompat skips the call when the text
                    // equals the last reported query.
                    mListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : NO_ID;
    }

    private void submit() {
        // Any text is passed on, even empty, where appcompat reports onQueryTextSubmit only for
        // text that is not blank.
        if (mListener != null) {
            mListener.onQueryTextSubmit(mText.getText().toString());
        }
    }

    /** The focus leaves the field and does not come straight back to it. */
    @Override
    public void clearFocus() {
        mClearingFocus = true;
        super.clearFocus();
        mText.clearFocus();
        mClearingFocus = false;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return !mClearingFocus && super.requestFocus(direction, previouslyFocusedRect);
    }

    /** Iconified: only the search icon shows until it is tapped. */
    public void setIconifiedByDefault(boolean iconified) {
        mPlate.setVisibility(iconified ? GONE : VISIBLE);
    }

    public void setQuery(CharSequence query, boolean submit) {
        mText.setText(query);
        mText.setSelection(mText.length());
        if (submit) {
            submit();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }

    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        // A null listener is wrapped too and throws on the next focus change, while appcompat
        // accepts null.
        mText.setOnFocusChangeListener((v, hasFocus) -> listener.onFocusChange(this, hasFocus));
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
