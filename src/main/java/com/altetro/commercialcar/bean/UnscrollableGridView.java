/*
 * A GridView that asks for enough height to lay out all of its rows, so it shows every item at
 * full size instead of scrolling within itself.
 */
package com.altetro.commercialcar.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnscrollableGridView extends GridView {

    public UnscrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnscrollableGridView(Context context) {
        super(context);
    }


    /**
     * 以AT_MOST方式测量高度，使GridView展开全部内容而不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A measure spec keeps its mode in the top two bits and the size in the lower 30. Shifting
        // Integer.MAX_VALUE right by 2 gives 536870911, which fits in the size bits without
        // spilling into the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }



}
