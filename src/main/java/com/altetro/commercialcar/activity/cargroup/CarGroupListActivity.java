/*
 * Shows the department's vehicle groups as a two-level tree in two columns. load(1) fills the left
 * column, selects its first row and then calls load(2) for that row's children, which fill the
 * right column. Tapping a left row selects it and loads its children the same way. Both levels use
 * one endpoint and one callback, told apart by the request id, which is the level. When the edit
 * screen returns with the result code EDIT, the whole tree is reloaded from level 1.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.cargroup.OneGroupAdapter;
import com.altetro.commercialcar.adapter.cargroup.TwoGroupAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车组管理 (Mine, role 1): the department's vehicle groups in two columns, the first level on the left
 * and the second-level groups of the chosen one on the right. 编辑 opens CarGroupEditActivity, whose
 * result code 0x66 asks for a reload.
 */
public class CarGroupListActivity extends BaseActivity {
    private static final String TAG = CarGroupListActivity.class.getSimpleName();
    /**
     * This is checked against the result code, not the request code. So the edit screen must
     * finish with this code for the list to refresh; any other result, including a cancel, leaves
     * the columns as they are.
     */
    private static final int EDIT = 0x66;
    /**
     * Backing lists shared with the two adapters; they are cleared and refilled in place so each
     * adapter keeps the same list reference.
     */
    private final List<CarGroupEntity.DataBean> oneGroup = new ArrayList<>();
    private final List<CarGroupEntity.DataBean> twoGroup = new ArrayList<>();
    private OneGroupAdapter oneAdapter;
    private TwoGroupAdapter twoAdapter;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_cargroup);
        ((TextView) findViewById(R.id.tv_cargroup_title)).setText("车组管理");
        findViewById(R.id.iv_cargroup_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cargroup_edit).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CarGroupEditActivity.class), EDIT));
        RecyclerView rvOne = findViewById(R.id.rv_cargroup_oneType);
        RecyclerView rvTwo = findViewById(R.id.rv_cargroup_twoType);
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter = new OneGroupAdapter(this, oneGroup);
        twoAdapter = new TwoGroupAdapter(this, twoGroup);
        rvOne.setAdapter(oneAdapter);
        rvTwo.setAdapter(twoAdapter);
        oneAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The selection is marked at once. The right column keeps the old children until
                // the new response arrives and replaces them.
                oneAdapter.setSelectedIndex(position);
                load(2, oneGroup.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        load(1, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload resets the selection to the first group, since the level-1 response selects row
        // 0.
        if (resultCode == EDIT) {
            load(1, null);
        }
    }

    /** Level 1 refills the left column and then shows the first group's children; level 2 the right column. */
    private void load(int level, String parentId) {
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 25);
            params.put("groupRank", level);
            // For level 1 the parentId is null; JSONObject.put with a null value removes the key,
            // so no parentId is sent.
            params.put("parentId", parentId);
            params.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The level is passed as the request id, so the shared callback below knows which column
        // the response belongs to.
        Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", params, level, TAG, mActivity, new HttpCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed()) {
                    return;
                }
                // If the response has no data array, getData() is null and the target column
                // simply ends up empty.
                List<CarGroupEntity.DataBean> data = new Gson().fromJson(response, CarGroupEntity.class).getData();
                List<CarGroupEntity.DataBean> target = id == 1 ? oneGroup : twoGroup;
                target.clear();
                if (data != null) {
                    target.addAll(data);
                }
                // Level-2 responses only replace the right column. Selection and the empty state
                // depend on the left column alone.
                if (id == 2) {
                    twoAdapter.notifyDataSetChanged();
                    return;
                }
                // -1 means no row is selected, used when there are no groups.
                oneAdapter.setSelectedIndex(oneGroup.isEmpty() ? -1 : 0);
                findViewById(R.id.ll_cargroup_content).setVisibility(oneGroup.isEmpty() ? View.GONE : View.VISIBLE);
                findViewById(R.id.ll_cargroup_nodata).setVisibility(oneGroup.isEmpty() ? View.VISIBLE : View.GONE);
                // Children of the previous selection are cleared now, so they are not shown under
                // a new first group while its level-2 request is pending.
                twoGroup.clear();
                twoAdapter.notifyDataSetChanged();
                // Chains the level-2 request for the auto-selected first group; with no groups,
                // the no-data view stays up and nothing more is loaded.
                if (!oneGroup.isEmpty()) {
                    load(2, oneGroup.get(0).getId());
                }
            }
        });
    }
}
