/*
 * Shows a full-width drop-down popup in which the user picks one truck type from a four-column
 * grid and up to three lengths from a second grid, then reports the result through an
 * IndexObjectListener with integer codes. show() loads the types from the stored "CarTypeLength"
 * JSON, derives a de-duplicated list of every length ordered through KotlinMethodKt.sortBy,
 * reapplies the given default through refreshDefault and resetLengthList, and only then displays
 * the popup. Both grids share the two lists and read selection from each bean's status: types use
 * 1 and 2, lengths use 0, 1 and 2. The listener receives -1 on OK or reset, 4 on OK when Judge.p
 * rejects the chosen type, 2 when the background view is tapped and 3 when the popup is dismissed
 * any other way; lsn is set only in show, so show must run before the user can trigger any of
 * these.
 */
package com.altetro.commercialcar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.SelectCarLengthAdapter;
import com.altetro.commercialcar.adapter.SelectCarTypeAdapter;
import com.altetro.commercialcar.bean.CarLengthBean;
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.IndexObjectListener;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupSelectCarTypeLength extends PopupWindow {
    private Context mContext;
    private TextView tvReset, tvOk;
    /**
     * Types parsed from storage, status 2 when chosen and 1 otherwise; cleared and refilled in
     * place, never reassigned, because this list was handed to the type adapter in init.
     */
    private List<CarTypeLengthBean> carTypeLengthList = new ArrayList<>();
    /**
     * Union of all types' lengths: status 0 for a length the chosen type does not list, 1 for one
     * it lists, 2 for one the user has chosen; also refilled in place for the same reason.
     */
    private List<CarLengthBean> carLengthList = new ArrayList<>();
    private RecyclerView rvCarType, rvCarLength;
    /**
     * Cleared by the background and OK handlers just before dismiss so the dismiss listener skips
     * code 3; the listener sets it back to true after every dismissal.
     */
    private boolean isOutClick = true;
    private IndexObjectListener lsn;
    /**
     * Default passed to show; refreshDefault matches it to a list entry by id, and resetLengthList
     * marks its lengthArray as chosen.
     */
    private CarTypeLengthBean carTypeLengthBeanDefault;
    /**
     * The chosen type, always an element of carTypeLengthList itself, or null when none is chosen.
     */
    private CarTypeLengthBean carTypeLengthBean;

    public PopupSelectCarTypeLength(Context context) {
        this(context, null);
        this.mContext = context;
        init();
    }

    public PopupSelectCarTypeLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public PopupSelectCarTypeLength(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可响应触摸事件
        setTouchable(true);
        //设置点击外部区域可使PopupWindow消失
        setOutsideTouchable(true);
        //设置背景，点击外部区域才能触发消失
        setBackgroundDrawable(new BitmapDrawable());
        //允许PopupWindow超出屏幕范围显示
        setClippingEnabled(false);

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_select_car_type_length, null, false);
        setContentView(view);

        // Reports code 2 and clears isOutClick before dismissing, so the dismiss listener does not
        // report 3 as well.
        view.findViewById(R.id.vBg).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            lsn.callback(2, null);
            isOutClick = false;
            dismiss();
        });

        tvReset = view.findViewById(R.id.tvReset);
        tvOk = view.findViewById(R.id.tvOk);

        rvCarType = view.findViewById(R.id.rvCarModel);
        // Reset returns every type to unchosen and every length to status 0, forgets the chosen
        // type and reports -1 with null, but leaves the popup open.
        tvReset.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            for (int i = 0; i < carTypeLengthList.size(); i++) {
                carTypeLengthList.get(i).setStatus(1);
            }
            rvCarType.getAdapter().notifyDataSetChanged();
            for (int i = 0; i < carLengthList.size(); i++) {
                carLengthList.get(i).setStatus(0);
            }
            // rvCarLength is only assigned further down in init; this works because the listener
            // runs on a click, after init has finished.
            rvCarLength.getAdapter().notifyDataSetChanged();

            carTypeLengthBean = null;
            lsn.callback(-1, null);
        });

        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The result is a fresh bean rather than the list element, and its lengthArray holds
            // only the chosen lengths, not every length the type offers.
            if (Judge.p(carTypeLengthBean)) {
                CarTypeLengthBean carType = new CarTypeLengthBean();
                carType.setId(carTypeLengthBean.getId());
                carType.setTruckTypeName(carTypeLengthBean.getTruckTypeName());
                carType.setTruckTypePic(carTypeLengthBean.getTruckTypePic());

                // Collects lengths with status 2 in list order; with lengths 4.2, 6.8 and 9.6
                // where only 6.8 is chosen, lengthArray becomes [6.8].
                List<Double> lengthArray = new ArrayList<>();
                for (int j = 0; j < carLengthList.size(); j++) {
                    if (carLengthList.get(j).getStatus() == 2) {
                        lengthArray.add(carLengthList.get(j).getCarLength());
                    }
                }
                carType.setLengthArray(lengthArray);
                carType.setStatus(carTypeLengthBean.getStatus());

                lsn.callback(-1, carType);
            } else {
                lsn.callback(4, null);
            }

            isOutClick = false;
            dismiss();
        });

        // Reports 3 for any dismissal not flagged by the background or OK handler, such as a touch
        // outside the popup, then rearms the flag for the next showing.
        setOnDismissListener(() -> {
            if (isOutClick) {
                lsn.callback(3, null);
            }
            isOutClick = true;
        });

        // The type adapter's callback gives the tapped position and a clickType, where 1 chooses
        // the type (status 2) and 2 unchooses it (status 1).
        rvCarType.setLayoutManager(new GridLayoutManager(mContext, 4));
        SelectCarTypeAdapter adapter = new SelectCarTypeAdapter(mContext, carTypeLengthList, (position, clickType) -> {
            // Walks every type so the tapped one takes the new state while all others drop to 1,
            // which keeps at most one type chosen.
            for (int m = 0; m < carTypeLengthList.size(); m++) {
                if (position == m) {
                    if (clickType == 1) {
                        carTypeLengthList.get(m).setStatus(2);
                        carTypeLengthBean = carTypeLengthList.get(m);
                    } else if (clickType == 2) {
                        carTypeLengthList.get(m).setStatus(1);
                        carTypeLengthBean = null;
                    }
                    // Rebuilds length statuses from the tapped type's own lengthArray, so lengths
                    // chosen under a previous type are dropped; after an unchoose it is passed
                    // null.
                    resetLengthList(carTypeLengthBean, false);
                } else {
                    carTypeLengthList.get(m).setStatus(1);
                }
            }
            rvCarType.getAdapter().notifyDataSetChanged();
            rvCarLength.getAdapter().notifyDataSetChanged();
        });
        rvCarType.setAdapter(adapter);
        rvCarType.getAdapter().notifyDataSetChanged();

        rvCarLength = view.findViewById(R.id.rvCarLength);
        rvCarLength.setLayoutManager(new GridLayoutManager(mContext, 4));
        // In the length grid clickType 1 marks a length chosen (2) and clickType 2 returns it to
        // 1.
        SelectCarLengthAdapter carLengthAdapter = new SelectCarLengthAdapter(mContext, carLengthList, (position, clickType) -> {
            //车长最多只能选3项
            int count = 0;
            for (int i = 0; i < carLengthList.size(); i++) {
                if (carLengthList.get(i).getStatus() == 2) {
                    count++;
                }
            }

            // With three lengths already chosen, a clickType 1 tap on a fourth shows the toast and
            // returns with nothing changed, while a clickType 2 tap still unchooses.
            if (count >= 3 && clickType != 2) {
                ToastUtils.showToasts("车长最多选3项");
                return;
            }

            for (int n = 0; n < carLengthList.size(); n++) {
                if (position == n) {
                    if (clickType == 1) {
                        carLengthList.get(n).setStatus(2);
                    } else if (clickType == 2) {
                        carLengthList.get(n).setStatus(1);
                    }
                }
            }

            rvCarLength.getAdapter().notifyDataSetChanged();
        });
        rvCarLength.setAdapter(carLengthAdapter);
        rvCarLength.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets every length's status from a type: when isDefault is false the type's own lengthArray
     * marks available lengths 1 and the rest 0; when true the available set comes from the list
     * entry with the same id, and the passed bean's lengthArray then marks chosen lengths 2.
     */
    private void resetLengthList(CarTypeLengthBean carType, boolean isDefault) {
        if (Judge.p(carType)) {
            CarTypeLengthBean carTypeLength = null;
            if (isDefault) {
                for (int m = 0; m < carTypeLengthList.size(); m++) {
                    // Matches by id with equals, so the passed bean need not be the same object as
                    // the list entry.
                    if (carTypeLengthList.get(m).getId().equals(carType.getId())) {
                        carTypeLength = carTypeLengthList.get(m);
                        break;
                    }
                }
            } else {
                carTypeLength = carType;
            }
            List<Double> lengthArray = carTypeLength.getLengthArray();

            if (Judge.p(lengthArray)) {
                for (int n = 0; n < carLengthList.size(); n++) {
                    if (lengthArray.contains(carLengthList.get(n).getCarLength())) {
                        carLengthList.get(n).setStatus(1);
                    } else {
                        carLengthList.get(n).setStatus(0);
                    }
                }
            } else {
                for (int n = 0; n < carLengthList.size(); n++) {
                    carLengthList.get(n).setStatus(0);
                }
            }

            // Example: the list entry lists [4.2, 6.8] and the default carries [6.8]; 4.2 ends at
            // 1, 6.8 at 2, and a 9.6 listed only by other types at 0. A bean built by the OK
            // handler, holding only chosen lengths, fits this shape.
            if (isDefault) {
                List<Double> lengths = carType.getLengthArray();
                if (Judge.p(lengths)) {
                    for (int n = 0; n < carLengthList.size(); n++) {
                        if (lengths.contains(carLengthList.get(n).getCarLength())) {
                            carLengthList.get(n).setStatus(2);
                        }
                    }
                }
            }
        } else {
            // With no type, every length goes back to 0.
            for (int n = 0; n < carLengthList.size(); n++) {
                carLengthList.get(n).setStatus(0);
            }
        }
    }

    /**
     * Does nothing when Judge.n accepts the stored "CarTypeLength" string; otherwise it rebuilds
     * both lists from storage on every call, so selections left unconfirmed from an earlier
     * showing are discarded.
     */
    public void show(View view, CarTypeLengthBean carType, IndexObjectListener lsn) {
        if (Judge.n(SharePreferenceUtils.getString(mContext, "CarTypeLength"))) {
            return;
        }

        // lsn is first set here, and the click and dismiss handlers created in init call it
        // directly.
        this.carTypeLengthBeanDefault = carType;
        this.lsn = lsn;

        carTypeLengthList.clear();
        carTypeLengthList.addAll(JsonUtil.json2List(SharePreferenceUtils.getString(mContext, "CarTypeLength"), CarTypeLengthBean.class));

        carLengthList.clear();
        List<CarLengthBean> carLengthList_temp = new ArrayList<>();
        List<Double> lengthList_temp = new ArrayList<>();
        // Gathers each length once in first-seen order; List.contains compares with Double.equals,
        // so types listing [4.2, 6.8] and [6.8, 9.6] give [4.2, 6.8, 9.6].
        for (int n = 0; n < carTypeLengthList.size(); n++) {
            List<Double> lengths = carTypeLengthList.get(n).getLengthArray();
            if (Judge.p(lengths)) {
                for (int m = 0; m < lengths.size(); m++) {
                    if (!lengthList_temp.contains(lengths.get(m))) {
                        lengthList_temp.add(lengths.get(m));
                    }
                }
            }
        }

        if (Judge.p(lengthList_temp)) {
            for (int a = 0; a < lengthList_temp.size(); a++) {
                // Every length starts at status 0 until refreshDefault marks it.
                carLengthList_temp.add(new CarLengthBean(null, lengthList_temp.get(a), 0));
            }
        }

        if (Judge.p(carLengthList_temp)) {
            carLengthList.addAll(KotlinMethodKt.sortBy(carLengthList_temp, bean -> bean.getCarLength()));
        }

        // Must run after both lists are refilled, since it looks up the default among the new
        // beans and sets their statuses.
        refreshDefault();

        rvCarType.getAdapter().notifyDataSetChanged();
        rvCarLength.getAdapter().notifyDataSetChanged();

        // Anchors the popup directly below view with no offset.
        showAsDropDown(view, 0, 0);
        VdsAgent.showAsDropDown(this, view, 0, 0);
    }

    /**
     * 刷新车型车长默认值
     */
    private void refreshDefault() {
        // Every type starts unchosen; if no default is given, carTypeLengthBean stays null.
        carTypeLengthBean = null;
        for (int n = 0; n < carTypeLengthList.size(); n++) {
            carTypeLengthList.get(n).setStatus(1);
        }

        // The entry whose id matches becomes chosen and the lengths are rebuilt from it; if no id
        // matches, no type is chosen and lengths keep status 0 from show.
        if (carTypeLengthBeanDefault != null) {
            for (int m = 0; m < carTypeLengthList.size(); m++) {
                if (carTypeLengthList.get(m).getId().equals(carTypeLengthBeanDefault.getId())) {
                    carTypeLengthList.get(m).setStatus(2);
                    carTypeLengthBean = carTypeLengthList.get(m);
                    resetLengthList(carTypeLengthBeanDefault, true);
                } else {
                    carTypeLengthList.get(m).setStatus(1);
                }
            }
        }
    }
}
