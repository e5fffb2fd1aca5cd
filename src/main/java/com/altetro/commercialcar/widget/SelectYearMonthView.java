/*
 * Stepper that shows either a year or a year-month label, with left and right arrows stepping one
 * value back or forward inside a window of max (6) values that ends at defaultValue. setParameters
 * must be called first: it stores the type, default and listener and runs init, which inflates the
 * layout, so until then the view has no children. Each step that moves updates value and tvContent
 * and then reports the type and the bare value as a string to the listener, while a tap at the
 * window's edge only hides that arrow. In month mode with a default below 6 the window wraps back
 * through December into the previous year, and those months are labelled with the current year
 * minus one.
 */
package com.altetro.commercialcar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.common.GlobalKt;

import java.util.Calendar;

public class SelectYearMonthView extends LinearLayout {
    private String tag = SelectYearMonthView.class.getSimpleName();
    /**
     * Type codes for setParameters; the listener gets back whichever code was set.
     */
    public static final int TYPE_YEAR = 9161049;//类型年
    public static final int TYPE_MONTH = 9161050;//类型月
    /**
     * Width of the selectable window: with a year default of 2024 the left arrow stops at 2019,
     * giving six years.
     */
    private final int max = 6;
    private Context mContext;
    private TextView tvContent;
    private int mType = TYPE_YEAR;
    private ItemClickLisener mLisener;
    /**
     * Currently shown year or month number; starts at defaultValue and is what the listener
     * receives.
     */
    private int value = 0;
    /**
     * Newest selectable value and the right-hand end of the window.
     */
    private int defaultValue = 0;

    public SelectYearMonthView(Context context) {
        this(context, null);
    }

    public SelectYearMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Clears earlier children first, so calling setParameters again replaces the layout instead of
     * stacking a second copy.
     */
    private void init() {
        removeAllViews();

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_year_month, null, false);
        addView(view);

        LinearLayout llLeft = view.findViewById(R.id.llLeft);
        LinearLayout llRight = view.findViewById(R.id.llRight);
        tvContent = view.findViewById(R.id.tvContent);

        if (mType == TYPE_YEAR) {
            tvContent.setText("" + defaultValue);
        } else if (mType == TYPE_MONTH) {
            String m;

            // Month label joins the current calendar year with a two-digit month, so defaultValue
            // 3 shows the current year followed by -03.
            String s = Calendar.getInstance().get(Calendar.YEAR) + "-";
            if (defaultValue < 10) {
                m = "0" + defaultValue;
                s = s + m;
            } else {
                s = s + defaultValue;
            }
            tvContent.setText(s);
        }

        // The right arrow starts hidden because value starts at defaultValue, the newest allowed
        // value.
        llRight.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(llRight, View.INVISIBLE);
        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                llRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llRight, View.VISIBLE);

                if (mType == TYPE_YEAR) {
                    // Lower edge is defaultValue - max + 1; at it the arrow hides and the handler
                    // returns before the listener is called.
                    if (value <= defaultValue - max + 1) {
                        llLeft.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                        return;
                    }

                    llLeft.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llLeft, View.VISIBLE);
                    value = value - 1;
                    // Hides the left arrow as soon as the step lands on the lowest value rather
                    // than waiting for the next tap.
                    if (value == defaultValue - max + 1) {
                        llLeft.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                    }
                    tvContent.setText("" + value);
                } else if (mType == TYPE_MONTH) {
                    // With defaultValue 6 or more the whole window lies in the current year:
                    // default 8 allows months 3 to 8.
                    if (defaultValue >= max) {
                        if (value <= defaultValue - max + 1) {
                            llLeft.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                            return;
                        }

                        llLeft.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llLeft, View.VISIBLE);
                        value = value - 1;
                        if (value == defaultValue - max + 1) {
                            llLeft.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                        }
                        String s = Calendar.getInstance().get(Calendar.YEAR) + "-";
                        if (value < 10) {
                            s = s + "0" + value;
                        } else {
                            s = s + value;
                        }
                        tvContent.setText(s);
                    } else {
                        // Otherwise the window wraps: default 3 gives a lowest value of 3 - 6 + 1
                        // + 12 = 10, so the months run 10, 11, 12, 1, 2, 3.
                        if (value == defaultValue - max + 1 + 12) {
                            llLeft.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                            return;
                        }

                        llLeft.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llLeft, View.VISIBLE);
                        // Stepping back from January lands on December (1 - 1 + 12).
                        if (value == 1) {
                            value = value - 1 + 12;
                        } else {
                            value = value - 1;
                        }
                        if (value == defaultValue - max + 1 + 12) {
                            llLeft.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llLeft, View.INVISIBLE);
                        }
                        String s;
                        // In the wrapped window every value above max is at least defaultValue + 7
                        // and so belongs to the previous year; December is labelled with the
                        // current year minus one.
                        if (value > max) {
                            s = Calendar.getInstance().get(Calendar.YEAR) - 1 + "-";
                        } else {
                            s = Calendar.getInstance().get(Calendar.YEAR) + "-";
                        }
                        if (value < 10) {
                            s = s + "0" + value;
                        } else {
                            s = s + value;
                        }
                        tvContent.setText(s);
                    }
                }

                // Reports the bare number, so a wrapped December is sent as "12" with no year
                // attached.
                mLisener.onClick(mType, "" + value);
            }
        });
        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                llLeft.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llLeft, View.VISIBLE);

                if (mType == TYPE_YEAR) {
                    // Upper edge is defaultValue; at it the arrow hides and the handler returns
                    // without calling the listener.
                    if (value >= defaultValue) {
                        llRight.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(llRight, View.INVISIBLE);
                        return;
                    }
                    llRight.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llRight, View.VISIBLE);

                    value = value + 1;
                    tvContent.setText("" + value);
                } else if (mType == TYPE_MONTH) {
                    if (defaultValue >= max) {
                        if (value >= defaultValue) {
                            llRight.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llRight, View.INVISIBLE);
                            return;
                        }

                        llRight.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llRight, View.VISIBLE);
                        value = value + 1;
                        String s = Calendar.getInstance().get(Calendar.YEAR) + "-";
                        if (value < 10) {
                            s = s + "0" + value;
                        } else {
                            s = s + value;
                        }
                        tvContent.setText(s);
                    } else {
                        if (value == defaultValue) {
                            llRight.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llRight, View.INVISIBLE);
                            return;
                        }

                        llRight.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llRight, View.VISIBLE);
                        // Stepping forward from December wraps to January.
                        if (value == 12) {
                            value = 1;
                        } else {
                            value = value + 1;
                        }
                        String s;
                        // Months above defaultValue here are the wrapped ones from the previous
                        // year: with default 3, value 11 gets last year's label and value 2 this
                        // year's.
                        if (value > defaultValue) {
                            s = Calendar.getInstance().get(Calendar.YEAR) - 1 + "-";
                        } else {
                            s = Calendar.getInstance().get(Calendar.YEAR) + "-";
                        }
                        if (value < 10) {
                            s = s + "0" + value;
                        } else {
                            s = s + value;
                        }
                        tvContent.setText(s);
                    }
                }

                // Hides the right arrow as soon as a step reaches defaultValue, matching the left
                // arrow's early hide.
                if (value == defaultValue) {
                    llRight.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(llRight, View.INVISIBLE);
                }

                mLisener.onClick(mType, "" + value);
            }
        });
    }

    /**
     * @param type         展示类型
     * @param defaultValue 默认值
     */
    public void setParameters(int type, int defaultValue, ItemClickLisener lisener) {
        // A default below 1 is only logged; type, value and listener stay as they were and init
        // does not run.
        if (defaultValue < 1) {
            try {
                GlobalKt.log(tag, "默认值不能小于1");
            } catch (Exception e) {
                e.printStackTrace();
                GlobalKt.log(tag, "默认值不是整数");
            }
        } else {
            this.mType = type;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.mLisener = lisener;
            init();
        }
    }

    public interface ItemClickLisener {
        void onClick(int type, String content);
    }
}
