/*
 * Stand-in for appcompat's AppCompatEditText: a plain EditText.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    /**
     * Only this constructor exists here, while appcompat also offers one-argument and two-argument
     * ones.
     */
    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
