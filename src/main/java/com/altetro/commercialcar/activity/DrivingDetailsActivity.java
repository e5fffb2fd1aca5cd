/*
 * Lists the signed-in user's driver's licences and opens an editor for a tapped row. onResume
 * calls load each time the screen shows; load fetches the list by the id pref, refills the
 * licences list the adapter shows, keeps the raw rows array for edit, highlights the isDefault row
 * and toggles the empty-state text. edit reads the tapped position from rows, so licences and rows
 * must stay in the same order; both are rebuilt from the same array in one response.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.DrivingHorzionView;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.DrivingBean;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾驶证: the user's driver's licences (masked numbers, the current one highlighted). 添加 opens
 * DrivingActivity, which comes back here when the licence is saved; a row opens DrivingEditActivity
 * (save, set as current, delete). The list is fetched again whenever the screen shows.
 */
public class DrivingDetailsActivity extends BaseActivity {
    private static final String TAG = DrivingDetailsActivity.class.getSimpleName();
    /**
     * The same list instance the adapter holds; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing it.
     */
    private final List<DrivingBean> licences = new ArrayList<>();
    /**
     * Raw JSON of the last answer, indexed like licences, so a list position points to the same
     * licence in both.
     */
    private JSONArray rows = new JSONArray();
    private DrivingHorzionView adapter;
    private TextView tvEmpty;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driving_details);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvAdd).setOnClickListener(v -> startActivity(DrivingActivity.class));
        tvEmpty = findViewById(R.id.tvEmpty);
        ListView list = findViewById(R.id.lvDriving);
        adapter = new DrivingHorzionView(this, licences);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> edit(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up licences added in DrivingActivity or changed or deleted in
        // DrivingEditActivity.
        load();
    }

    private void load() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", SharePreferenceUtils.getString(this, "id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/UserVehicle/querylicense", params, TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                // On a ret other than 0 the previous list stays on screen unchanged.
                if (isDestroyed() || JsonUtil.getJsonCode(response, "ret") != 0) {
                    return;
                }
                JSONArray data = null;
                try {
                    data = new JSONObject(response).optJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or non-array data field gives an empty array, which clears the list
                // and shows tvEmpty.
                rows = data != null ? data : new JSONArray();
                licences.clear();
                licences.addAll(JsonUtil.json2List(rows.toString(), DrivingBean.class));
                int current = -1;
                // The last row with isDefault true wins; with none, current stays -1 and no row is
                // highlighted. Example: flags false, true, true give index 2.
                for (int i = 0; i < rows.length(); i++) {
                    if (rows.optJSONObject(i).optBoolean("isDefault")) {
                        current = i;
                    }
                }
                adapter.setSelectedIndex(current);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(licences.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** DrivingEditActivity's extras; it masks the numbers itself and posts the position back as selectedIndex. */
    private void edit(int position) {
        JSONObject licence = rows.optJSONObject(position);
        Intent intent = new Intent(this, DrivingEditActivity.class);
        intent.putExtra("ids", licence.optString("id"));
        intent.putExtra("userId", licence.optString("userId"));
        intent.putExtra("driverLicenseNumber", licence.optString("driverLicenseNumber"));
        intent.putExtra("archivesNumber", licence.optString("archivesNumber"));
        intent.putExtra("district", licence.optString("district"));
        intent.putExtra("firstReceiveDate", licence.optString("firstReceiveDate"));
        // The position goes as a string, not an int.
        intent.putExtra("selectedIndex", String.valueOf(position));
        startActivity(intent);
    }
}
