/*
 * A clickable TextView that flips between a checked and an unchecked state on each tap and
 * repaints its text color and background to match. A tap flips status, reports the item's text and
 * new checked flag to the registered listener, and then copies status into statusOld. setChecked
 * changes the state from code and syncs statusOld without calling the listener, so only user taps
 * are reported.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;

public class CheckMenu extends TextView {
    private Context context;
    private static final String TAG = CheckMenu.class.getSimpleName();
    /**
     * Only these two values are ever stored in status; refreshLayout and the click handler leave
     * the view unchanged for any other value.
     */
    private static final int STATUS_ChECKED = 1;
    private static final int STATUS_UNChECKED = 2;

    private int status = STATUS_UNChECKED;
    private int statusOld = STATUS_UNChECKED;
    private OnChangeListener changeListener;


    public CheckMenu(Context context) {
        super(context);
        init(context);
    }

    public CheckMenu(Context context, AttributeSet set){
        super(context, set);
        init(context);
     }

    public CheckMenu(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: makes the view clickable, attaches the toggle listener and
     * paints the unchecked look, since status starts unchecked.
     */
    private void init(Context con) {
        this.context = con;
        setFocusable(true);
        setClickable(true);
        setGravity( Gravity.CENTER);
        setOnClickListener(clickListener);
        status = STATUS_UNChECKED;
        refreshLayout();
    }

    private void refreshLayout() {
        if (STATUS_ChECKED == status) {
            setTextColor(Color.parseColor("#2A67FF"));

            setBackgroundResource(R.drawable.bg_btn_border_corner_little_blue_solid);
        } else if (STATUS_UNChECKED == status) {
            setTextColor(Color.parseColor("#333333"));
            setBackgroundResource(R.drawable.bg_btn_corner_little_grey_solid);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the click to the VdsAgent hook before the toggle runs.
            VdsAgent.onClick(this, view);
            if (STATUS_ChECKED == status) {
                status = STATUS_UNChECKED;
            } else if (STATUS_UNChECKED == status) {
                status = STATUS_ChECKED;
            }
            if (statusOld != status) {
                // 状态发生改变，通过接口将改变的状态返回给调用对象处理
                if (changeListener != null) {
                    changeListener.onChange(getText().toString(),isChecked());
                }
               // statusOld is updated whether or not a listener is set, so it matches the state
               // shown after each tap.
               statusOld = status;
            }
            refreshLayout();
        }
    };

    /**
     * Sets the state directly; the listener is not called, and statusOld is synced so the next tap
     * compares against this state.
     */
    public void setChecked(boolean status){
        if (status){
            this.status = STATUS_ChECKED;
        }else{
            this.status = STATUS_UNChECKED;
        }
        if (statusOld != this.status) {
            statusOld = this.status;
        }
        refreshLayout();
    }



    public void setChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public interface OnChangeListener{
        void onChange(String s, Boolean isChecked);
    }

    public boolean isChecked(){
        return (STATUS_ChECKED == status)? true : false;

    }
}
