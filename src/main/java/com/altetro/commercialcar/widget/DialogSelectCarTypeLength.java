/*
 * A bottom dialog for choosing one vehicle type and some of its lengths, built from a JSON type
 * list cached in shared preferences under "CarTypeLength". Each show call rebuilds the type list
 * and one de-duplicated list of every length across all types, then applies a default selection.
 * Types use status 1 for unselected and 2 for selected; lengths use 0 for not offered by the
 * current type, 1 for offered and 2 for selected. Tapping a type resets the length statuses from
 * that type; OK sends a new bean holding the type and the chosen lengths, and reset clears
 * everything and sends null.
 */
package com.altetro.commercialcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class DialogSelectCarTypeLength extends Dialog {
    private Context mContext;
    private TextView tvTip;
    private TextView tvReset;
    private TextView tvOk;
    private ImageView ivDel;
    private RecyclerView rvCarType;
    private RecyclerView rvCarLength;
    private IndexObjectListener lsn;
    /**
     * The default passed to the last show call; refreshDefault reads it again to preselect a type
     * and lengths.
     */
    private CarTypeLengthBean carTypeLengthBeanDefault;
    /**
     * The currently selected element of carTypeLengthList, or null when no type is selected; OK
     * refuses to finish without it.
     */
    private CarTypeLengthBean carTypeLengthBean;
    private List<CarTypeLengthBean> carTypeLengthList = new ArrayList<>();
    /**
     * One entry per distinct length found in any type, so the grid shows every length and each
     * type's own lengths are marked through status.
     */
    private List<CarLengthBean> carLengthList = new ArrayList<>();
    /**
     * Stays as last set by the three-argument show; the two-argument show does not change it.
     */
    private boolean single;

    public DialogSelectCarTypeLength(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    @Override
    public void show() {
        // The plain show() has no default and no listener, so OK and reset send no result.
        show(null,null);
    }

    private void init(){

        // Must run before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_select_car_type_length,null,false);
        setContentView(contentView);

        // 初始化弹窗
        initWindow();

        //点击外部可以取消
        setCanceledOnTouchOutside(true);

        // 点击返回键盘可以取消
        setCancelable(true);

        tvTip = contentView.findViewById(R.id.tvTip);
        tvReset = contentView.findViewById(R.id.tvReset);
        tvOk = contentView.findViewById(R.id.tvOk);
        rvCarType = contentView.findViewById(R.id.rvCarModel);
        ivDel = contentView.findViewById(R.id.ivDel);
        ivDel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // Reset returns every type to unselected and every length to 0, since with no type
        // selected no length is offered; the listener gets null while the dialog stays open.
        tvReset.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            for (int i=0;i<carTypeLengthList.size();i++){
                carTypeLengthList.get(i).setStatus(1);
            }
            rvCarType.getAdapter().notifyDataSetChanged();

            for (int i=0;i<carLengthList.size();i++){
                carLengthList.get(i).setStatus(0);
            }
            carTypeLengthBean = null;

            // rvCarLength is assigned later in init, but this handler only runs on a tap, after
            // init has finished.
            rvCarLength.getAdapter().notifyDataSetChanged();

            if (lsn != null) lsn.callback(-1,null);
        });


        // OK needs a selected type and builds a fresh bean, so the result holds only the selected
        // lengths instead of the type's full length array.
        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (Judge.p(carTypeLengthBean)){
                List<Double> lengthList = new ArrayList<>();
                for (int i=0;i<carLengthList.size();i++){
                    if (carLengthList.get(i).getStatus() == 2){
                        lengthList.add(carLengthList.get(i).getCarLength());
                    }
                }

                //单选并且没有选定车长
                if (single){
                    // Multi mode lets an empty length list through; single mode requires exactly
                    // one chosen length before finishing.
                    if (Judge.n(lengthList)){
                        ToastUtils.showToasts("请选择车长");
                        return;
                    }
                }

                CarTypeLengthBean selectTruckTypeLengthBean = new CarTypeLengthBean();
                selectTruckTypeLengthBean.setId(carTypeLengthBean.getId());
                selectTruckTypeLengthBean.setTruckTypeName(carTypeLengthBean.getTruckTypeName());
                selectTruckTypeLengthBean.setTruckTypePic(carTypeLengthBean.getTruckTypePic());
                selectTruckTypeLengthBean.setLengthArray(lengthList);
                selectTruckTypeLengthBean.setStatus(carTypeLengthBean.getStatus());

                // The listener receives -1 as its index for both OK and reset.
                if (lsn != null) lsn.callback(-1,selectTruckTypeLengthBean);
                dismiss();
            }else {
                ToastUtils.showToasts("请选择车型");
            }
        });



        // 车型
        rvCarType.setLayoutManager(new GridLayoutManager(mContext,4));
        // Keeps at most one type selected: the tapped type toggles between 1 and 2, and every
        // other type is set to 1.
        SelectCarTypeAdapter carTypeAdapter = new SelectCarTypeAdapter(mContext, carTypeLengthList, (position, status) -> {

            for (int i=0;i<carTypeLengthList.size();i++){
                if (position == i){
                    if (status == 1){
                        carTypeLengthList.get(i).setStatus(2);
                        carTypeLengthBean  = carTypeLengthList.get(i);
                    }else if (status == 2){
                        carTypeLengthList.get(i).setStatus(1);
                        carTypeLengthBean  = null;
                    }
                    // Called once per tap, with the tapped element or null; e.g. a type with
                    // lengths [4.2, 6.8] against a union [4.2, 6.8, 9.6] gives statuses 1, 1, 0,
                    // and any earlier length choices are dropped.
                    resetLengthList(carTypeLengthBean,false);
                }else {
                    carTypeLengthList.get(i).setStatus(1);
                }
            }

            rvCarType.getAdapter().notifyDataSetChanged();
            rvCarLength.getAdapter().notifyDataSetChanged();

        });
        rvCarType.setAdapter(carTypeAdapter);
        rvCarType.getAdapter().notifyDataSetChanged();

        // 车长
        rvCarLength = contentView.findViewById(R.id.rvCarLength);
        rvCarLength.setLayoutManager(new GridLayoutManager(mContext,4));
        SelectCarLengthAdapter carLengthAdapter = new SelectCarLengthAdapter(mContext, carLengthList, (position, status) -> {
            //单选
            if (single){

                for (int i=0;i<carLengthList.size();i++){
                    if (position == i){
                        // Single mode: lengths with status 0 never change; the tapped one becomes
                        // 2 and every other offered one becomes 1, so tapping the selected length
                        // keeps it selected.
                        if (carLengthList.get(i).getStatus() != 0){
                            carLengthList.get(i).setStatus(2);
                        }
                    }else {
                        if (carLengthList.get(i).getStatus() != 0){
                            carLengthList.get(i).setStatus(1);
                        }
                    }
                }


            }
            //多选
            else {

                // Multi mode counts current selections; with 3 already chosen, only a tap on a
                // selected item (status 2) passes, e.g. tapping a fourth offered length shows the
                // toast and changes nothing.
                int select = 0;
                for (int i=0;i<carLengthList.size();i++){
                    if (carLengthList.get(i).getStatus() == 2){
                        select ++;
                    }
                }
                if (select >= 3 && status != 2){
                    ToastUtils.showToasts("车长最多选3项");
                    return;
                }

                for (int i=0;i<carLengthList.size();i++){
                    if (position == i){
                        // A status of 0 matches neither branch, so lengths not offered by the
                        // current type cannot be toggled.
                        if (status == 1){
                            carLengthList.get(i).setStatus(2);
                        }else if (status == 2){
                            carLengthList.get(i).setStatus(1);
                        }
                    }
                }

            }
            rvCarLength.getAdapter().notifyDataSetChanged();
        });
        rvCarLength.setAdapter(carLengthAdapter);
        rvCarLength.getAdapter().notifyDataSetChanged();

    }

    /**
     * Sets every length's status from a type: lengths in the type's array become 1 and the rest 0,
     * and a null type sets all to 0. With hasDefault, the bean is an outside default: availability
     * comes from the list element with the same id, and the default's own lengthArray marks
     * selections. For example, an element with [4.2, 6.8] and a default with [6.8] give 4.2 status
     * 1 and 6.8 status 2, with all other lengths at 0.
     */
    private void resetLengthList(CarTypeLengthBean carTypeLengthBean,boolean hasDefault){
        if (Judge.p(carTypeLengthBean)){
            CarTypeLengthBean selectedCarTypeLengthBean = null;
            if (hasDefault){
                for (int i=0;i<carTypeLengthList.size();i++){
                    if (carTypeLengthList.get(i).getId().equals(carTypeLengthBean.getId())){
                        selectedCarTypeLengthBean = carTypeLengthList.get(i);
                        break;
                    }
                }
            }else {
                selectedCarTypeLengthBean = carTypeLengthBean;
            }

            List<Double> list = selectedCarTypeLengthBean.getLengthArray();
            if (Judge.p(list)){
                for (int i=0;i<carLengthList.size();i++){
                    if (list.contains(carLengthList.get(i).getCarLength())){
                        carLengthList.get(i).setStatus(1);
                    }else {
                        carLengthList.get(i).setStatus(0);
                    }
                }
            }else {
                for (int i=0;i<carLengthList.size();i++){
                    carLengthList.get(i).setStatus(0);
                }
            }

            // 默认选中
            if (hasDefault){
                // A default length found in the union but not in the type's own array is still
                // marked 2 here.
                List<Double> defList = carTypeLengthBean.getLengthArray();
                if (Judge.p(defList)){
                    for (int i=0;i<carLengthList.size();i++){
                        if (defList.contains(carLengthList.get(i).getCarLength())){
                            carLengthList.get(i).setStatus(2);
                        }
                    }
                }
            }
        }else {
            for (int i=0;i<carLengthList.size();i++){
                carLengthList.get(i).setStatus(0);
            }
        }
    }


    /**
     * Stores the mode and sets the tip label before the shared show runs, so the flag holds for
     * this show and later ones.
     */
    public void show(CarTypeLengthBean carTypeLengthBeanDefault,boolean single,IndexObjectListener lsn) {
        this.single = single;
        tvTip.setText("（必填）");
        show(carTypeLengthBeanDefault,lsn);
    }

    public void show(CarTypeLengthBean carTypeLengthBeanDefault,IndexObjectListener lsn) {

        // When Judge.n holds for the cached string, nothing is reset and the dialog is not shown.
        if (Judge.n(SharePreferenceUtils.getString(mContext,"CarTypeLength"))){
            return;
        }

        this.carTypeLengthBeanDefault = carTypeLengthBeanDefault;

        this.lsn = lsn;

        // 车型
        carTypeLengthList.clear();
        carTypeLengthList.addAll(JsonUtil.json2List(SharePreferenceUtils.getString(mContext,"CarTypeLength"),CarTypeLengthBean.class));
        // 车长
        carLengthList.clear();
        List<CarLengthBean> list = new ArrayList<>();
        List<Double> lengthArray = new ArrayList<>();
        // Gathers lengths in first-seen order, skipping repeats that List.contains finds by Double
        // equality.
        for (int i=0;i<carTypeLengthList.size();i++){
            List<Double> selectLengthArray = carTypeLengthList.get(i).getLengthArray();
            if (Judge.p(selectLengthArray)){
                for (int j=0;j<selectLengthArray.size();j++){
                    if (!lengthArray.contains(selectLengthArray.get(j))){
                        lengthArray.add(selectLengthArray.get(j));
                    }
                }
            }
        }
        if (Judge.p(lengthArray)){
            for (int i=0;i<lengthArray.size();i++){
                // New length entries start at 0; refreshDefault or a type tap sets which of them
                // are offered.
                CarLengthBean carLengthBean = new CarLengthBean(null,lengthArray.get(i),0);
                list.add(carLengthBean);
            }
        }
        if (Judge.p(list)){
            // Ordered through KotlinMethodKt.sortBy with the length as the key.
            carLengthList.addAll(KotlinMethodKt.sortBy(list,CarLengthBean::getCarLength));
        }
        // Must follow the rebuild, since it matches ids against the freshly parsed types and sets
        // statuses on the new length entries.
        refreshDefault();

        rvCarType.getAdapter().notifyDataSetChanged();
        rvCarLength.getAdapter().notifyDataSetChanged();

        // A second show while visible only refreshes the lists.
        if (this.isShowing()) return;
        super.show();
        VdsAgent.showDialog(this);
    }

    /**
     * Every type starts as unselected. If a default is given, the type with the same id is
     * selected and its lengths are set up. If no default is given, carTypeLengthBean is cleared.
     */
    private void refreshDefault(){
        carTypeLengthBean = null;
        for (int i=0;i<carTypeLengthList.size();i++){
            carTypeLengthList.get(i).setStatus(1);
        }

        if (carTypeLengthBeanDefault != null){
            // 默认车型
            for (int i=0;i<carTypeLengthList.size();i++){
                // The default itself, not the matched element, is passed on, so its lengthArray
                // supplies the preselected lengths; if no id matches, every length keeps status 0.
                if (carTypeLengthList.get(i).getId().equals(carTypeLengthBeanDefault.getId())){
                    carTypeLengthList.get(i).setStatus(2);
                    carTypeLengthBean  = carTypeLengthList.get(i);
                    // 车长
                    resetLengthList(carTypeLengthBeanDefault,true);
                }else {
                    carTypeLengthList.get(i).setStatus(1);
                }
            }
        }
    }

    /**
     * Clears the default window background, keeps the soft keyboard hidden with pan adjustment,
     * and stretches the dialog to the full screen width at the bottom.
     */
    private void initWindow(){
        Window mWindow = getWindow();

        //移除背景
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;

        mWindow.setAttributes(params);
    }

}
