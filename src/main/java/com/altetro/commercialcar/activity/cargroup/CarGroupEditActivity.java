/*
 * Shows the first-level vehicle groups and lets the user add, rename or delete them, or open a
 * group's sub-groups. setContentView loads the list through initData and builds an
 * EditGroupAdapter whose item callback picks an action by viewType: open CarGroupEditTwoActivity,
 * show a rename dialog, or send a delete. Every request reports to the one httpCallback, which
 * branches on the code sent with the call. A load replaces carGroupEntities and an add reloads the
 * list, while rename and delete patch the row saved in updatePosition or deletePosition.
 * Successful adds and renames post a RefreshGroupEvent, and leaving the screen sets result GROUP.
 */
package com.altetro.commercialcar.activity.cargroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.EditGroupAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.cargroup.CarGroupEditBackEntity;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.bean.cargroup.RefreshGroupEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.CommonUtil;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.utils.ToastUtils;
import com.altetro.commercialcar.widget.NewCarGroupDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarGroupEditActivity extends BaseActivity {

    private static final String TAG = CarGroupEditActivity.class.getSimpleName();

    ImageView ivEditgroupBack;

    TextView tvEditgroupTitle;

    TextView tvEditgroupComplete;

    TextView tvEditgroupAdd;

    LinearLayout llEditgroupAdd;

    RecyclerView rvEditgroupList;

    TextView tvEditgroupOneLevel;

    LinearLayout llEditgroupOneLevel;


    /**
     * Rows shown by editGroupAdapter. They are changed in place with clear, addAll, set or remove,
     * and each change is followed by a notify call on the adapter.
     */
    private List<CarGroupEntity.DataBean> carGroupEntities = new ArrayList<>();

    private EditGroupAdapter editGroupAdapter;

    /**
     * Each HTTP call passes one of these as its what value so httpCallback can tell the replies
     * apart. GROUP is the result set on leaving, and GROUPONE is the request code for the
     * sub-group screen.
     */
    private static final int GROUP = 102;
    private static final int GROUPLEVEL = 103;
    private static final int GETGROUP = 105;
    private static final int GROUPUPDATELEVEL = 106;
    private static final int GROUPDELETELEVEL = 107;
    private static final int GROUPONE = 113;


    @Override
    protected void setContentView() {
        setView(R.layout.activity_cargroup_edit);
        // The one-level row is hidden here, and nothing in this class shows it again.
        llEditgroupOneLevel.setVisibility(View.GONE);
        initData();
        rvEditgroupList.setLayoutManager(new LinearLayoutManager(this));
        editGroupAdapter = new EditGroupAdapter(this, carGroupEntities, 1, new EditGroupAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(ViewHolder holder, CarGroupEntity.DataBean bean, int position, int viewType) {
                // viewType from the adapter selects the action: 1 opens sub-groups, 2 renames and
                // 3 deletes. Any other value does nothing.
                switch (viewType) {
                    case 1://查看下级分组
                        if (!CommonUtil.isFastClick()) {
                            // The sub-group screen gets the parent's id and name, and its result
                            // is handled in onActivityResult.
                            Intent intent = new Intent(CarGroupEditActivity.this, CarGroupEditTwoActivity.class);
                            intent.putExtra("parentId", bean.getId());
                            intent.putExtra("parentName", bean.getGroupName());
                            startActivityForResult(intent, GROUPONE);
                        }
                        break;
                    case 2://编辑一级分组
                        // The dialog is prefilled with the current name only when Judge.p accepts
                        // it; otherwise it starts empty.
                        new NewCarGroupDialog(getActivity()).show("编辑一级分组", Judge.p(bean.getGroupName()) ? bean.getGroupName() : "", "", "取消", "确定", s -> {
                            // Submitting the unchanged name sends no request. Input Judge.p
                            // rejects, or a different name, goes to EditGroup through
                            // StringUtil.ifEmp unless CommonUtil.isFastClick returns true.
                            if (Judge.p(s) && s.equals(bean.getGroupName())) {
                                //输入的名字与之前相同，不发起请求
                            } else {
                                if (!CommonUtil.isFastClick()) EditGroup(StringUtil.ifEmp(s), bean.getId(), position);
                            }
                            return null;
                        });
                        break;
                    case 3://删除一级分组
                        // Delete is sent at once with no confirmation. The position is kept so the
                        // reply can remove that row.
                        if (!CommonUtil.isFastClick()) DeleteGroup(bean.getId(), position);
                        break;
                }
            }
        });
        rvEditgroupList.setAdapter(editGroupAdapter);
    }

    /**
     * 获取一级分组列表
     */
    private void initData() {
        // Asks for rank-1 groups of the department stored in shared preferences under the key
        // dePartId.
        JSONObject object = new JSONObject();
        try {
            object.put("channelType", 25);
            object.put("groupRank", 1);
            object.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://vehicle-gw.example/api/v2/vehicle/queryVehicleGroups", object, GETGROUP, TAG, mActivity, httpCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_editgroup_back:
            case R.id.tv_editgroup_complete:
                setResult(GROUP);
                finish();
                break;
            case R.id.ll_editgroup_add://弹窗添加分组，发起请求
                // Empty input only shows a toast. A non-empty name is submitted as typed unless
                // CommonUtil.isFastClick returns true, so a name of only spaces passes the length
                // check.
                new NewCarGroupDialog(this).show("添加一级分组", "", s -> {
                    GlobalKt.log(TAG, "弹框=" + s);
                    if (s.length() > 0) {
                        if (!CommonUtil.isFastClick())
                            SubmitGroup(s);
                    } else {
                        ToastUtils.showToasts("请输入分组名称");
                    }
                    return null;
                });
                break;
        }
    }


    /**
     * 添加分组
     */
    private void SubmitGroup(String groupName) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelType", 25);
            object.put("groupName", groupName);
            // With org.json, putting a null value removes the key, so this request carries no
            // parentId at all.
            object.put("parentId", null);
            object.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the reply triggers a full reload instead of inserting a row, so the list
        // shows the server's copy of the new group.
        Http.httpPostString("https://vehicle-gw.example/api/v2/vehicle/createVehicleGroup", object, GROUPLEVEL, TAG, mActivity, httpCallback);
    }

    /**
     * Hands state from EditGroup to the GROUPUPDATELEVEL reply. Only one rename is tracked, so a
     * second rename sent before the first reply arrives overwrites both values.
     */
    private int updatePosition;
    private String updateName;

    /**
     * 编辑一级分组
     */
    private void EditGroup(String groupName, String id, int Position) {
        updatePosition = Position;
        updateName = groupName;
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("groupName", groupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://vehicle-gw.example/api/v2/vehicle/updateVehicleGroup", object, GROUPUPDATELEVEL, TAG, mActivity, 0, httpCallback);
    }


    private int deletePosition;

    /***
     * 删除一级分组
     */
    private void DeleteGroup(String id, int Position) {
        // Read by the GROUPDELETELEVEL reply. The group id travels in the URL path and the JSON
        // body stays empty.
        deletePosition = Position;
        JSONObject object = new JSONObject();
        Http.httpDelete("https://vehicle-gw.example/api/v2/vehicle/deleteVehicleGroup/" + id, object, GROUPDELETELEVEL, TAG, mActivity, httpCallback);
    }


    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onBefore(int what) {
            super.onBefore(what);
            // Every request shows the progress dialog, and onResponse and onError each dismiss it.
            showProgressDialog();
        }

        @Override
        public void onResponse(String response, int what) {
            super.onResponse(response, what);
            dismissProgressDialog();
            // The dialog is dismissed before this check, so it closes even when a reply arriving
            // after destruction is then ignored.
            if (isDestroyed()) {
                return;
            }
            GlobalKt.log(TAG, response);
            switch (what) {
                case GETGROUP:
                    if (response != null) {
                        Gson gson = new Gson();
                        CarGroupEntity carGroupEntity = gson.fromJson(response, CarGroupEntity.class);
                        List<CarGroupEntity.DataBean> data = carGroupEntity.getData();
                        // A reply with a missing or empty data list leaves the current rows as
                        // they are.
                        if (data != null && data.size() > 0) {
                            carGroupEntities.clear();
                            carGroupEntities.addAll(data);
                            editGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case GROUPLEVEL:
                    if (response != null) {
                        Gson gson = new Gson();
                        CarGroupEditBackEntity carGroupEntity = gson.fromJson(response, CarGroupEditBackEntity.class);
                        CarGroupEditBackEntity.DataBeanX data = carGroupEntity.getData();
                        // Success triggers a reload and a broadcast. A failure that carries data
                        // shows getAllErrors as a toast, and a reply without data shows nothing.
                        if (data != null && data.isSuccess()) {
                            initData();
                            EventBus.getDefault().post(new RefreshGroupEvent());
                        } else if (data != null) {
                            ToastUtils.showToasts(data.getAllErrors());
                        }
                    }
                    break;
                case GROUPUPDATELEVEL:
                    if (response != null) {
                        // The new name shows only when the reply's ret reports success; Http
                        // shows the server's message otherwise.
                        if (JsonUtil.getJsonCode(response, "ret") != 0) break;
                        // For example, renaming the row tapped at position 2 sets the name on
                        // carGroupEntities.get(2) in place. Only that item is redrawn, with the
                        // bean passed as the change payload.
                        CarGroupEntity.DataBean dataBean = carGroupEntities.get(updatePosition);
                        dataBean.setGroupName(updateName);
                        editGroupAdapter.notifyItemChanged(updatePosition, dataBean);
                        EventBus.getDefault().post(new RefreshGroupEvent());
                    }
                    break;
                case GROUPDELETELEVEL:
                    if (response != null && JsonUtil.getJsonCode(response, "ret") == 0) {
                        // remove(int) removes by index. deletePosition is the adapter position
                        // captured when delete was tapped; a refused delete keeps the row.
                        carGroupEntities.remove(deletePosition);
                        editGroupAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onError(String response, int what) {
            // Dismisses the dialog first, then returns after destruction without calling
            // super.onError or showing a toast. Otherwise the error text is shown as a toast.
            dismissProgressDialog();
            if (isDestroyed())
                return;
            super.onError(response, what);
            ToastUtils.showToasts(response);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GlobalKt.log(TAG, "刷新=");
        // Reloads the list whenever the returning screen sets result code GROUPONE, whatever the
        // request code.
        if (resultCode == GROUPONE) {
            initData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with result GROUP, like the on-screen back arrow. Every key, back
        // included, is then also passed to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(GROUP);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
