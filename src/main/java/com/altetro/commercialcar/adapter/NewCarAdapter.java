/*
 * Binds the device rows of a vehicle form. Each row has a device-number input, a SIM input, name
 * and type labels and a delete icon. Pressing the search key in a device-number input first checks
 * the number against every other row, then queries the device service. The response is written
 * into the same row object and that item is redrawn. SIM edits are written back into the row
 * through a TextWatcher kept in the input's tag. Delete taps go to the OnViewClickListener given
 * to setViewClickListener. The datas list is the shared state that binding, typing and callbacks
 * all read and write.
 */
package com.altetro.commercialcar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.bean.carmanage.DeviceEntity;
import com.altetro.commercialcar.bean.carmanage.DeviceInfoEntity;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCarAdapter extends BaseRecyclerViewAdapter<DeviceEntity.DeviceListBean> {
    /**
     * Serves as both the log tag and the request tag passed to Http.httpGet.
     */
    private final String TAG = "NewCarAdapter";
    /**
     * Passed to each request and checked for isDestroyed before a response is applied to the rows.
     */
    private Activity mActivity;

    public NewCarAdapter(Activity activity, List<DeviceEntity.DeviceListBean> mData, int mLayoutId) {
        super(activity, mData, mLayoutId);
        mActivity = activity;

    }

    /**
     * Stays null until setViewClickListener is called, and delete taps do nothing until then.
     */
    private OnViewClickListener lsn;

    public void setViewClickListener(OnViewClickListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyHolder(itemView);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateHolder builds only MyHolder instances, so rows created by this adapter satisfy
        // the cast.
        final MyHolder myHolder = (MyHolder) holder;
        if (datas != null) {
            if (datas.get(position) != null) {
                DeviceEntity.DeviceListBean deviceListBean = datas.get(position);

                // Rows loaded from a query lock both inputs. Both branches set the enabled state
                // because holders are reused, and otherwise a previous row's state would carry
                // over.
                if (deviceListBean.isDataFromQuery()) {
                    myHolder.cedNewCarItemDeviceNum.setEnabled(false);
                    myHolder.cedNewCarItemSim.setEnabled(false);
                } else {
                    myHolder.cedNewCarItemDeviceNum.setEnabled(true);
                    myHolder.cedNewCarItemSim.setEnabled(true);
                }

                myHolder.tvNewCarItemDeviceName.setText(Judge.p(deviceListBean.getDeviceTypeName())
                        ? deviceListBean.getDeviceTypeName() : "");
                myHolder.tvNewCarItemDeviceType.setText(Judge.p(deviceListBean.getMaterialType())
                        ? deviceListBean.getMaterialType() : "");

                // Reports holder.getAdapterPosition() read at tap time rather than the bound
                // position, so the listener sees where the row is now.
                myHolder.ivNewCarItemDel.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (lsn != null) {
                        lsn.onItemClick(v, holder.getAdapterPosition());
                    }
                });

                // When Judge.n accepts the number the input is cleared. Otherwise the text is
                // replaced only when it differs, which leaves the cursor alone while the user
                // types, and setSelection moves the cursor to the end after a replacement.
                if (Judge.n(deviceListBean.getDeviceNumber())) {
                    myHolder.cedNewCarItemDeviceNum.setText("");
                } else {
                    if (!getDatas().get(position).getDeviceNumber().equals(myHolder.cedNewCarItemDeviceNum.getText().toString().trim())) {
                        myHolder.cedNewCarItemDeviceNum.setText(getDatas().get(position).getDeviceNumber());
                        myHolder.cedNewCarItemDeviceNum.setSelection(myHolder.cedNewCarItemDeviceNum.length());
                    }
                }

                // Reacts only to the search action and consumes it by returning true. Every other
                // action returns false and keeps its default handling.
                TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {

                    //判断是否是搜索键
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String deviceNumber = myHolder.cedNewCarItemDeviceNum.getText().toString().trim();
                        Log.e(TAG, "onEditorAction: " + deviceNumber);
                        // The typed number is stored in the row before any check, so it stays
                        // there even when it turns out to be a duplicate.
                        datas.get(position).setDeviceNumber(deviceNumber);

                        boolean isDuplicate = false;
                        // Rows loaded from a query skip both the duplicate check and the lookup.
                        if (!getDatas().get(position).isDataFromQuery()) {

                            // Compares against every other row. For example, with rows holding A
                            // and B, typing A into the second row matches the first row, so a
                            // toast is shown and no lookup is sent.
                            for (int i = 0; i < getDatas().size(); i++) {
                                if (i != position) {
                                    if (deviceNumber.equals(getDatas().get(i).getDeviceNumber())) {
                                        isDuplicate = true;
                                        ToastUtils.showToasts("已为该车辆添加相同设备号的设备");
                                        KeyboardUtils.hideKeyboard(myHolder.cedNewCarItemDeviceNum);
                                    }
                                }
                            }

                            if (!isDuplicate) {
                                KeyboardUtils.hideKeyboard(myHolder.cedNewCarItemDeviceNum);
                                // The lookup runs only when no other row holds the same number.
                                GetDeviceInfo(deviceNumber, position);
                            }
                        }

                        return true;
                    }
                    return false;
                };

                myHolder.cedNewCarItemDeviceNum.setOnEditorActionListener(onEditorActionListener);

                // The watcher from the previous binding is removed before setText. Otherwise
                // setText would fire it and write this row's SIM into the row it was bound to
                // earlier.
                if (myHolder.cedNewCarItemSim.getTag() instanceof TextWatcher) {
                    TextWatcher tw = (TextWatcher) myHolder.cedNewCarItemSim.getTag();
                    myHolder.cedNewCarItemSim.removeTextChangedListener(tw);
                }

                myHolder.cedNewCarItemSim.setText(Judge.p(deviceListBean.getSimNumber()) ?
                        deviceListBean.getSimNumber() : "");

                // Captures the bind position, and after each edit stores the trimmed text as that
                // row's SIM number.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        getDatas().get(position).setSimNumber(s.toString().trim());
                    }
                };
                myHolder.cedNewCarItemSim.addTextChangedListener(textWatcher);
                // Kept in the tag so the next binding of this holder can find and remove it.
                myHolder.cedNewCarItemSim.setTag(textWatcher);
            }
        }
    }

    /***
     * 查询设备信息接口
     * @param imeiCode
     */
    private void GetDeviceInfo(String imeiCode, int position) {

        // The request body carries the number under the imei key.
        JSONObject js = new JSONObject();
        try {
            js.put("imei", imeiCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The row position is passed as the request id. The response is then applied to the same
        // row object, wherever it sits in datas by then.
        final DeviceEntity.DeviceListBean row = datas.get(position);
        // The callbacks check that the activity is still alive and ignore the response after it is
        // destroyed.
        Http.httpGet("https://gateway.example/api/v1/device/finddeviceinfobyimei", js, position, TAG, mActivity, 2, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // Finds the row again by identity, since rows may have been added or removed while
                // the request ran. A row that was removed drops the response.
                int position = indexOfRow(row);
                if (position < 0) {
                    return;
                }

                // Copies the number, name, type and id from the response into the row. Setting
                // dataFromQuery to false keeps the row's inputs editable.
                DeviceInfoEntity entity = new Gson().fromJson(response, DeviceInfoEntity.class);

                datas.get(position).setDeviceNumber(entity.getMaterialNo());

                datas.get(position).setDeviceTypeName(entity.getMaterialName());
                datas.get(position).setMaterialType(entity.getMaterialType());
                datas.get(position).setDeviceNumber(entity.getMaterialNo());
                datas.get(position).setDeviceTypeId(entity.getMaterialId());
                datas.get(position).setDataFromQuery(false);

                // Notifies the adapter position one past the row's index in datas.
                notifyItemChanged(position + 1);

            }

            @Override
            public void onError(String errorMsg, int id) {
                // Only an error containing the not-exist message changes the row. It keeps the
                // typed number and clears the name, type and id. Any other error is just shown as
                // a toast, and a null message is ignored.
                if (errorMsg != null) {
                    if (errorMsg.contains("该编号不存在")) {
                        ToastUtils.showToasts("获取设备信息失败，该编号不存在");
                        int position = indexOfRow(row);
                        if (position < 0) {
                            return;
                        }
                        datas.get(position).setDeviceNumber(imeiCode);

                        datas.get(position).setDeviceTypeName(null);
                        datas.get(position).setMaterialType(null);
                        datas.get(position).setDeviceTypeId(null);
                        datas.get(position).setDataFromQuery(false);

                        notifyItemChanged(position + 1);

                    } else {
                        ToastUtils.showToasts(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Compares with == rather than equals, so two rows with equal contents are never confused.
     * Returns -1 once the row is gone from datas.
     */
    private int indexOfRow(DeviceEntity.DeviceListBean row) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The fields are filled by ButterKnife.inject through the matching injector, and stay null
     * until then.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ClearEditText cedNewCarItemSim;
        ClearEditText cedNewCarItemDeviceNum;
        LinearLayout llNewCarItemNumber;
        TextViewBarlowRegular tvNewCarItemDeviceName;
        LinearLayout llNewCarItemName;
        TextViewBarlowRegular tvNewCarItemDeviceType;
        LinearLayout llNewCarItemType;
        LinearLayout llNewCarItemSim;
        ImageView ivNewCarItemDel;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives the delete-icon view and the row's adapter position at tap time.
     */
    public interface OnViewClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void addHeaderView(View headerView) {
        // Only delegates to the base class.
        super.addHeaderView(headerView);
    }
}
