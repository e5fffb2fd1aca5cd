/*
 * Shows a full-screen, two-level car group picker below an anchor view and reports the chosen
 * group to one ItemClickListener as a GroupCheckEvent. A tap in the first-level list either emits
 * an event at once for the special ids "-1" and "-2" or fetches that group's children over HTTP.
 * The reply refills the shared second-level list, and changeTwoGroup then swaps between that list
 * and a no-data label. A second-level tap emits the child with its parent id. Taps above the popup
 * or on the bottom view emit an event with update false and position -1. initChecked restores a
 * prior selection, and showPopupWindow toggles visibility.
 */
package com.altetro.commercialcar.widget.popwidow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.cargroup.OneGroupAdapter;
import com.altetro.commercialcar.adapter.cargroup.TwoGroupPopAdapter;
import com.altetro.commercialcar.bean.cargroup.CarGroupEntity;
import com.altetro.commercialcar.bean.carmanage.GroupCheckEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPopWindow extends PopupWindow{

    private Context mContext;
    private Activity mActivity;
    private LayoutInflater mInflater;//可以用在activity又可以用在service

    private static final String TAG = "GroupPopWindow";
    /**
     * Request id passed with each group query, so the callback can tell a second-level reply from
     * other ids.
     */
    private  static final int TWOLEVEL = 107;

    private RecyclerView recyclerFirst;
    private RecyclerView recyclerSecond;
    private TextView tvNodata;

    /**
     * First- and second-level rows, shared by reference with the two adapters; datasTwo is cleared
     * and refilled in place, so the caller's list changes too.
     */
    private List<CarGroupEntity.DataBean> datasOne;
    private List<CarGroupEntity.DataBean> datasTwo;
    private OneGroupAdapter oneGroupAdapter;
    private TwoGroupPopAdapter twoGroupAdapter;

    /**
     * Id of the second-level group to re-highlight each time that list reloads; it is cleared when
     * a special first-level entry is picked.
     */
    private String mCur_carGroupId;
    /**
     * The context is cast to Activity, so it must be one; init runs at once and builds views over
     * the given lists.
     */
    public GroupPopWindow( Context context, List<CarGroupEntity.DataBean> datasOne, List<CarGroupEntity.DataBean> datasTwo) {
        mContext = context;
        this.datasOne = datasOne;
        this.datasTwo = datasTwo;
        mInflater = LayoutInflater.from(mContext);
        mActivity = (Activity) mContext;
        init();

    }

    /**
     * The only receiver of picks and dismiss events; the touch interceptor and click handlers call
     * it without a null check, so it must be set before the popup takes touches.
     */
    private ItemClickListener mClickListener;
    public void setOnClickListener(ItemClickListener clickListener){
        mClickListener  = clickListener;
    }

    private void init(){
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View view = mInflater.inflate(R.layout.group_pop_layout,null,false);

        setContentView(view);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // The popup starts at display size; showAsDropDown later shrinks the height on newer
        // platforms.
        setWidth(display.getWidth());
        setHeight(display.getHeight());
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Together with the background drawable, this lets touches outside the content reach the
        // interceptor below.
        setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸-----点击事件传递给window后面的view

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Event coordinates are relative to the popup, so a negative y is a touch above
                // its top edge, such as on the anchor bar. It is consumed and reported as update
                // false with position -1.
                if(event.getY()<0){
                    GroupCheckEvent ev = new GroupCheckEvent();
                    ev.setUpdate(false);
                    mClickListener.onItemClick(ev,-1);
                    return true;
                }
                return false;
            }

        });


        recyclerFirst = view.findViewById(R.id.rv_cargroupsPop_oneType);
        recyclerFirst.setLayoutManager(new LinearLayoutManager(mContext));
        oneGroupAdapter = new OneGroupAdapter(mContext,datasOne);
        recyclerFirst.setAdapter(oneGroupAdapter);
        recyclerSecond = view.findViewById(R.id.rv_cargroupsPop_twoType);
        tvNodata = view.findViewById(R.id.tv_cardroupsPop_no);
        recyclerSecond.setLayoutManager(new LinearLayoutManager(mContext));
        twoGroupAdapter = new TwoGroupPopAdapter(mContext, datasTwo);
        recyclerSecond.setAdapter(twoGroupAdapter);


        oneGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The ids "-1" and "-2" have no children to fetch. The event carries the same id
                // as both group and parent, and the saved second-level id is cleared.
                if(datasOne.get(position).getId().equals("-1")||datasOne.get(position).getId().equals("-2")){
                    GroupCheckEvent event = new GroupCheckEvent();
                    event.setGroupId(datasOne.get(position).getId());
                    event.setGroupParentId(datasOne.get(position).getId());
                    event.setGroupName(datasOne.get(position).getGroupName());
                    event.setUpdate(true);

                    mClickListener.onItemClick(event,position);
                    mCur_carGroupId = "";
                    GlobalKt.log("TAG", "分组=" + datasOne.get(position).getGroupName());
                }else{
                    // Any other id starts an async fetch of rank-2 children; the second list
                    // updates only when the reply arrives.
                    getGroupData(2,datasOne.get(position).getId());
                }
                // The tapped first-level row is highlighted in both branches.
                oneGroupAdapter.setSelectedIndex(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        twoGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                twoGroupAdapter.setSelectedIndex(position);
                // Re-marks the parent in the first list by id, since the highlighted first-level
                // row may differ from this child's parent.
                oneGroupAdapter.setSelectedId(datasTwo.get(position).getParentId());

                GroupCheckEvent event = new GroupCheckEvent();
                event.setGroupId(datasTwo.get(position).getId());
                event.setGroupParentId(datasTwo.get(position).getParentId());
                event.setGroupName(datasTwo.get(position).getGroupName());
                event.setUpdate(true);

                mClickListener.onItemClick(event,position);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The bottom view closes without a change: update false and position -1, the same as a
        // touch above the popup.
        view.findViewById(R.id.pop_bottom_v).setOnClickListener(v->{
            //恢复原状态
            GroupCheckEvent event = new GroupCheckEvent();
            event.setUpdate(false);
            mClickListener.onItemClick(event, -1);
        });
    }


    /*
    * 默认初始化状态
    * */
    public void initCheck(){
        // Selects the first first-level row without touching the second list.
        if(oneGroupAdapter != null)
            oneGroupAdapter.setSelectedIndex(0);
    }

    /**
     * 初始化选中
     */
    public void initChecked(String groupId,String curGroupId) {
        mCur_carGroupId = curGroupId;
        if (oneGroupAdapter != null) {
            oneGroupAdapter.setSelectedId(Judge.p(groupId) ? groupId : "-2");
            // Only a real parent id triggers a fetch. Otherwise the second list is emptied now, so
            // the no-data label shows at once.
            if(Judge.p(groupId) && !groupId.equals("-1")&&!groupId.equals("-2")) {
                getGroupData(2, groupId);
            }else {
                datasTwo.clear();
                twoGroupAdapter.notifyDataSetChanged();
                changeTwoGroup();
            }
        }
    }

    /**
     * Queries child groups of parentId at rank type for the department id saved in preferences
     * under "dePartId". If a put throws, the stack trace is printed and the request is still sent
     * with what was added.
     */
    private void getGroupData(int type,String parentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelType", 25);
            jsonObject.put("parentId", parentId);//上一级分组id
            jsonObject.put("groupRank", type);//2级分组
            jsonObject.put("departId", SharePreferenceUtils.getString(mActivity, "dePartId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back in httpCallback tagged TWOLEVEL.
        Http.httpGet("https://app-gateway.example/api/v2/vehicle/queryVehicleGroups", jsonObject, TWOLEVEL, TAG, mActivity, httpCallback);
    }


    /**
     * Handles group replies. Both paths return early when the activity is already destroyed, so no
     * views are touched after teardown.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            if(mActivity!=null&&mActivity.isDestroyed()){
                return;
            }
            GlobalKt.log(TAG,response); //测试日志
            switch (id) {
                case TWOLEVEL:
                    // The whole reply replaces datasTwo, and a null or empty data field leaves it
                    // empty. For example, three children give three rows, while zero show the
                    // no-data label.
                    if (response != null) {
                        Gson gson = new Gson();
                        CarGroupEntity carGroupEntity = gson.fromJson(response, CarGroupEntity.class);
                        List<CarGroupEntity.DataBean> dataList = carGroupEntity.getData();
                        datasTwo.clear();
                        if (dataList != null && dataList.size() > 0) {
                            datasTwo.addAll(dataList);
                        }
                        twoGroupAdapter.notifyDataSetChanged();
                        // Runs after the refill, so the visibility check and the saved-id
                        // highlight see the new rows.
                        changeTwoGroup();

                    }
                    break;
            }
        }

        @Override
        public void onError(String response, int id) {
            if(mActivity!=null&&mActivity.isDestroyed()){
                return;
            }
            super.onError(response, id);
        }
    };

    /**
     * Shows the no-data label when the second list is empty, or the list when it is not. It then
     * re-applies mCur_carGroupId so that id stays highlighted across reloads.
     */
    private void changeTwoGroup() {
        if (datasTwo == null || datasTwo.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            recyclerSecond.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            recyclerSecond.setVisibility(View.VISIBLE);
        }
        if (Judge.p(mCur_carGroupId))
            twoGroupAdapter.setSelectedId(mCur_carGroupId);

    }

    @Override
    public void showAsDropDown(View anchor) {
        /**
         * 添加API判断
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            //下面方法得到rect之后，Rect(left - top - right - bottom)就有了值
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.top;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        /**
         * 添加API判断
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            //下面方法得到rect之后，Rect(left - top - right - bottom)就有了值
            anchor.getGlobalVisibleRect(rect);
            // This overload measures from the anchor's bottom instead. With a bottom of 300 on a
            // 1920 px screen, the height is 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);

        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void showPopupWindow(View parent){
        // Toggles the popup: the first call shows it below parent via the three-argument overload,
        // and the next call dismisses it.
        if (!this.isShowing()){
            // 以下拉的方式显示，Y轴偏移2px
            this.showAsDropDown(parent, 0, 2);
        } else {
            this.dismiss();
        }
    }




    /**
     * Bind hook that GroupSecondAdapter calls for every row; its body is empty.
     */
    public void setDataGroup(GroupSecondAdapter.GroupHolder groupHolder, final int position) {

    }

    /**
     * RecyclerView adapter over its own copy of group rows, inflating mResId for each item. It
     * forwards row clicks and long clicks to the popup listener interfaces with the row's entity.
     */
    class GroupSecondAdapter extends RecyclerView.Adapter<GroupSecondAdapter.GroupHolder> {
        private Context spinerContext;
        private LayoutInflater spinerInflater;
        private int mResId;
        private ItemClickListener mItemClickListener;
        private ItemLongClickListener mItemLoogClickListener;
        private List<CarGroupEntity.DataBean> groupList;

        public GroupSecondAdapter(Context context, int res){
            spinerContext = context;
            groupList = new ArrayList<>();
            mResId = res;
            spinerInflater = LayoutInflater.from(spinerContext);
        }

        /**
         * Appends to the rows without clearing, so repeated calls accumulate entries.
         */
        public void setDatas(List<CarGroupEntity.DataBean> list) {
            if (groupList != null)
                groupList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Replaces all rows when list is non-null. A null list leaves the rows as they are, but a
         * refresh is still posted.
         */
        public void nodfiyData(List<CarGroupEntity.DataBean> list){
            if (list != null){
                groupList.clear();
                groupList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public GroupSecondAdapter.GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = spinerInflater.inflate(mResId, parent, false);
            return new GroupHolder(convertView);

        }

        @Override
        public void onBindViewHolder(GroupSecondAdapter.GroupHolder holder, final int position) {
            // The holder is bound through the outer popup's setDataGroup.
            GroupPopWindow.this.setDataGroup(holder,position);

            // Listeners are attached only if set before binding. Each click captures the bound
            // position and looks up the row at click time.
            if (mItemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(groupList.get(position), position);
                    }
                });
            }

            if (mItemLoogClickListener != null){
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return mItemLoogClickListener.onItemLongClick(groupList.get(position),position);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return groupList.size();
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        public void setOnItemLongClickListener(ItemLongClickListener listener) {
            this.mItemLoogClickListener = listener;
        }

        class GroupHolder extends RecyclerView.ViewHolder {
            public GroupHolder(View itemView) {
                super(itemView);
            }

            /**
             * Unchecked cast to whatever view type the caller assigns; a wrong type fails at the
             * assignment.
             */
            public <T extends View> T getView(int id) {
                return (T) itemView.findViewById(id);
            }
        }
    }
}
