/*
 * Shows an alphabetically indexed list of cities loaded over HTTP and hands the tapped one back to
 * the caller as a "curCity" result, saving the city and its province label in shared preferences.
 * onCreate fires two GET requests, one for cities and one for provinces; both responses arrive in
 * okhttpCallback and are told apart by request id. City data reaches the adapter only through an
 * EventBus message handled on the main thread. The province list is read only on click, to find a
 * city's parent. One header row shows the current or located city and returns that instead.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CYBChangeCityGridViewAdapter;
import com.altetro.commercialcar.adapter.CityPickerAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.base.BusEvent;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityPickerActivity extends BaseActivity {

    /**
     * Filled by the city response and cleared first, so a repeated response replaces the contents
     * rather than appending; the adapter holds this same list instance.
     */
    private ArrayList<CityEntity> mCityList = new ArrayList<>();
    /**
     * Provinces from the second request; getProvince matches a city's parent id against each
     * entry's value.
     */
    private ArrayList<CityEntity> mProvinceList = new ArrayList<>();
    private CityPickerAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;

    /**
     * cityYingJiAddress, when the caller passes it, takes precedence over mCurCity in the header
     * row.
     */
    private String token, provinceCode, cityYingJiAddress, cityYingJi;
    private Context mContext;
    private Intent intent;

    private static final String TAG = "CityPickerActivity";
    /**
     * Request ids passed to Http.httpGet and echoed back to onResponse, which switches on them;
     * REFRESH_CITYLIST_MSG is carried by a BusEvent instead.
     */
    private static final int GET_CITYLIST_MSG = 1001;
    private static final int REFRESH_CITYLIST_MSG = 1002;

    private static final int GET_PROVINCE_MSG = 1003;
    private static final int REFRESH_PROVINCELIST_MSG = 1004;

    TextView mTitleTV;

    IndexableLayout indexableLayout;
    ImageView mBackIV;

    private String city[] = new String[]{};
    private ArrayList<String> list;
    /**
     * Replaced in onCreate by the "curCity" extra, which is null if the caller did not set it.
     */
    private String mCurCity = "当前位置";
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalKt.log(TAG, "onCreate: ");
        mContext = this;
        // Registers before the requests start, because the refresh event is sent with a plain post
        // and would not reach a subscriber registered later.
        EventBus.getDefault().register(this);
        token = SharePreferenceUtils.getString(getActivity(), "token");

        Intent it = getIntent();
        mCurCity = it.getStringExtra("curCity");
        cityYingJiAddress = it.getStringExtra("cityYingJiAddress");
        cityYingJi = it.getStringExtra("cityYingJi");

        GlobalKt.log(TAG, "onCreate: mCurCity=" + mCurCity + "cityYingJiAddress:" + cityYingJiAddress + "  cityYingJI:" + cityYingJi);

        // The adapter is built after the requests are issued, from whatever mCityList holds now;
        // the loaded cities reach it afterwards through onEvent.
        getCityList();
        getProvience();
        initAdapter();
    }

    @Override
    protected void setContentView() {
        mContext = this;
        GlobalKt.log(TAG, "setContentView: ");
        setView(R.layout.activity_city_picker);
        intent = getIntent();
        mTitleTV.setText("切换城市");
        indexableLayout = findViewById(R.id.indexableLayout);
        //!!!!!!---you must  set layoutManager before this step---!!!!
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));


    }

    /**
     * Attaches the city adapter and click handling to the indexable layout, then adds one header
     * row above the list.
     */
    public void initAdapter() {

        mAdapter = new CityPickerAdapter(this);
        //设置适配器
        indexableLayout.setAdapter(mAdapter);
        //设置快速侧边栏对话框
        indexableLayout.setOverlayStyle_Center();
        //设置数据
        mAdapter.setDatas(mCityList);


        //点击事件
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity position) {
                //此处originalPosition = -1,则是点击头部
                if (originalPosition >= 0) {
                    // Looks up the parent province in mProvinceList; if the province response has
                    // not arrived or no entry matches, a fresh CityEntity comes back and its label
                    // is what gets stored.
                    CityEntity provience = getProvince(position);

                    GlobalKt.log(TAG, "onClick: selected city" + position.getLabel() + " province=" + provience.getLabel());
                    SharePreferenceUtils.setString(mContext, "curCity", position.getLabel());
                    SharePreferenceUtils.setString(mContext, "curProvince", provience.getLabel());
                    Intent intent = new Intent();
                    intent.putExtra("curCity", position.getLabel());
                    // The caller receives only the city label; the province is left in preferences
                    // under "curProvince".
                    CityPickerActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "选中Header/Footer:" + position.getLabel() + "  当前位置:" + currentPosition,
                            Toast.LENGTH_LONG).show();


                }


            }
        });
        indexableLayout.setCompareMode(0);
        // A one-element list holding an empty string makes the header adapter render exactly one
        // row, listed under the index letter "↑" with no title.
        List list = new ArrayList<String>();
        list.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, list);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    /**
     * Linear scan returning the first province whose value equals the city's parent id; the city
     * must have a non-null parent id, since equals is called on it.
     */
    private CityEntity getProvince(CityEntity city) {
        CityEntity proviense = new CityEntity();
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (city.getParentId().equals(mProvinceList.get(i).getValue())) {
                proviense = mProvinceList.get(i);
                break;
            }
        }

        return proviense;
    }

    private void getCityList() {
        String url = "https://gateway.example/api/v1/district/select/2";
        Http.httpGet(url, null, GET_CITYLIST_MSG, TAG, mActivity, new okhttpCallback());
    }

    private void getProvience() {
        String url = "https://gateway.example/api/v1/district/select/1";
        // Uses the same callback class as the city request; GET_PROVINCE_MSG routes the body to
        // the province branch of onResponse.
        Http.httpGet(url, null, GET_PROVINCE_MSG, TAG, mActivity, new okhttpCallback());
    }

    /**
     * Target of the injector's debounced listener on the back image; any other view id falls
     * through and does nothing.
     */
    public void OnClick(View view) {
        GlobalKt.log("DEBUG", "OnClick: " + view.getId());
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;

        }
    }

    /**
     * One instance per request; onBefore and onAfter bracket each request with the progress
     * dialog, and onResponse picks the list to fill from the id.
     */
    public class okhttpCallback extends HttpCallback {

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
            GlobalKt.log(TAG, "response----->" + response);

            Gson gson = new Gson();
            switch (id) {
                case GET_CITYLIST_MSG:
                    // Expects a top-level JSON object holding the items in a "data" array; each
                    // element is mapped to a CityEntity with Gson.
                    JsonArray arr = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("data");

                    mCityList.clear();
                    for (JsonElement obj : arr) {
                        //使用GSON，直接转成Bean对象
                        CityEntity cityBean = gson.fromJson(obj, new TypeToken<CityEntity>() {
                        }.getType());
                        String name = cityBean.getLabel();
                        // Five labels are dropped by exact string match, so any other spelling of
                        // them still lands in the list.
                        if (!name.equals("湖北省省直辖") && !name.equals("河北省省直辖") && !name.equals("黔东南苗族侗族自治州") && !name.equals("锡林郭勒盟") && !name.equals("新疆维吾尔自治区自治区直辖县级")) {
                            mCityList.add(cityBean);
                        }
                    }


                    // The adapter is not touched here; the event is handled in onEvent on the main
                    // thread, whatever thread this callback runs on.
                    EventBus.getDefault().post(new BusEvent(REFRESH_CITYLIST_MSG));

                    break;

                case GET_PROVINCE_MSG:
                    JsonArray arrPro = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("data");

                    // No refresh follows, because provinces are only consulted at click time by
                    // getProvince.
                    mProvinceList.clear();
                    for (JsonElement obj : arrPro) {
                        //使用GSON，直接转成Bean对象
                        CityEntity cityBean = gson.fromJson(obj, new TypeToken<CityEntity>() {
                        }.getType());
                        mProvinceList.add(cityBean);
                    }

                    break;

            }
        }
    }

    /**
     * sticky = true also delivers the last sticky BusEvent at registration; events sent with post
     * arrive only while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BusEvent event) {
        if (event.getMsg() == REFRESH_CITYLIST_MSG) {
            GlobalKt.log(TAG, "onEvent: REFRESH_CITYLIST_MSG size===" + mCityList.size());
            // Passes the same list instance the adapter already had, then forces a redraw so the
            // loaded cities appear.
            mAdapter.setDatas(mCityList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the single header row; getItemViewType returns TYPE so its rows are told apart from
     * city rows.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {
        private static final int TYPE = 1;

        /**
         * index: 索引字母
         * title: 第一个TextView的值
         */
        public BannerHeaderAdapter(String index, String title, List<String> list) {
            super(index, title, list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
            final VH vh = (VH) holder;
            list = new ArrayList<>();

            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }

            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this, list);

            // With cityYingJiAddress set, the row shows it; with it null, the row shows mCurCity.
            if(cityYingJiAddress != null){
                vh.item_header_city_dw.setText(cityYingJiAddress);
            }else {
                vh.item_header_city_dw.setText(mCurCity);
            }

            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalKt.log(TAG, "onClick: selected city=" + vh.item_header_city_dw.getText().toString());
                    Intent intent = new Intent();
                    // Both branches return and store the row's text as "curCity"; the first writes
                    // the literal it has just matched, so the outcome is the same.
                    if ("当前位置".equals(vh.item_header_city_dw.getText().toString())) {
                        intent.putExtra("curCity", "当前位置");
                        SharePreferenceUtils.setString(mContext, "curCity", vh.item_header_city_dw.getText().toString());
                        setResult(RESULT_OK, intent);
                    } else {

                        intent.putExtra("curCity", vh.item_header_city_dw.getText().toString());
                        SharePreferenceUtils.setString(mContext, "curCity", vh.item_header_city_dw.getText().toString());
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView item_header_city_dw;

            public VH(View itemView) {
                super(itemView);

                item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }
}
