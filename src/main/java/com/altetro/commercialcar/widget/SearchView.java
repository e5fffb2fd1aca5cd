/*
 * Search box that inflates an EditText with a delete icon, forwards every text change to an
 * optional OnTextChangeLsn and shows the icon only while there is text. Tapping the icon clears
 * the text, which fires the change callback with an empty string. The inflated view is built at
 * once but added to this layout only when the handler's message arrives about 300 ms after init,
 * so getText and setLsn already work before it is on screen.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;

public class SearchView extends LinearLayout {
    private View view;
    private EditText et;
    private ImageView ivDel;
    private OnTextChangeLsn lsn;
    /**
     * Handler bound to the constructing thread's looper; the one message it gets, sent at the end
     * of init, attaches the inflated view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            addView(view);
        }
    };

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_search_view, null, false);
        et = view.findViewById(R.id.et);
        ivDel = view.findViewById(R.id.ivDel);
        ivDel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            et.setText("");
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before setLsn is called are not reported to anyone.
                if (lsn != null) {
                    lsn.onTextChange(et.getText().toString());
                }

                // GONE rather than INVISIBLE, so the empty-state icon takes no layout space.
                ivDel.setVisibility(et.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // 延迟添加布局
        handler.sendEmptyMessageDelayed(0, 300);
    }

    public interface OnTextChangeLsn {
        void onTextChange(String string);
    }

    public void setLsn(OnTextChangeLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * Reads the EditText directly, so it returns the current text even before the view has been
     * attached.
     */
    public String getText() {
        return et.getText().toString();
    }
}
