/*
 * Runs a place search screen: a keyword typed in et is searched page by page within the city shown
 * in tvCity. Picking a result or a history entry posts that PoiSearchBean on EventBus and closes
 * the screen. setContentView runs the init steps before refreshCity, because search needs the
 * adapters and the search client. Answers arrive in poiListener, which appends to searchList and
 * drops stale ones by counting outstanding requests. History is kept per city in shared
 * preferences, and a city picker filled by two HTTP requests switches the city, which reloads
 * history and reruns the search.
 */
package com.altetro.commercialcar.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.CYBChangeCityGridViewAdapter;
import com.altetro.commercialcar.adapter.CityPickerAdapter;
import com.altetro.commercialcar.adapter.PoiSearchAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.bean.PoiSearchBean;
import com.altetro.commercialcar.common.Constant;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.receiver.NetBroadcastReceiver;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.KeyboardUtils;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.FontTextView.TextViewBarlowRegular;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * poi搜索
 */

public class PoiSearchActivity extends BaseActivity {
    private final String TAG = PoiSearchActivity.class.getSimpleName();
    ImageView ivPoint;
    TextView tvCity;
    ClearEditText et;
    SmartRefreshLayout srl;
    RecyclerView rv;
    RecyclerView rvHistory;
    IndexableLayout indexableLayout;
    TextView tvCancel;
    LinearLayout llTop;

    ImageView ivNodataEmpty;
    TextViewBarlowRegular tvNodataEmpty;
    LinearLayout llEmpty;


    private BannerHeaderAdapter mBannerHeaderAdapter;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private ArrayList<String> list;
    private CityPickerAdapter mAdapter;
    public LocationClient mLocationClient = null;
    private MyLocationListener myLocationListener;
    /**
     * Set only by refreshCity. Comparing against it stops a re-pick of the same city from
     * reloading history and searching again.
     */
    private String mAddress = null;//当前选中城市
    private ArrayList<CityEntity> mCityList = new ArrayList<>();
    private ArrayList<CityEntity> mProvinceList = new ArrayList<>();
    /**
     * These request codes come back in okhttpCallback.onResponse, which uses them to tell the two
     * answers apart.
     */
    private static final int GET_CITYLIST_MSG = 1001;//获取城市列表
    private static final int GET_PROVINCE_MSG = 1003;//获取省份列表
    /**
     * The header row rebuilds its grid list from this array on every bind.
     */
    private String[] city = {};
    /**
     * Replaced in initCityPicker by the stored current city. The header row shows it and passes it
     * to refreshCity when tapped.
     */
    private String mCurCity = "当前位置";
    //poi
    private PoiSearch mPoiSearch;
    /**
     * Next page to request; search sends it and then increments it, so after the first request for
     * a keyword it is 1. It is reset to 0 whenever the keyword or city changes.
     */
    private int pageIndex;//页码数
    /**
     * Raised only when searchInCity reports the request as sent, and lowered once per answer in
     * onGetPoiResult.
     */
    private int searchesPending;// searches sent whose answer has not come yet

    private ArrayList<PoiSearchBean> searchList = new ArrayList<>();
    private ArrayList<PoiSearchBean> historyList = new ArrayList<>();
    /**
     * Set from the last kept answer. While it is true, the load-more gesture ends in the
     * no-more-data state instead of asking for another page.
     */
    private boolean searchFinish = false;

    /**
     * Any message sent here focuses the input and opens the keyboard; setContentView posts one
     * with an 800 ms delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            et.requestFocus();
            KeyboardUtils.showKeyboard(et);
        }
    };

    @Override
    protected void setContentView() {
        // The order matters here. initRv attaches the adapters that refreshCity and search notify,
        // and initLocation creates mPoiSearch, which search calls, so both must run before
        // refreshCity.
        setView(R.layout.activity_poi_search, true);
        initRv();
        initLocation();
        initCityPicker();
        refreshTip();
        refreshCity(StringUtil.ifEmp(getIntent().getStringExtra("city")));
        handler.sendEmptyMessageDelayed(0, 800);
    }

    @Override
    public void onDestroy() {
        // All teardown steps share one try block. If one throws, the later ones are skipped and
        // the trace is printed, but super.onDestroy still runs.
        try {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
            myLocationListener = null;
            mPoiSearch.destroy();
            mPoiSearch = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Handles the four clicks bound by the view injector. Tapping the city switches to the picker.
     * Tapping the input hides the picker and shows the results list when the Judge.p check on
     * searchList passes, otherwise the history list.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivCity:
            case R.id.tvCity:
                indexableLayout.setVisibility(View.VISIBLE);
                srl.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                break;
            case R.id.et:
                indexableLayout.setVisibility(View.GONE);
                if (Judge.p(searchList)) {
                    srl.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.GONE);
                } else {
                    srl.setVisibility(View.GONE);
                    rvHistory.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Called after every edit of the input. Clearing searchList and resetting pageIndex first
     * makes results for the new keyword start at page 0 without mixing with the old ones. The list
     * is notified before the request, so it empties at once.
     */
    public void afterChanged(Editable editable) {
        pageIndex = 0;
        searchList.clear();
        rv.getAdapter().notifyDataSetChanged();
        search(tvCity.getText().toString(), editable.toString().trim());
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        // Refresh stays off. Load-more starts off and is turned on by refreshSearchResultLayout
        // once at least 20 results are listed.
        srl.setEnableRefresh(false);
        srl.setEnableLoadmore(false);
        srl.setOnLoadmoreListener(refreshLayout -> {
            // Without network or login, the gesture is closed without asking for another page.
            // After the last page, it shows the no-more-data state instead.
            if (NetBroadcastReceiver.netOk && isLogin()) {
                if (searchFinish) {
                    srl.finishLoadmoreWithNoMoreData();
                } else {
                    search(tvCity.getText().toString(), et.getText().toString().trim());
                }
            } else {
                srl.finishLoadmore();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A tapped result is saved to this city's history, marked as the only selected row, tagged
        // with the shown city and posted on EventBus before the screen closes. The history entry
        // is written before setCity runs, so the stored copy carries only the city the bean
        // already held.
        PoiSearchAdapter adapter = new PoiSearchAdapter(mContext, searchList, 1, (position, data) -> {
            saveSearchHistory(searchList.get(position));
            for (int i = 0; i < searchList.size(); i++) {
                searchList.get(i).setSelected(i == position ? true : false);
            }
            rv.getAdapter().notifyDataSetChanged();
            searchList.get(position).setCity(tvCity.getText().toString());
            EventBus.getDefault().post(searchList.get(position));
            finish();
        });
        rv.setAdapter(adapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        // Same flow for a history row, except that setCity runs before saving, so the rewritten
        // entry carries the shown city. Saving also moves that entry to the top of the stored
        // list.
        PoiSearchAdapter adapter2 = new PoiSearchAdapter(mContext, historyList, 2, (position, data) -> {
            for (int i = 0; i < historyList.size(); i++) {
                historyList.get(i).setSelected(i == position ? true : false);
            }
            rvHistory.getAdapter().notifyDataSetChanged();
            historyList.get(position).setCity(tvCity.getText().toString());
            EventBus.getDefault().post(historyList.get(position));
            saveSearchHistory(historyList.get(position));
            finish();
        });
        rvHistory.setAdapter(adapter2);
    }

    /**
     * Rebuilds historyList from the preference key of the city now shown in tvCity, so it must run
     * after tvCity is set. Stored entries come back with their selection cleared. If the stored
     * string or the parsed list fails its Judge.p check, the list stays empty.
     */
    private void loadHistory() {
        String json = SharePreferenceUtils.getString(mContext, "PoiSearchHistory" + tvCity.getText().toString());
        historyList.clear();
        if (Judge.p(json)) {
            List<PoiSearchBean> list = JsonUtil.json2List(json, PoiSearchBean.class);
            if (Judge.p(list)) {
                historyList.addAll(list);
                for (int i = 0; i < historyList.size(); i++) {
                    historyList.get(i).setSelected(false);
                }
            }
        }
        rvHistory.getAdapter().notifyDataSetChanged();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The listener only records coordinates in Constant. onDestroy removes the listener and
        // stops the client.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");
        option.setScanSpan(1000000);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);
        option.setIgnoreKillProcess(false);//设置定位SDK是否在杀死进程之后停止定位
        mLocationClient.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
        //poi
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    private void refreshTip() {
        // A missing extra counts as the start address and gets the green marker.
        if (getIntent().getBooleanExtra("isStartAddr", true)) {
            ivPoint.setImageResource(R.drawable.point_green1);
        } else {
            ivPoint.setImageResource(R.drawable.point_orange3);
        }
    }

    private void refreshCity(String address) {
        // A city is applied only when it passes the Judge.p check and differs from mAddress. For
        // example, tapping the city already shown again in the picker does nothing, so no extra
        // request is counted in searchesPending.
        if (Judge.p(address) && !address.equals(mAddress)) {
            mAddress = address;
            tvCity.setText(address);
            loadHistory();

            // Paging is reset before the request, so the new city starts at page 0 with an empty
            // result list.
            pageIndex = 0;
            searchList.clear();
            rv.getAdapter().notifyDataSetChanged();
            search(address, et.getText().toString());
        }
    }

    /**
     * Always hides the city picker. When Judge.n passes for the keyword, this city's history is
     * shown and nothing is sent; otherwise the current page is requested with 20 results per page.
     */
    private void search(String city, String keyword) {
        GlobalKt.log(TAG, "[search] city=" + city + "  keyword=" + keyword + "  pageIndex=" + pageIndex);
        indexableLayout.setVisibility(View.GONE);
        if (Judge.n(keyword)) {
            loadHistory();
            srl.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        } else {
            // The boolean from searchInCity adds 1 only when the request went out, so each counted
            // request expects one answer in poiListener. pageNum takes the old value before
            // pageIndex moves on: page 0 is sent first and pageIndex becomes 1.
            searchesPending += mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword)
                    .pageNum(pageIndex++).pageCapacity(20)) ? 1 : 0;
            srl.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Copies historyList, removes any entry with the same address, trims the copy, puts info first
     * and overwrites this city's stored JSON. historyList itself is not changed, so the shown
     * history updates only on the next loadHistory. Example: with ten stored entries and a new
     * address, index 9 is dropped and the new entry goes first, keeping ten.
     */
    private void saveSearchHistory(PoiSearchBean info) {
        if (Judge.n(info)) return;
        ArrayList<PoiSearchBean> list = new ArrayList<>();
        if (Judge.p(historyList)) {
            list.addAll(historyList);
            int index = -1;//在历史中是否已存在
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAddress().equals(info.getAddress())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        }
        if (list.size() > 9) {
            list.remove(9);
        }
        list.add(0, info);
        SharePreferenceUtils.setString(mContext, "PoiSearchHistory" + tvCity.getText().toString(), JsonUtil.objectToJson(list));
    }

    private void initCityPicker() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        // 使用 RecyclerView
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // The stored current city replaces the default label shown in the header row.
        mCurCity = SharePreferenceUtils.getString(mContext, "curCity");
        getCityList();
        getProvience();
        initAdapter();
    }

    /**
     * Shows mCityList, which starts empty and is replaced when the city request answers in
     * okhttpCallback.
     */
    public void initAdapter() {
        mAdapter = new CityPickerAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();

        mAdapter.setDatas(mCityList);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Clicks with a negative original position are ignored. For a city row, its label
                // becomes the new search city through refreshCity.
                if (originalPosition >= 0) {
                    refreshCity(entity.getLabel());
                }
            }
        });

        indexableLayout.setCompareMode(0);

        List<String> headerList = new ArrayList<>();
        // One empty item makes the header adapter show a single row holding the current-city
        // label, indexed under the arrow.
        headerList.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, headerList);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    /**
     * 获取市列表
     */
    private void getCityList() {
        Http.httpGet("https://gateway.example/api/v1/district/select/2", null,
                GET_CITYLIST_MSG, TAG + " 获取市", mActivity, new okhttpCallback());
    }

    // 请求获取省份
    private void getProvience() {
        Http.httpGet("https://gateway.example/api/v1/district/select/1", null,
                GET_PROVINCE_MSG, TAG + " 获取省", mActivity, new okhttpCallback());
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A coordinate pair is stored only when the latitude differs from Double.MIN_VALUE;
            // otherwise the shared Constant fields keep their last values.
            if (Double.MIN_VALUE != bdLocation.getLatitude()) {
                Constant.lat = bdLocation.getLatitude();
                Constant.lng = bdLocation.getLongitude();
            }
        }
    }

    /**
     * Supplies the single header row of the city picker, which shows mCurCity and applies it on
     * tap.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {

        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexContent, List datas) {
            super(index, indexContent, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            // Each bind rebuilds the grid list and its adapter from city and resets the label to
            // mCurCity. Tapping the label makes its current text the search city through
            // refreshCity.
            VH vh = (VH) holder;
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(mContext, list);
            vh.item_header_city_dw.setText(mCurCity);
            // 城市选择
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalKt.log(TAG, "onClick: selected city=" + vh.item_header_city_dw.getText().toString());
                    refreshCity(vh.item_header_city_dw.getText().toString());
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
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }

    }

    /**
     * 请求返回
     */
    public class okhttpCallback extends HttpCallback {

        @Override
        public void onBefore(int requestCode) {
            // onBefore and onAfter wrap every request from this screen in the progress dialog.
            showProgressDialog();
        }

        @Override
        public void onAfter(int requestCode) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(String response, int requestCode) {
            // The response must be a JSON object with a data array, and each element becomes a
            // CityEntity. Provinces are only kept in mProvinceList, while cities are also pushed
            // into the picker adapter.
            Gson gson = new Gson();
            switch (requestCode) {
                case GET_PROVINCE_MSG://获取省份
                    JsonObject jsonObject1 = new JsonParser().parse(response).getAsJsonObject();
                    JsonArray ja1 = jsonObject1.getAsJsonArray("data");
                    mProvinceList.clear();
                    for (JsonElement je : ja1) {
                        CityEntity entity = gson.fromJson(je, new TypeToken<CityEntity>() {
                        }.getType());
                        mProvinceList.add(entity);
                    }
                    break;
                case GET_CITYLIST_MSG:
                    jsonObject1 = new JsonParser().parse(response).getAsJsonObject();
                    ja1 = jsonObject1.getAsJsonArray("data");
                    mCityList.clear();
                    for (JsonElement je : ja1) {
                        CityEntity entity = gson.fromJson(je, new TypeToken<CityEntity>() {
                        }.getType());
                        String cityName = entity.getLabel();
                        // These five labels are left out of the picker list.
                        if (cityName.equals("湖北省省直辖") || cityName.equals("河北省省直辖") || cityName.equals("黔东南苗族侗族自治州") || cityName.equals("锡林郭勒盟")
                                || cityName.equals("新疆维吾尔自治区自治区直辖县级")) {
                            continue;
                        }
                        mCityList.add(entity);
                    }
                    mAdapter.setDatas(mCityList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Receives answers to searchInCity. Only onGetPoiResult changes state; the other callbacks
     * only log or do nothing.
     */
    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        // Example: typing a then b sends two requests, so searchesPending is 2. The first answer
        // lowers it to 1 and is dropped; the second lowers it to 0 and is shown.
        @Override
        public void onGetPoiResult(PoiResult result) {
            // While a later search is on its way, or once the keyword is cleared, this answer is for an older
            // keyword or city: it is dropped.
            if (--searchesPending > 0 || Judge.n(et.getText().toString().trim())) {
                return;
            }
            List<PoiInfo> list = result.getAllPoi();
            if (null == list) {
                // With no list in the answer, pageIndex is stepped back to undo the increment made
                // in search, and paging is marked finished.
                pageIndex--;
                searchFinish = true;
            } else {
                List<PoiInfo> list1 = result.getAllPoi();
                for (PoiInfo item : list1) {
                    GlobalKt.log(TAG, "poi检索---" + item.toString());
                    PoiSearchBean info = new PoiSearchBean(item.getLocation().latitude, item.getLocation().longitude, item.getName(), item.getAddress(), null, false, "", "");
                    searchList.add(info);
                }
                // A short page ends paging. For example, 13 results stop further pages, while
                // exactly 20 leave load-more able to ask again.
                searchFinish = Judge.n(list1) || (list1.size() < 20);
                rv.getAdapter().notifyDataSetChanged();
            }
            refreshSearchResultLayout();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            GlobalKt.log(TAG, "[onGetPoiDetailResult] PoiDetailResult=" + result.toString());
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            GlobalKt.log(TAG, "[onGetPoiDetailResult] PoiDetailSearchResult=" + result.toString());
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };

    private void refreshSearchResultLayout() {
        // Load-more is offered only once 20 or more results are listed, i.e. after a full first
        // page, and the pending load-more gesture is closed in every case. An empty list shows the
        // no-results image and text instead of the list.
        srl.setEnableLoadmore(searchList.size() >= 20);
        srl.finishLoadmore();
        if (Judge.p(searchList)) {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ivNodataEmpty.setImageResource(R.mipmap.bg_no_search_data);
            tvNodataEmpty.setText("抱歉，暂无搜索结果");
        }
    }
}
