/*
 * Screen for publishing a cargo source, either as a new entry or as a repeat of an earlier entry
 * passed in the intent under "data". initView prefills the bound views from that entry. OnClick
 * opens map picks, selection dialogs and cancel confirmations, and onActivityResult stores the
 * picked start and end points. Each watched field's afterChanged handler reruns checkEmpty to
 * toggle the publish button. publish builds a GoodsSourceBean that prefers values picked on this
 * screen and falls back to the passed entry for anything left untouched. It posts the bean as
 * JSON, then announces the result through EventBus and finishes.
 */
package com.altetro.commercialcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarTypeLengthBean;
import com.altetro.commercialcar.bean.FindReloadEvent;
import com.altetro.commercialcar.bean.GoodsSourceAnotherOrderEvent;
import com.altetro.commercialcar.bean.GoodsSourceBean;
import com.altetro.commercialcar.bean.GoodsSourceOperationEvent;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.bean.TextValueBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.DialogSelectCarTypeLength;
import com.altetro.commercialcar.widget.DialogSelectGoodsType;
import com.altetro.commercialcar.widget.DialogSelectShipmentTime;
import com.altetro.commercialcar.widget.InfoDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布货源/再来一单
 */
public class PublishGoodsSourceActivity extends BaseActivity {

    /**
     * Used as the log tag and as the request tag handed to Http.
     */
    private final String TAG=PublishGoodsSourceActivity.class.getSimpleName();

    /**
     * The view injector assigns these; they are null before injection and after its reset.
     */
    TextView tvAddrStart;
    TextView tvAddrEnd;
    TextView tvGoodsType;
    ClearEditText etGoodsName;
    ClearEditText etGoodsWeight;
    ClearEditText etGoodsContainer;
    TextView tvCarType;
    ClearEditText etUsername;
    ClearEditText etUserTel;
    TextView tvTime;
    ClearEditText etRemark;
    TextView tvCancel;
    TextView tvPublish;

    LinearLayout llAddrStart;
    LinearLayout llAddrEnd;
    LinearLayout llGoodsType;
    LinearLayout llCarType;
    LinearLayout llTime;

    /**
     * 请求码-出发地点
     */
    public static final int REQ_START_ADDR = 101;
    /**
     * 请求码-目的地点
     */
    public static final int REQ_END_ADDR = 102;

    /**
     * 出发地
     */
    private PoiSearchBean mStartPoiSearchBean;
    /**
     * 目的地
     */
    private PoiSearchBean mEndPoiSearchBean;

    /**
     * 货物类型
     */
    private List<TextValueBean> goodsTypeList =new ArrayList<>();
    /**
     * 车型车长
     */
    private CarTypeLengthBean carTypeLengthBean;

    /**
     * 发货时间
     */
    private List<TextValueBean> shipmentList;

    /**
     * Starts null and is assigned only inside the time-row branch of OnClick, never set back to
     * null here, so the first default start time is kept for later openings of the dialog.
     */
    private Calendar calendarShipment = null;

    /**
     * Both are filled in the time dialog's callback in the form GlobalKt.getSdf3() parses, and
     * publish sends whatever they hold at that moment.
     */
    private String planStartTime;
    private String planEndTime;

    /**
     * 上一页传过来的，不为空则是再来一个
     */
    private GoodsSourceBean data;

    @Override
    protected void setContentView() {
        // initView runs right after setView and dereferences the bound views, so they must already
        // be injected by the time setView returns.
        setView(R.layout.activity_publish_goods_source);
        initView();
    }

    private void initView() {
        CommonUtil.dotReserved(etGoodsContainer,2);
        CommonUtil.dotReserved(etGoodsWeight,2);
        // A non-null extra puts the screen in repeat mode; publish and its success callback test
        // the same field.
        data = (GoodsSourceBean)getIntent().getSerializableExtra("data");
        if (data!=null){//再来一单视图操作
            // Joins province, city, district and address with no separator; Java string
            // concatenation turns a null part into the text "null".
            tvAddrStart.setText(data.getBeginProName()+data.getBeginCityName()+data.getBeginDistName()+data.getBeginAddress());
            tvAddrEnd.setText(data.getEndProName()+data.getEndCityName()+data.getEndDistName()+data.getEndAddress());

            StringBuilder sb = new StringBuilder();
            // Goods type names are joined with "、" and the trailing mark is cut off: [A, B]
            // becomes "A、B、" and then "A、B".
            if (Judge.p(data.getGoodsTypeName())&&data.getGoodsTypeName().size()>0){
                for (String s:data.getGoodsTypeName()){
                    sb.append(s+"、");
                }
                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            }else {
                sb.append("车型不限");
            }
            tvGoodsType.setText(sb);
            etGoodsName.setText(Judge.p(data.getGoodsName())?data.getGoodsName():"");
            // Weight and volume arrive as strings and are parsed to double before being formatted
            // by StringUtil.getMoneyValue; a non-numeric string throws NumberFormatException here.
            if(data.getGoodsWeight()!=null){
                etGoodsWeight.setText(StringUtil.getMoneyValue(Double.parseDouble(data.getGoodsWeight())));
            }
            if(data.getGoodsVolume()!=null){
                etGoodsContainer.setText(StringUtil.getMoneyValue(Double.parseDouble(data.getGoodsVolume())));
            }
            // Lengths print as Double values, for example [4.2, 6.8] gives "4.2、6.8". The label
            // becomes the type name, a slash, then this text.
            StringBuilder doubleList = new StringBuilder("");
            if (Judge.p(data.getCarLength())){
                for (Double s:data.getCarLength()){
                    doubleList.append(s+"、");
                }
                doubleList = new StringBuilder(doubleList.substring(0, doubleList.length() - 1));
            }else {
                doubleList.append("车长不限");
            }
            tvCarType.setText(data.getCarTypeName()+"/"+doubleList);
            etUsername.setText(data.getUserName());
            etUserTel.setText(data.getTelNumber());

            // Recreates the car type selection so that the dialog opens preselected and publish
            // has a bean to read; the local name shadows the field until the assignment below.
            CarTypeLengthBean carTypeLengthBean = new CarTypeLengthBean();
            carTypeLengthBean.setId(data.getCarTypeId());
            carTypeLengthBean.setTruckTypeName(data.getCarTypeName());
            carTypeLengthBean.setLengthArray(data.getCarLength());
            this.carTypeLengthBean=carTypeLengthBean;

            // Pairs each goods type name with the code at the same index of getGoodsType, storing
            // the code as a string value for publish to parse back.
            if (data.getGoodsTypeName()!=null){
                for (int i = 0; i < data.getGoodsTypeName().size(); i++) {
                    goodsTypeList.add(new TextValueBean(data.getGoodsTypeName().get(i),data.getGoodsType().get(i)+""));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation comes before leaving: only the confirm lambda calls super.onBackPressed, so
        // dismissing the dialog keeps the screen open. The lambda returns null because the
        // callback type expects a return value.
        InfoDialog dialog = new InfoDialog(mContext);
        dialog.show("您确定取消发布此货源？","",()->{
             PublishGoodsSourceActivity.super.onBackPressed();
            return null;
        },null);
    }

    public void OnClick(View view) {
        // Each branch first asks CommonUtil.isFastClick and does nothing when it reports a
        // too-quick repeat.
        switch (view.getId()) {
            case R.id.llAddrStart://出发地点
                if(!CommonUtil.isFastClick()){
                    Intent intent = new Intent(mContext,SelectMapPointActivity.class);
                    // isStartAddr tells the picker which end is being chosen; the request code
                    // decides in onActivityResult which field receives the result.
                    intent.putExtra("isStartAddr",true);
                    startActivityForResult(intent,REQ_START_ADDR);
                }
                break;
            case R.id.llAddrEnd://目的地点
                if(!CommonUtil.isFastClick()){
                    Intent intent = new Intent(mContext,SelectMapPointActivity.class);
                    intent.putExtra("isStartAddr",false);
                    startActivityForResult(intent,REQ_END_ADDR);
                }
                break;
            case R.id.llGoodsType://货物类型
                if(!CommonUtil.isFastClick()){
                    // Opens with the current selection. A null result clears both the list and the
                    // text, so checkEmpty then fails on the goods type. Otherwise the chosen texts
                    // are joined with "、".
                    new DialogSelectGoodsType(mContext).show(goodsTypeList, (index, data) -> {
                        if (data==null){
                            goodsTypeList =null;
                            tvGoodsType.setText("");
                        }else {
                            goodsTypeList = (List<TextValueBean>) data;
                            StringBuilder sb = new StringBuilder();
                            if (Judge.p(goodsTypeList)){
                                for (TextValueBean s:goodsTypeList){
                                    sb.append(s.getText()+"、");
                                }
                                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                            }
                            tvGoodsType.setText(sb.toString());
                        }
                    });
                }
                break;
            case R.id.llCarTypeLength://车型车长
                if(!CommonUtil.isFastClick()) {
                    // Shows the type name, then "/" and the lengths only when Judge.p accepts the
                    // length array; type X with lengths [4.2] shows "X/4.2".
                    new DialogSelectCarTypeLength(mContext).show(carTypeLengthBean, (index, data) -> {
                        if (data == null) {
                            carTypeLengthBean = null;
                            tvCarType.setText("");
                        } else {
                            carTypeLengthBean = (CarTypeLengthBean) data;
                            StringBuilder sb = new StringBuilder();
                            if (Judge.p(carTypeLengthBean.getTruckTypeName())) {
                                sb.append(carTypeLengthBean.getTruckTypeName());
                            }
                            if (Judge.p(carTypeLengthBean.getLengthArray())) {
                                sb.append("/");
                                for (Double s : carTypeLengthBean.getLengthArray()) {
                                    sb.append(s + "、");
                                }
                                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                            }
                            tvCarType.setText(sb.toString());
                        }
                    });
                }
                break;
            case R.id.llTime://发货时间
                if(!CommonUtil.isFastClick()) {
                    //默认时间为当前时间加两分钟
                    if (Judge.n(calendarShipment)) {
                        calendarShipment = Calendar.getInstance();
                        calendarShipment.set(calendarShipment.get(Calendar.YEAR), calendarShipment.get(Calendar.MONTH), calendarShipment.get(Calendar.DAY_OF_MONTH),
                                calendarShipment.get(Calendar.HOUR_OF_DAY), calendarShipment.get(Calendar.MINUTE) + 2);
                    }
                    // The result list holds three texts in order: month and day split on "月" and
                    // "日", hour ending in "点", and minute ending in "分".
                    new DialogSelectShipmentTime(mContext).show(shipmentList, calendarShipment, (index, data) -> {
                        if (data == null) {
                            shipmentList = null;
                            tvTime.setText("");
                        } else {
                            shipmentList = (List<TextValueBean>) data;
                            StringBuilder sb = new StringBuilder();
                            // The year is always taken from today's date through the first four
                            // characters of getSdf6's output, not from the dialog.
                            String year = GlobalKt.getSdf6().format(new Date()).substring(0, 4);

                            // For "3月5日", "9点" and "30分", the pieces are "3", "5", "9" and "30",
                            // each passed through StringUtil.ifOneZero before joining.
                            String month = StringUtil.ifOneZero(shipmentList.get(0).getText().split("月")[0]);
                            String day = StringUtil.ifOneZero(shipmentList.get(0).getText().split("月")[1].replace("日", ""));
                            String hour = StringUtil.ifOneZero(shipmentList.get(1).getText().replace("点", ""));
                            String min = StringUtil.ifOneZero(shipmentList.get(2).getText().replace("分", ""));
                            sb.append(year).append(".").append(month).append(".").append(day).append(" ");
                            sb.append(hour).append(":").append(min);
                            // The display text "year.month.day hour:min" has its dots swapped for
                            // dashes and ":00" appended to form planStartTime.
                            planStartTime=sb.toString().replace(".", "-")+":00";

                            Calendar endTime;
                            endTime=Calendar.getInstance();
                            try {
                                // planEndTime is one hour after the start, and leniency rolls
                                // 23:xx into the next day. If parsing fails, planEndTime keeps its
                                // previous value.
                                endTime.setTime(GlobalKt.getSdf3().parse(planStartTime));
                                endTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), endTime.get(Calendar.DAY_OF_MONTH),
                                        endTime.get(Calendar.HOUR_OF_DAY) + 1, endTime.get(Calendar.MINUTE));
                                planEndTime=GlobalKt.getSdf3().format(endTime.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The displayed range ends one hour later, and hour 23 shows "24"
                            // instead of "00": a start of 23:30 displays "- 24:30".
                            sb.append(" - ");
                            if (Integer.parseInt(hour) == 23) {
                                sb.append("24");
                            } else {
                                sb.append((Integer.parseInt(hour) + 1));
                            }
                            sb.append(":").append(min);
                            tvTime.setText(sb.toString());
                        }
                    });
                }
                break;
            // Both views share one confirmation, whose confirm lambda calls finish() directly
            // rather than going through onBackPressed's own dialog.
            case R.id.ivBack:
            case R.id.tvCancel:
                if(!CommonUtil.isFastClick()){
                    InfoDialog dialog = new InfoDialog(mContext);
                    dialog.show("您确定取消发布此货源？","",()->{
                        finish();
                        return null;
                    },null);
                }
                break;
            case R.id.tvPublish:
                if (!CommonUtil.isFastClick()) {
                    // checkEmpty runs again here because the button state only updates on watched
                    // edits. checkInput runs only once that passes, so the phone toast appears
                    // only for forms with no missing field.
                    if(checkEmpty()&&checkInput()){
                        publish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent are ignored; otherwise a PoiSearchBean is
        // expected under "bean".
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQ_START_ADDR) {
                mStartPoiSearchBean = (PoiSearchBean) data.getSerializableExtra("bean");
                // Shows address plus remark through StringUtil.ifEmp. The setText fires the
                // field's watcher, which re-evaluates the publish button.
                tvAddrStart.setText(StringUtil.ifEmp(mStartPoiSearchBean.getAddress()+mStartPoiSearchBean.getRemark()));
            } else if (requestCode == REQ_END_ADDR) {
                mEndPoiSearchBean = (PoiSearchBean) data.getSerializableExtra("bean");
                tvAddrEnd.setText(StringUtil.ifEmp(mEndPoiSearchBean.getAddress()+mEndPoiSearchBean.getRemark()));
            }
        }
    }

    /**
     * 发布
     */
    private void publish(){
        // Declared outside the try so that the post after it can use the object.
        JSONObject jsonObject = null;
        try {
            GoodsSourceBean goodsSourceBean=new GoodsSourceBean();
            goodsSourceBean.setUserName(etUsername.getText().toString().trim());
            goodsSourceBean.setTelNumber(etUserTel.getText().toString().trim());
            // A point picked on this screen wins; otherwise the repeat entry's stored values pass
            // through unchanged. With neither, the begin fields stay unset.
            if (mStartPoiSearchBean!=null){//出发
                goodsSourceBean.setBeginDistCode(mStartPoiSearchBean.getAdcode());
                // The address sent is town plus street plus remark, which differs from the address
                // plus remark shown in tvAddrStart.
                goodsSourceBean.setBeginAddress(mStartPoiSearchBean.getTown()+mStartPoiSearchBean.getStreet()+mStartPoiSearchBean.getRemark());
                goodsSourceBean.setBeginLat(mStartPoiSearchBean.getLat()+"");
                goodsSourceBean.setBeginLng(mStartPoiSearchBean.getLng()+"");
            }else if (data!=null){//再一单都是未修改操作
                goodsSourceBean.setBeginDistCode(data.getBeginDistCode());
                goodsSourceBean.setBeginAddress(data.getBeginAddress());
                goodsSourceBean.setBeginLat(data.getBeginLat());
                goodsSourceBean.setBeginLng(data.getBeginLng());
            }
            GlobalKt.log(TAG,goodsSourceBean.getBeginAddress());
            if (mEndPoiSearchBean!=null){//目的
                goodsSourceBean.setEndDistCode(mEndPoiSearchBean.getAdcode());
                goodsSourceBean.setEndAddress(mEndPoiSearchBean.getTown()+mEndPoiSearchBean.getStreet()+mEndPoiSearchBean.getRemark());
                goodsSourceBean.setEndLat(mEndPoiSearchBean.getLat()+"");
                goodsSourceBean.setEndLng(mEndPoiSearchBean.getLng()+"");
            }else if (data!=null){//再一单都是未修改操作
                goodsSourceBean.setEndDistCode(data.getEndDistCode());
                goodsSourceBean.setEndAddress(data.getEndAddress());
                goodsSourceBean.setEndLat(data.getEndLat());
                goodsSourceBean.setEndLng(data.getEndLng());
            }
            goodsSourceBean.setPlanBeginTime(planStartTime);
            goodsSourceBean.setPlanEndTime(planEndTime);

            // Selected values become integers, and a value Judge.p rejects is sent as 0. The local
            // list shadows the field, which is why the loop reads this.goodsTypeList.
            if (goodsTypeList!=null&&goodsTypeList.size()!=0){
                List<Integer> goodsTypeList =new ArrayList<>();
                for (TextValueBean bean: this.goodsTypeList){
                    goodsTypeList.add(Integer.parseInt(Judge.p(bean.getValue())?bean.getValue():"0"));
                }
                goodsSourceBean.setGoodsType(goodsTypeList);
            }else if (data!=null){
                goodsSourceBean.setGoodsType(data.getGoodsType());
            }
            // Weight and volume are sent only when Judge.p accepts the trimmed text; checkEmpty
            // lets one of them stay blank.
            if(Judge.p(etGoodsWeight.getText().toString().trim())){
                goodsSourceBean.setGoodsWeight(etGoodsWeight.getText().toString().trim());
            }
            if(Judge.p(etGoodsContainer.getText().toString().trim())){
                goodsSourceBean.setGoodsVolume(etGoodsContainer.getText().toString().trim());
            }
            goodsSourceBean.setGoodsName(etGoodsName.getText().toString().trim());


            if (carTypeLengthBean!=null){
                goodsSourceBean.setCarTypeId(carTypeLengthBean.getId());
                goodsSourceBean.setCarTypeName(carTypeLengthBean.getTruckTypeName());
                goodsSourceBean.setCarLength(carTypeLengthBean.getLengthArray());
            }else if (data!=null){
                goodsSourceBean.setCarTypeId(data.getCarTypeId());
                goodsSourceBean.setCarTypeName(data.getCarTypeName());
                goodsSourceBean.setCarLength(data.getCarLength());
            }
            goodsSourceBean.setRemark(etRemark.getText().toString().trim());
            GlobalKt.log(TAG,goodsSourceBean.getGoodsVolume());

            // Serializes the bean through JsonUtil, then adds isPersonal from the stored role:
            // roles 1 and 2 send false and every other value sends true.
            jsonObject =new JSONObject(JsonUtil.objectToJson(goodsSourceBean));
            //角色1、2为企业，其余为个人
            int userRole = SharePreferenceUtils.getInt(mContext,"role");
            if (userRole==1||userRole==2){
                jsonObject.put("isPersonal",false);
            }else {
                jsonObject.put("isPersonal",true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onBefore and onAfter wrap the request in the progress dialog. Only onResponse is
        // overridden, so this screen adds no failure handling of its own.
        Http.httpPostString("https://freight-gw.example/api/v1/freight/cargo-itineraries",jsonObject, TAG,mActivity,new HttpCallback(){
            @Override
            public void onBefore(int id) {
                showProgressDialog();
            }
            @Override
            public void onAfter(int id) {
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                //通知上一页面刷新下数据
                EventBus.getDefault().post(new FindReloadEvent(0,true));
                if (data!=null){//再来一单
                    // In repeat mode, this also finishes the screen held in
                    // GoodsSourceDetailActivity.instance when Judge.p accepts it, then posts
                    // GoodsSourceAnotherOrderEvent.
                    if (Judge.p(GoodsSourceDetailActivity.instance)) {
                        GoodsSourceDetailActivity.instance.finish();
                    }
                    GlobalKt.log(TAG,"再来一单");
                    EventBus.getDefault().post(new GoodsSourceAnotherOrderEvent());
                    finish();
                }else {//新发布的货源,刷新自己
                    EventBus.getDefault().post(new GoodsSourceOperationEvent(false));
                    finish();
                }



            }
        });
    }

    public void afterChanged1(Editable editable) {
        // The plain handlers ignore the Editable and recompute the button state from all the
        // fields.
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged2(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged3(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged4(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }


    public void afterChanged5(Editable editable) {
        String s= editable.toString();
        // Caps weight below 1000: entering 1200 replaces the text with "999", moves the cursor to
        // the end and shows a toast. That setText reenters this handler with 999, which passes the
        // cap.
        if (Judge.p(s)&&Double.parseDouble(s)>=1000){//重量要小于1000，
            etGoodsWeight.setText("999");
            etGoodsWeight.setSelection(etGoodsWeight.getText().toString().trim().length());//光标移到最后
            ToastUtils.showToasts("重量需要小于1000吨");
        }
        tvPublish.setEnabled(checkEmpty());
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        GlobalKt.log(TAG,s);

    }

    public void afterChanged10(Editable editable) {
        String s = editable.toString();
        // Same cap for volume: 1000 or more is replaced by "999", with the cursor moved to the end
        // and a toast shown.
        if (Judge.p(s)&&Double.parseDouble(s)>=1000){//体积要小于1000，
            etGoodsContainer.setText("999");
            etGoodsContainer.setSelection(etGoodsContainer.getText().toString().trim().length());//光标移到最后
            ToastUtils.showToasts("体积需要小于1000方");
        }
        tvPublish.setEnabled(checkEmpty());





        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged6(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged7(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged8(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    public void afterChanged9(Editable editable) {
        tvPublish.setEnabled(checkEmpty());
    }

    /**
     * 总检查是否空
     */
    private boolean checkEmpty() {
        // Returns false at the first required field for which Judge.n holds. Weight and volume
        // count as one requirement, so it fails only when both hit Judge.n, and the remark is
        // never checked.
        if (Judge.n(tvAddrStart.getText().toString())) {
            return false;
        }
        if (Judge.n(tvAddrEnd.getText().toString())) {
            return false;
        }
        if (Judge.n(tvGoodsType.getText().toString())) {
            return false;
        }
        if (Judge.n(etGoodsName.getText().toString())) {
            return false;
        }
        if (Judge.n(etGoodsWeight.getText().toString()) && Judge.n(etGoodsContainer.getText().toString())) {
            return false;
        }
        if (Judge.n(tvCarType.getText().toString())) {
            return false;
        }
        if (Judge.n(etUsername.getText().toString())) {
            return false;
        }
        if (Judge.n(etUserTel.getText().toString())) {
            return false;
        }
        if (Judge.n(tvTime.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * 输入数据合法性
     */
    private boolean checkInput() {
        // Only the phone number is validated, by StringUtil.isMobileNO; a failure shows a toast
        // and stops the publish.
        if(!StringUtil.isMobileNO(etUserTel.getText().toString())){
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }
}
