package com.altetro.commercialcar.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.ViolationQueryAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.ViolationInfoBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询: the user's vehicles, loaded by role as the vehicle screens do (1 the fleet's, 2 the ones
 * it drives, 3/4 its own), each with its unhandled violations, fines and points from one query per
 * vehicle. A row opens ViolationDetailActivity (through the adapter); 查询须知 opens ViolationNoteActivity.
 */
public class ViolationQueryActivity extends BaseActivity {
    private static final String TAG = ViolationQueryActivity.class.getSimpleName();
    private final List<CarDataBean> cars = new ArrayList<>();
    private ViolationQueryAdapter adapter;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_violation_query);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvNote).setOnClickListener(v -> startActivity(ViolationNoteActivity.class));
        RecyclerView rv = findViewById(R.id.rvViolation);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationQueryAdapter(this, R.layout.item_violation_query, cars, this, getRole());
        rv.setAdapter(adapter);
        loadCars();
    }

    private void loadCars() {
        int role = getRole();
        // Role 1 gets the fleet's vehicles, role 2 the ones it drives, and every other role its
        // own vehicles by sUserId.
        String url = role == 1 ? "https://gateway.example/api/v1/vehicle/queryForEnterprise"
                : role == 2 ? "https://app-gateway.example/api/v1/vehicle/QueryByDriver"
                : "https://app-gateway.example/api/v2/UserVehicle/queryVehicleForSyc";
        JSONObject params = new JSONObject();
        try {
            // Role 1 asks for a single page of up to 500 vehicles. Role 2 sends no parameters.
            if (role == 1) {
                params.put("pageIndex", 1);
                params.put("pageSize", 500);
            } else if (role != 2) {
                params.put("sUserId", SharePreferenceUtils.getString(this, "id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet(url, params, TAG, mActivity, new HttpCallback() {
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
                if (isDestroyed()) {
                    return;
                }
                // Each load replaces the list rather than adding to it.
                cars.clear();
                cars.addAll(JsonUtil.getJsonList(response, CarDataBean.class, "data"));
                // The adapter shows totals only for rows below the size of its violation list minus
                // one, so it gets one slot more than there are vehicles; queries fill the slots.
                adapter.setViolationList(new ArrayList<>(Collections.nCopies(cars.size() + 1, (ViolationInfoBean) null)), 1);
                adapter.notifyDataSetChanged();
                findViewById(R.id.tvEmpty).setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
                // There is one request per vehicle, all running at once. Answers may come back in
                // any order and find their row through the request id.
                for (int i = 0; i < cars.size(); i++) {
                    queryViolations(i);
                }
            }
        });
    }

    /** The request id is the row; failures stay silent and the row keeps "- -". */
    private void queryViolations(int position) {
        JSONObject params = ViolationDetailActivity.queryParams(cars.get(position), getRole());
        // The row position is passed as the request id so the callback knows which slot to fill.
        Http.httpGet(ViolationDetailActivity.QUERY_URL, params, position, TAG, mActivity, 2, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A reload can shrink the list while older answers are still in flight. Answers
                // for rows that no longer exist are dropped.
                if (!isDestroyed() && id < cars.size()) {
                    adapter.updateViolationInfoBean(id, JsonUtil.json2Bean(response, ViolationInfoBean.class));
                }
            }
        });
    }
}
