/*
 * Shows one vehicle's violation records. setContentView reads the CarDataBean and the role from
 * the intent, builds the query with queryParams, and appends the records of a ViolationInfoBean
 * whose resultCode is "200" to the list the adapter shows. The empty view is shown whenever
 * records is still empty after the answer. QUERY_URL and queryParams are package-visible, so other
 * screens in this package can build the same query.
 */
package com.altetro.commercialcar.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.ViolationDetailAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.ViolationInfoBean;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章详情: the violation records of one vehicle (extras data = the CarDataBean, role; the row
 * position the query list also passes is not needed here), fetched again and listed newest first as
 * the server sends them.
 */
public class ViolationDetailActivity extends BaseActivity {
    /**
     * Package-visible so another screen can send the same query.
     */
    static final String QUERY_URL = "https://gateway.example/api/v1/violation/query";
    private static final String TAG = ViolationDetailActivity.class.getSimpleName();
    private final List<ViolationInfoBean.PeccancyRecordsBean> records = new ArrayList<>();

    /** The vehicle's key for the query: roles 3/4 use the vehicle id, roles 1/2 its carUserId (as CarDetailsActivity). */
    static JSONObject queryParams(CarDataBean car, int role) {
        JSONObject params = new JSONObject();
        try {
            // Example: role 3 sends car.getId() under the key carUserId, while role 1 sends
            // car.getCarUserId() under the same key.
            params.put("carUserId", role == 3 || role == 4 ? car.getId() : car.getCarUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void setContentView() {
        setView(R.layout.activity_violation_detail);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        CarDataBean car = (CarDataBean) getIntent().getSerializableExtra("data");
        // A role extra takes precedence; getRole() is used only when the caller passed none.
        int role = getIntent().getIntExtra("role", getRole());
        ((TextView) findViewById(R.id.tvPlateNumber)).setText(Judge.p(car.getPlateNumber()) ? car.getPlateNumber() : "暂无车牌号");
        RecyclerView rv = findViewById(R.id.rvViolation);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // records is shared with the adapter, and the answer appends to it in place.
        ViolationDetailAdapter adapter = new ViolationDetailAdapter(this, R.layout.item_violation_detail, records);
        rv.setAdapter(adapter);
        View empty = findViewById(R.id.tvEmpty);
        Http.httpGet(QUERY_URL, queryParams(car, role), TAG, mActivity, new HttpCallback() {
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
                ViolationInfoBean info = JsonUtil.json2Bean(response, ViolationInfoBean.class);
                // A failed parse, a resultCode other than "200" or a null record list leave
                // records empty.
                if (info != null && "200".equals(info.getResultCode()) && info.getPeccancyRecords() != null) {
                    records.addAll(info.getPeccancyRecords());
                    adapter.notifyDataSetChanged();
                }
                // Runs for every answer that reaches this method, so a failed query shows the
                // empty text.
                empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
