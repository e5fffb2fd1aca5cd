/*
 * A single-digit numeric input cell that can cover its text with a filled black dot, and that
 * reports pasted clipboard text to a listener. drawPwd and clearPwd set a flag that onDraw reads,
 * then request a redraw. On paste, text accepted by DataUtil's isNum6 reaches onPaste as
 * characters; other text goes to onPasteError.
 */
package com.altetro.commercialcar.widget.VerificationCodeView;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;

import com.altetro.commercialcar.utils.DataUtil;

public class PwdTextView extends AppCompatEditText {
    public static final String TAG = PwdTextView.class.getSimpleName();
    /**
     * Whether onDraw paints the dot; drawPwd sets it and clearPwd clears it.
     */
    private boolean hasPwd;
    private float radius;
    private OnPasteListener onPasteListener;
    public PwdTextView(Context context) {
        this(context,null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter truncates any insert to one character, so each cell holds one digit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(hasPwd){
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            // Integer division truncates the centre, e.g. a 45x45 view centres the dot at 22,22.
            canvas.drawCircle(getWidth()/2,getHeight()/2,radius,mPaint);
        }
    }

    public void clearPwd(){
        hasPwd = false;
        invalidate();
    }

    public void drawPwd(float radius){
        hasPwd = true;
        if(radius==0){
            // A zero radius selects a quarter of the width, e.g. 82 px wide gives 20 after integer
            // division; before layout the width is 0, so the dot has no size.
            this.radius = getWidth()/4;
        }else {
            this.radius = radius;
        }
        invalidate();
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager spManager =(ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
            // The clipboard is read only when a listener is set; otherwise paste takes only the
            // default path.
            if (onPasteListener != null) {
                CharSequence content = spManager.getPrimaryClip().getItemAt(0).getText();//获取剪贴板的文本
                if(content!=null){
                    if(DataUtil.Companion.isNum6(content.toString())){
                        Log.e(TAG, "onTextContextMenuItem: if" );
                        char[] chars=content.toString().toCharArray();
                        onPasteListener.onPaste(chars);
                    } else {
                        Log.e(TAG, "onTextContextMenuItem: else" );
                        onPasteListener.onPasteError();
                    }
                }
            }
        }
        // Runs for every menu item, paste included, so pasted text is still inserted under the
        // one-character filter.
        return super.onTextContextMenuItem(id);
    }

    public void setPasteListener(OnPasteListener onPasteListener) {
        this.onPasteListener = onPasteListener;
    }


    public interface OnPasteListener{
        void onPaste(char[] chars);
        void onPasteError();
    }
}
