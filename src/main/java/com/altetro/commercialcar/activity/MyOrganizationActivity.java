/*
 * Shows the current organization: a title, a department name read from shared preferences, and an
 * address fetched over HTTP. setContentView inflates the layout and calls initView. initView picks
 * the store-detail or the merchant-detail request by whether a storeId is stored. The shared
 * httpCallback then matches the returned id to parse the body as StoreBean or MerchantInfoBean and
 * fill tvOrganizationAddr. A tap on gotoLL closes the screen.
 */
package com.altetro.commercialcar.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.MerchantInfoBean;
import com.altetro.commercialcar.bean.StoreBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

public class MyOrganizationActivity extends BaseActivity {
    public static final String TAG = MyOrganizationActivity.class.getSimpleName();
    TextView tvTitle;

    TextView tvMyOrganizationName;

    TextView tvOrganizationAddr;

    /**
     * These are the request ids passed to Http.httpGet and checked again in
     * httpCallback.onResponse, so the two values must stay distinct.
     */
    public static final int GET_MERCHANT_DETAIL = 1;
    public static final int GET_STORE_DETAIL = 2;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_my_organization);
        // initView writes to the bound TextViews, so it must run only after setView has bound
        // them.
        initView();
    }

    private void initView() {
        tvTitle.setText("我的组织");
        String departName = SharePreferenceUtils.getString(mContext, "departName");
        if (Judge.p(departName)) {
            tvMyOrganizationName.setText(departName);
        }

        String storeId = SharePreferenceUtils.getString(mContext, "storeId");
        String merchantId = SharePreferenceUtils.getString(mContext, "merchantId");
        GlobalKt.log(TAG, "STOREID:" + storeId + " merchantId:" + merchantId);
        // Only a null storeId selects the merchant request; any stored storeId, an empty one
        // included, goes to the store request.
        if (storeId != null) {
            //如果是门店，调用
            showProgressDialog();
            Http.httpGet("https://app-gateway.example/api/v1/store/detail/" + storeId, null, GET_STORE_DETAIL, "获取门店信息" + TAG, mActivity, httpCallback);
        } else {
            //如果是集团，调用
            showProgressDialog();
            Http.httpGet("https://app-gateway.example/api/v1/merchant/detail/" + merchantId, null, GET_MERCHANT_DETAIL, "获取集团信息" + TAG, mActivity, httpCallback);
        }
    }

    public void OnClick(View view) {
        if (view.getId() == R.id.gotoLL) {
            finish();
        }
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            // The dialog is dismissed before the isDestroyed check, so it closes even when the
            // result is then dropped.
            dismissProgressDialog();
            if (isDestroyed()) {
                return;
            }
            Gson gson = new Gson();
            // An id that matches neither constant leaves the address view unchanged.
            switch (id) {
                case GET_STORE_DETAIL: {
                    // Gson returns null for an empty body, which falls to the else branch and
                    // shows the placeholder text.
                    StoreBean storeBean = gson.fromJson(response, StoreBean.class);
                    if (storeBean != null) {
                        String address = "";
                        if (Judge.p(storeBean.getAddress())) {
                            address = storeBean.getAddress();
                        }
                        // The placeholder is chosen by a second Judge.p test on address, which
                        // holds either the empty default or a value that Judge.p already accepted.
                        tvOrganizationAddr.setText(Judge.p(address) ? address : "暂未填写组织地址~");
                    } else {
                        tvOrganizationAddr.setText("暂未填写组织地址~");
                    }

                    break;
                }

                case GET_MERCHANT_DETAIL: {
                    MerchantInfoBean merchantInfoBean = gson.fromJson(response, MerchantInfoBean.class);
                    if (merchantInfoBean != null) {
                        String address = "";
                        if (Judge.p(merchantInfoBean.getAddress())) {
                            address = merchantInfoBean.getAddress();
                        }
                        tvOrganizationAddr.setText(Judge.p(address) ? address : "暂未填写组织地址~");
                    } else {
                        tvOrganizationAddr.setText("暂未填写组织地址~");
                    }
                    break;
                }
            }
        }

        @Override
        public void onError(String response, int id) {
            dismissProgressDialog();
            if (isDestroyed()) {
                return;
            }
            // super.onError runs only for a live activity, after the dialog is already gone.
            super.onError(response, id);
        }
    };


}
