/*
 * Shows a bottom-anchored picker with three wheels (date, hour, minute) for choosing a loading
 * start time. The OK button's label shows a one-hour window starting at that time. The time read
 * from the passed calendar sets the earliest hour and minute. These limits apply only while the
 * first date is selected, and only to the start hour. After 23:00 with nonzero minutes, the date
 * list moves one day ahead and the start resets to 0:00. The wheel listeners rebuild the hour and
 * minute lists whenever the date or hour changes, putting those limits in or taking them out. OK
 * returns the three chosen texts with their wheel indices.
 */
package com.altetro.commercialcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.bean.TextValueBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.IndexObjectListener;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogSelectShipmentTime extends Dialog {


    private ImageView ivDel;
    private WheelView wv1, wv2, wv3;
    private TextView tvOk;
    /**
     * These lists back the three wheels. Each rebuild clears the list and sets a new
     * ArrayWheelAdapter, so wheel indices are only meaningful against the current list contents.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    //当前时分的信息
    private String time, hourStart, minuteStart;
    /**
     * Earliest selectable hour and minute when the first date is selected. hourStart and
     * minuteStart hold the same values as wheel text, for example 14 and "14点".
     */
    private int hourV, minuteV;

    private IndexObjectListener lsn;
    private Context mContext;

    private Calendar calendarCur;

    public DialogSelectShipmentTime(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    @Override
    public void show() {
        this.show(null, null, null);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_shipment_time, null, false);
        setContentView(rootView);
        //初始化window
        initWindow();
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        wv1 = rootView.findViewById(R.id.wv1);
        wv2 = rootView.findViewById(R.id.wv2);
        wv3 = rootView.findViewById(R.id.wv3);
        tvOk = rootView.findViewById(R.id.tvOk);
        ivDel = rootView.findViewById(R.id.ivDel);

        wv1.setCyclic(false);
        wv2.setCyclic(false);
        wv3.setCyclic(false);
        wv1.setTextSize(17f);
        wv2.setTextSize(17f);
        wv3.setTextSize(17f);
        wv1.setTextColorCenter(Color.parseColor("#000000"));
        wv2.setTextColorCenter(Color.parseColor("#000000"));
        wv3.setTextColorCenter(Color.parseColor("#000000"));

        // Picking the first date puts the start-hour limit back in. Picking any later date removes
        // it. The selected hour and minute texts are read before rebuilding, because setting a new
        // adapter would change what the current index points to.
        wv1.setOnItemSelectedListener(index -> {
            if (index == 0) {
                String hourCur = hourList.get(wv2.getCurrentItem());
                String minuteCur = minuteList.get(wv3.getCurrentItem());

                initHourData(hourV, true);
                updateSelectedHourLayout(hourCur);

                // Minutes are limited only when the kept hour is still the start hour. For another
                // hour the minute list is left as it was.
                if (hourList.get(wv2.getCurrentItem()).equals(hourStart)) {
                    initMinuteData(minuteV, true, hourCur.equals("23点"));
                    updateSelectedMinuteLayout(minuteCur, hourCur.equals("23点"));
                }
            } else {
                // A list size other than 24 means the hours are still limited, so it is rebuilt in
                // full. An already full list is left untouched.
                if (hourList.size() != 24) {
                    String hourCur = hourList.get(wv2.getCurrentItem());
                    String minuteCur = minuteList.get(wv3.getCurrentItem());

                    initHourData(hourV, false);
                    updateSelectedHourLayout(hourCur);

                    initMinuteData(minuteV, false, hourCur.equals("23点"));
                    updateSelectedMinuteLayout(minuteCur, hourCur.equals("23点"));
                }
            }

            refreshOkTxt();
        });

        // Hour changes only affect the minute wheel. Minutes are limited on the first date at the
        // start hour. Otherwise they are rebuilt in full, unless the list already has 60 entries
        // and the hour is not 23点.
        wv2.setOnItemSelectedListener(index -> {

            if (wv1.getCurrentItem() == 0 && hourList.get(wv2.getCurrentItem()).equals(hourStart)) {

                String hourCur = hourList.get(wv2.getCurrentItem());
                String minuteCur = minuteList.get(wv3.getCurrentItem());

                initMinuteData(minuteV, true, hourCur.equals("23点"));
                updateSelectedMinuteLayout(minuteCur, hourCur.equals("23点"));

            } else {
                // 23点 always forces a rebuild because updateSelectedMinuteLayout collapses the
                // minute list to just "0分" for that hour.
                if (minuteList.size() != 60 || hourList.get(wv2.getCurrentItem()).equals("23点")) {
                    String hourCur = hourList.get(wv2.getCurrentItem());
                    String minuteCur = minuteList.get(wv3.getCurrentItem());

                    initMinuteData(minuteV, false, hourCur.equals("23点"));
                    updateSelectedMinuteLayout(minuteCur, hourCur.equals("23点"));
                }
            }

            refreshOkTxt();
        });

        wv3.setOnItemSelectedListener(index -> refreshOkTxt());

        ivDel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // Each result entry pairs the wheel text with the wheel index as a string. The index is a
        // position in the possibly limited list, not the hour or minute itself: with hours
        // starting at 14点, index "0" means 14点.
        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            List<TextValueBean> list = new ArrayList<>();

            list.add(new TextValueBean(dateList.get(wv1.getCurrentItem()), wv1.getCurrentItem() + ""));
            list.add(new TextValueBean(hourList.get(wv2.getCurrentItem()), wv2.getCurrentItem() + ""));
            list.add(new TextValueBean(minuteList.get(wv3.getCurrentItem()), wv3.getCurrentItem() + ""));

            /**
             * 0：日期
             * 1：x点
             * 2：x分
             */
            if (lsn != null) lsn.callback(-1, list);

            dismiss();
        });
    }


    /**
     * @param list     默认选中的日期、小时、分钟
     * @param calendar 传入的当前日期
     */
    public void show(List<TextValueBean> list, Calendar calendar, IndexObjectListener lsn) {

        // Both guards run before any field changes, so a rejected call keeps the previous
        // calendar, lists and listener.
        if (Judge.n(calendar)) {
            return;
        }

        if (Judge.n(lsn)) {
            return;
        }


        this.calendarCur = calendar;

        initLayout(list);
        refreshOkTxt();

        // Set after the wheels and label are rebuilt. If the dialog is already showing, the new
        // values appear in place and super.show() is skipped.
        this.lsn = lsn;

        if (isShowing()) return;
        super.show();
        VdsAgent.showDialog(this);
    }

    private void initLayout(List<TextValueBean> list) {
        time = this.getTime();

        // Hour and minute are cut from fixed positions of the formatted time (11–13 and 14–16), so
        // this relies on the layout of getSdf6.
        hourV = Integer.parseInt(time.substring(11, 13));
        minuteV = Integer.parseInt(time.substring(14, 16));

        this.hourStart = hourV + "点";
        this.minuteStart = minuteV + "分";

        //23点且分钟不为0时，从0点0分开始
        if (hourStart.equals("23点") && !minuteStart.equals("0分")) {
            hourStart = "0点";
            minuteStart = "0分";
            hourV = 0;
            minuteV = 0;
        }

        // The date list must be built before defaults are applied, because the first entry decides
        // whether the hour and minute limits hold.
        initDateData();

        if (Judge.p(list)) {//有默认值
            String dateD = list.get(0).getText();
            String hourD = StringUtil.ifOneZero(list.get(1).getText());
            String minuteD = StringUtil.ifOneZero(list.get(2).getText());
            updateSelectedDateLayout(dateD);
            // Hours are limited only when the default date is the first list entry. Minutes are
            // limited only when the default hour is also the start hour.
            initHourData(hourV, dateD.equals(dateList.get(0)));
            updateSelectedHourLayout(hourD);

            //小时数据是否为当前小时
            initMinuteData(minuteV, (dateD.equals(dateList.get(0)) && hourD.equals(hourStart)), hourD.equals("23点"));
            updateSelectedMinuteLayout(minuteD, hourD.equals("23点"));
        } else {

            initHourData(hourV, true);
            updateSelectedHourLayout(hourStart);
            initMinuteData(minuteV, true, hourStart.equals("23点"));
            updateSelectedMinuteLayout(minuteStart, hourStart.equals("23点"));
        }
    }

    /**
     * Builds seven consecutive dates, formatted by getSdf7. The base day comes from
     * Calendar.getInstance(), while the one-day shift comes from is23min() on the passed calendar.
     * Calendar.set with a day past the end of the month rolls over into the next month.
     */
    private void initDateData() {
        dateList.clear();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + i + (is23min() ? 1 : 0));
            dateList.add(GlobalKt.getSdf7().format(calendar.getTime()));
        }
        wv1.setAdapter(new ArrayWheelAdapter(dateList));
    }

    /**
     * When limited, the hours run from hour to 23. For example, hour 14 gives 14点 to 23点, ten
     * entries. Without the limit, or with hour 23, all 24 hours are listed.
     */
    private void initHourData(int hour, boolean limit) {
        hourList.clear();

        if (!limit || hour == 23) {
            for (int i = 0; i < 24; i++) {
                hourList.add(i + "点");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                if (i >= hour) {
                    hourList.add(i + "点");
                }
            }
        }

        wv2.setAdapter(new ArrayWheelAdapter(hourList));
    }


    /**
     * @param minute   最小分钟限制
     * @param limit    是否设置限制（同一天）
     * @param is23Hour 是否是23点
     */
    private void initMinuteData(int minute, boolean limit, boolean is23Hour) {
        minuteList.clear();

        if (is23Hour && limit) {
            for (int i = 0; i < 60; i++) {
                minuteList.add(i + "分");
            }
        } else if (is23Hour && !limit) {
            minuteList.add("0分");
            wv3.setAdapter(new ArrayWheelAdapter(minuteList));
            wv3.setCurrentItem(0);
        } else if (!is23Hour && limit) {
            for (int i = 0; i < 60; i++) {
                if (i >= minute) {
                    minuteList.add(i + "分");
                }
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minuteList.add(i + "分");
            }
        }

        wv3.setAdapter(new ArrayWheelAdapter(minuteList));
    }

    /**
     * Selects the entry whose text equals the given date, or falls back to index 0 when none
     * matches. The hour and minute versions below work the same way.
     */
    private void updateSelectedDateLayout(String date) {

        if (Judge.p(this.dateList)) {
            boolean isSame = false;
            for (int i = 0; i < dateList.size(); i++) {
                if (dateList.get(i).equals(date)) {
                    wv1.setCurrentItem(i);
                    isSame = true;
                    break;
                }
            }

            if (!isSame) {
                wv1.setCurrentItem(0);
            }
        }
    }


    private void updateSelectedHourLayout(String hour) {

        if (Judge.p(this.hourList)) {
            boolean isSame = false;
            for (int i = 0; i < hourList.size(); i++) {
                if (hourList.get(i).equals(hour)) {
                    wv2.setCurrentItem(i);
                    isSame = true;
                    break;
                }
            }

            if (!isSame) {
                wv2.setCurrentItem(0);
            }
        }
    }


    /**
     * For 23点 the minute list is replaced by the single entry "0分", whatever initMinuteData built.
     * The passed minute is ignored in that case.
     */
    private void updateSelectedMinuteLayout(String minute, boolean is23Hour) {

        if (Judge.p(this.minuteList)) {

            if (is23Hour) {
                minuteList.clear();
                minuteList.add("0分");
                wv3.setAdapter(new ArrayWheelAdapter(minuteList));
                wv3.setCurrentItem(0);
                return;
            }

            boolean isSame = false;
            for (int i = 0; i < minuteList.size(); i++) {
                if (minuteList.get(i).equals(minute)) {
                    wv3.setCurrentItem(i);
                    isSame = true;
                    break;
                }
            }

            if (!isSame) {
                wv3.setCurrentItem(0);
            }
        }
    }

    /**
     * 格式化当前时间，小时和分钟分别位于第11-13位和第14-16位
     */
    private String getTime() {
        return GlobalKt.getSdf6().format(calendarCur.getTime());
    }

    /**
     * 是否是23小时多的时间
     */
    private boolean is23min() {
        // True only for times after 23:00. For example, 23:00 gives false and 23:01 gives true.
        return calendarCur.get(Calendar.HOUR_OF_DAY) == 23 && calendarCur.get(Calendar.MINUTE) > 0;
    }


    /**
     * Builds the OK label from the current wheel texts. The end is one hour after the start with
     * the same minute, so 9点 and 30分 give a window ending at hour 10, minute 30.
     */
    private void refreshOkTxt() {

        String txt;
        // The test uses the hour wheel's index, not its text. Index 23 is reachable only when the
        // list holds all 24 hours, so it then means 23点 and the end is written as 24:00.
        if (wv2.getCurrentItem() >= 23) {
            txt = dateList.get(wv1.getCurrentItem()) + " "
                    + StringUtil.ifOneZero(hourList.get(wv2.getCurrentItem()).replace("点", "")) + ":"
                    + StringUtil.ifOneZero(minuteList.get(wv3.getCurrentItem()).replace("分", "")) + " - "
                    + "24:00 装货";
        } else {
            txt = dateList.get(wv1.getCurrentItem()) + " "
                    + StringUtil.ifOneZero(hourList.get(wv2.getCurrentItem()).replace("点", "")) + ":"
                    + StringUtil.ifOneZero(minuteList.get(wv3.getCurrentItem()).replace("分", "")) + " - "
                    + StringUtil.ifOneZero(Integer.parseInt(hourList.get(wv2.getCurrentItem()).replace("点", "")) + 1 + "") + ":"
                    + StringUtil.ifOneZero(minuteList.get(wv3.getCurrentItem()).replace("分", ""))
                    + " 装货";
        }
        tvOk.setText(txt);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        //获取屏幕尺寸
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //设置宽度
        lp.width = dm.widthPixels;
        //设置位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


}
