/*
 * Lets the user list, add, rename and delete the second-level groups under one parent group, whose
 * id and name arrive as intent extras. Each action builds a JSON body and sends it through Http
 * with its own request code, and the single httpCallback switches on that code when the reply
 * returns. A successful add reloads the whole list, a rename writes the name saved before sending
 * into its row, and a delete removes the row whose id matches the one sent. Leaving by the back
 * icon, the complete text or the back key sets result code GROUPONE.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑二级分组
 */

public class CarGroupEditTwoActivity extends BaseActivity {

    private static final String TAG =CarGroupEditTwoActivity.class.getSimpleName();
    /**
     * These eight fields are assigned by the injector in the same package, so they stay
     * package-private and are null until it has run.
     */
    ImageView ivEditgroupBack;
    TextView tvEditgroupTitle;
    TextView tvEditgroupComplete;
    TextView tvEditgroupAdd;
    LinearLayout llEditgroupAdd;
    RecyclerView rvEditgroupList;
    TextView tvEditgroupOneLevel;
    LinearLayout llEditgroupOneLevel;

    // 请求码
    private static final int GROUPLEVEL=103; // 新建分组
    /**
     * Each request code comes back as the id given to httpCallback, which is how replies are told
     * apart, so the values must stay distinct; GROUPONE is never sent and serves only as the
     * result code when the screen closes.
     */
    private static final int GETGROUP=105; // 获取分组
    private static final int GROUPONE=113; // 返回结果码
    private static final int GROUPUPDATELEVEL=106; //编辑分组
    private static final int GROUPDELETELEVEL=107; //删除分组

    private EditGroupAdapter editGroupAdapter;
    /**
     * The same list object is handed to the adapter; the code only changes it in place and then
     * notifies the adapter, never replacing it.
     */
    private List<CarGroupEntity.DataBean> carGroupEntities=new ArrayList<>();
    /**
     * Set by EditGroup and read by the GROUPUPDATELEVEL reply; a second rename sent before the
     * first reply overwrites both this and updateName.
     */
    private int updatePosition;
    /**
     * The index of the row a delete was sent for. The reply finds the row by deleteId instead,
     * because the list may be reloaded or changed before it arrives.
     */
    private int deletePosition;
    private String deleteId;
    private String updateName;

    /**
     * Read from the parentId extra and sent with both the list query and the create request, which
     * keeps listed and new groups under the same parent.
     */
    private String parentId;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_cargroup_edit);

        Intent intent= getIntent();
        parentId=intent.getStringExtra("parentId");
        String parentName= intent.getStringExtra("parentName");
        GlobalKt.log(TAG,parentId+"=parentId");

        // The title, add label and parent row are set here, so the screen shows the parent's name
        // above its child groups.
        tvEditgroupTitle.setText("编辑二级分组");
        tvEditgroupAdd.setText("添加二级分组");
        llEditgroupOneLevel.setVisibility(View.VISIBLE);
        tvEditgroupOneLevel.setText(parentName);
        initData();

        rvEditgroupList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports which view in a row was tapped: viewId 2 opens the rename dialog, 3
        // sends a delete, and any other value does nothing.
        editGroupAdapter=new EditGroupAdapter(this, carGroupEntities, 2, new EditGroupAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(ViewHolder holder, CarGroupEntity.DataBean data, int position, int viewId) {
                switch (viewId){
                    case 2: // 重命名
                        NewCarGroupDialog groupDialog = new NewCarGroupDialog(getActivity());
                        // The dialog starts with the current name when Judge.p accepts it, and
                        // empty otherwise.
                        groupDialog.show("编辑二级分组", Judge.p(data.getGroupName())?data.getGroupName():"", "", "取消", "确定", groupName -> {
                            // A name equal to the current one sends nothing; any other input goes
                            // through StringUtil.ifEmp and is sent with the row's id and position,
                            // unless CommonUtil.isFastClick reports a repeat tap.
                            if(Judge.p(groupName)&&groupName.equals(data.getGroupName())){
                                // 名称未改变，不做处理
                            }else{
                                if(!CommonUtil.isFastClick()) {
                                    EditGroup(StringUtil.ifEmp(groupName), data.getId(), position);
                                }
                            }
                            return null;
                        });
                        break;
                    case 3: // 删除
                        if(!CommonUtil.isFastClick()) {
                            DeleteGroup(data.getId(), position);
                        }
                        break;
                }
            }
        });
        rvEditgroupList.setAdapter(editGroupAdapter);
    }

    /**
     * Queries the groups of rank 2 under parentId for the department id stored in preferences,
     * with the same channelType 25 as the create request; the reply is handled in the GETGROUP
     * branch.
     */
    private void initData() {
        JSONObject object=new JSONObject();
        try {
            object.put("channelType",25);
            object.put("parentId",parentId);
            object.put("groupRank",2);
            object.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v2/vehicle/queryVehicleGroups", object, GETGROUP, TAG, mActivity, httpCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView dereferences the bound fields, so they must be injected before it runs.
        ButterKnife.inject(this);
    }

    /**
     * Back and complete do the same thing, setting GROUPONE and closing; the add row opens an
     * empty dialog whose entered name is checked before anything is sent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_editgroup_back:
            case R.id.tv_editgroup_complete:
                setResult(GROUPONE);
                finish();
                break;
            case R.id.ll_editgroup_add:
                NewCarGroupDialog groupDialog = new NewCarGroupDialog(this);
                groupDialog.show("添加二级分组", "", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String groupName) {
                        GlobalKt.log(TAG,"弹框="+groupName);
                        // An empty name shows a toast and sends nothing; a non-empty one is posted
                        // unless the tap is a repeat.
                        if(groupName.length()>0){
                            if(!CommonUtil.isFastClick()) {
                                SubmitGroup(groupName);
                            }
                        }else{
                            ToastUtils.showToasts("请输入分组名称");
                        }

                        return null;
                    }
                });
                break;
        }
    }

    // 按请求码分别处理返回
    private HttpCallback httpCallback=new HttpCallback() {
        // Every request shows the progress dialog here, and both onResponse and onError dismiss it
        // before anything else.
        @Override
        public void onBefore(int id) {
            super.onBefore(id);
            showProgressDialog();
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            dismissProgressDialog();
            // A reply that arrives after the activity is destroyed is dropped once the dialog is
            // dismissed, so no view or adapter is touched.
            if (isDestroyed()) return;
            GlobalKt.log(TAG,"分组返回="+response);
            switch (id){
                // A created group is not inserted locally: on success the whole list is fetched
                // again through initData, on failure the server's errors are shown, and a reply
                // without data changes nothing.
                case GROUPLEVEL:
                    if(response != null){
                        CarGroupEditBackEntity entity= new Gson().fromJson(response, CarGroupEditBackEntity.class);
                        CarGroupEditBackEntity.DataBeanX data=entity.getData();
                        if(data!=null&& data.isSuccess()){
                            initData();
                        }else if(data!=null){
                            ToastUtils.showToasts(data.getAllErrors());
                        }
                    }
                    break;
                case GROUPDELETELEVEL:
                    if(response != null){
                        // The row is removed only when the reply's ret reports success, and it is
                        // found by the id that was sent rather than by its old index.
                        if(JsonUtil.getJsonCode(response, "ret") == 0){
                            for(int i=0;i<carGroupEntities.size();i++){
                                if(deleteId!=null&&deleteId.equals(carGroupEntities.get(i).getId())){
                                    carGroupEntities.remove(i);
                                    break;
                                }
                            }
                            editGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case GETGROUP:
                    if(response != null){
                        CarGroupEntity groupEntity=new Gson().fromJson(response, CarGroupEntity.class);
                        List<CarGroupEntity.DataBean> datas=groupEntity.getData();
                        // A null or empty data list leaves the rows shown unchanged, so the list
                        // is only replaced when the server returns at least one group.
                        if(datas!=null&&datas.size()>0){
                            carGroupEntities.clear();
                            carGroupEntities.addAll(datas);
                            editGroupAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case GROUPUPDATELEVEL:
                    if(response != null && JsonUtil.getJsonCode(response, "ret") == 0){
                        // The new name is applied locally from updateName instead of being read
                        // from the reply, once its ret reports success.
                        CarGroupEntity.DataBean bean=carGroupEntities.get(updatePosition);
                        bean.setGroupName(updateName);
                        editGroupAdapter.notifyItemChanged(updatePosition,bean);
                    }
                    break;

            }
        }

        @Override
        public void onError(String errorCode, int id) {
            // Same order as onResponse: dismiss the dialog, ignore the error if the activity is
            // gone, otherwise show errorCode as a toast.
            dismissProgressDialog();
            if (isDestroyed()) return;
            super.onError(errorCode, id);
            ToastUtils.showToasts(errorCode);
        }
    };

    // 添加分组
    private void SubmitGroup(String groupName) {
        // The create body carries the new name with the same channelType, parentId and department
        // id as the list query, and its reply arrives as GROUPLEVEL.
        JSONObject object=new JSONObject();
        try {
            object.put("channelType",25);
            object.put("groupName",groupName);
            object.put("parentId",parentId);
            object.put("departId", SharePreferenceUtils.getString(this, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPostString("https://gateway.example/api/v2/vehicle/createVehicleGroup", object,GROUPLEVEL, TAG, mActivity, httpCallback);
    }

    // 编辑分组
    private void EditGroup(String editName, String id, int position) {
        // Position and name are saved before sending because the update reply is not read for
        // them; the body holds only the group id and new name.
        updatePosition=position;
        updateName=editName;
        JSONObject object=new JSONObject();
        try {
            object.put("id",id);
            object.put("groupName",editName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://gateway.example/api/v2/vehicle/updateVehicleGroup", object, GROUPUPDATELEVEL, TAG, mActivity, 0, httpCallback);

    }

    // 删除分组
    private void DeleteGroup(String id, int position) {
        // The group id goes in the URL path and the body is an empty JSON object; position and id
        // are saved for the reply.
        deletePosition=position;
        deleteId=id;
        JSONObject object=new JSONObject();
        Http.httpDelete("https://gateway.example/api/v2/vehicle/deleteVehicleGroup/" + id, object, GROUPDELETELEVEL, TAG, mActivity, httpCallback);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back icon, setting GROUPONE and finishing, and the event
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(GROUPONE);
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }
}
