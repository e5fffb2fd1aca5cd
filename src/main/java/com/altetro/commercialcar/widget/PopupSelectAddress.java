/*
 * Shows a dropdown PopupWindow with three linked wheels for choosing a province, a city and a
 * district, and reports the outcome through an IndexObjectListener callback code. Provinces and
 * cities come from strings cached in SharedPreferences. Districts come from a per-city cache or,
 * when that cache has nothing, from an asynchronous InterfaceImpl request. Each refresh method
 * rebuilds an entity list and a parallel string list with a "请选择" placeholder at index 0, and
 * records the index to select. The refresh then queues a main-thread Handler message (0, 1 or 2)
 * that rebinds the matching wheel's adapter and moves it to that index.
 */
package com.altetro.commercialcar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.api.InterfaceImpl;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.bean.DistrictCacheEntity;
import com.altetro.commercialcar.common.KotlinMethodKt;
import com.altetro.commercialcar.listener.IndexObjectListener;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;
import com.altetro.commercialcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区弹窗
 */
public class PopupSelectAddress extends PopupWindow {

    private Context mContext;

    private final String tag = PopupSelectAddress.class.getSimpleName();

    private WheelView wv1, wv2, wv3;
    private TextView tvReset, tvOk;

    private List<CityEntity> provinceList = new ArrayList<>();//省列表
    private List<CityEntity> cityAllList = new ArrayList<>();//市级全部数据，需要时按省剔除
    private List<CityEntity> cityList = new ArrayList<>();//市列表，根据省过滤后的数据
    private List<CityEntity> districtList = new ArrayList<>();//区列表
    private List<DistrictCacheEntity> districtCacheList = new ArrayList<>();//区缓存列表，缓存的数据是本地已经访问过的对应的区接口数据

    private List<String> provinceStrList = new ArrayList<>();//省通用数据List<String>
    private List<String> cityStrList = new ArrayList<>();//市通用数据List<String>
    private List<String> districtStrList = new ArrayList<>();//区通用数据List<String>

    /**
     * Preselection codes used only inside show(); show clears them before displaying, so wheel and
     * reset handlers always pass null and land on the placeholder entry.
     */
    private String defaultProvinceCode, defaultCityCode, defaultDistrictCode;

    private InterfaceImpl impl;

    private IndexObjectListener lsn;
    private int proIndex = 0, cityIndex = 0, districtIndex = 0;//省市区索引记录
    private int districtRequestSeq = 0;//区数据刷新序号，只处理最近一次刷新的接口返回
    /**
     * Explicit close paths set this to false before dismiss(), so the dismiss listener reports
     * code 3 only for closes caused some other way, such as a touch outside.
     */
    private boolean isOutClick = true;//是否是点击了背景区域外部

    public PopupSelectAddress(Context context) {
        this(context, null);
        this.mContext = context;
        this.impl = InterfaceImpl.getInstance();
        init();
    }

    public PopupSelectAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.impl = InterfaceImpl.getInstance();
        init();
    }

    public PopupSelectAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.impl = InterfaceImpl.getInstance();
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        // Allows the window to extend past the screen edges.
        setClippingEnabled(false);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_district, null, false);
        setContentView(view);

        view.findViewById(R.id.vBg).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Code 2 reports a tap on the background view; lsn is assigned in show(), so this
            // relies on the popup having been shown through that method.
            lsn.callback(2, null);
            isOutClick = false;
            dismiss();
        });

        wv1 = view.findViewById(R.id.wv1);
        wv2 = view.findViewById(R.id.wv2);
        wv3 = view.findViewById(R.id.wv3);

        wv1.setCyclic(false);
        wv2.setCyclic(false);
        wv3.setCyclic(false);

        wv1.setTextSize(14);
        wv2.setTextSize(14);
        wv3.setTextSize(14);

        wv1.setTextColorCenter(Color.parseColor("#FF753F"));
        wv2.setTextColorCenter(Color.parseColor("#FF753F"));
        wv3.setTextColorCenter(Color.parseColor("#FF753F"));

        wv1.setTextColorOut(Color.parseColor("#66000000"));
        wv2.setTextColorOut(Color.parseColor("#66000000"));
        wv3.setTextColorOut(Color.parseColor("#66000000"));

        // Changing the province rebuilds the city list, which resets cityIndex to 0 because
        // defaultCityCode is null here. It then rebuilds districts from the first city entry; the
        // district wheel may stay empty until an asynchronous reply arrives.
        wv1.setOnItemSelectedListener(index -> {
            proIndex = index;
            refreshCityList(provinceList.get(index).getCode(), defaultCityCode);
            if (Judge.p(cityList)) {
                handler.sendEmptyMessage(1);
                //根据市name和区code过滤区数据列表
                refreshDistrictList(cityList.get(0).getValue(), defaultDistrictCode);
                handler.sendEmptyMessage(2);
            }
        });

        // Districts are looked up by the city's value (name), not its code, because the district
        // cache and the request are keyed by that value.
        wv2.setOnItemSelectedListener(index -> {
            cityIndex = index;
            //切换市数据的时候，切换对应的区集合数据
            refreshDistrictList(cityList.get(index).getValue(), defaultDistrictCode);
            handler.sendEmptyMessage(2);
        });

        wv3.setOnItemSelectedListener(index -> {
            // Only records the index; the district wheel drives no other list.
            districtIndex = index;
        });

        wv1.setAdapter(new ArrayWheelAdapter(provinceStrList));
        wv2.setAdapter(new ArrayWheelAdapter(cityStrList));
        wv3.setAdapter(new ArrayWheelAdapter(districtStrList));

        tvReset = view.findViewById(R.id.tvReset);
        tvOk = view.findViewById(R.id.tvOk);

        // Reset clears the preselection codes and all three indexes, then rebuilds city and
        // district lists for the placeholder province before reporting code -1 with no data.
        tvReset.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            defaultProvinceCode = null;
            defaultCityCode = null;
            defaultDistrictCode = null;

            wv1.setCurrentItem(0);

            proIndex = 0;
            cityIndex = 0;
            districtIndex = 0;

            refreshCityList(provinceList.get(0).getCode(), defaultCityCode);
            if (Judge.p(cityList)) {
                handler.sendEmptyMessage(1);
                //根据市name和区code过滤区数据列表
                refreshDistrictList(cityList.get(0).getValue(), defaultDistrictCode);
                handler.sendEmptyMessage(2);
            }

            lsn.callback(-1, null);
        });

        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // All three wheels on their placeholder entries means nothing was chosen, so code 4 is
            // sent and the popup closes without validation.
            if (proIndex == 0 && cityIndex == 0 && districtIndex == 0) {
                lsn.callback(4, null);
                isOutClick = false;
                dismiss();
                return;
            }
            // Index 0 in each list is the "请选择" placeholder, so 0 here means the city or district
            // wheel was left unselected.
            if (cityIndex == 0) {
                ToastUtils.showToasts("请选择城市");
                return;
            }
            if (districtIndex == 0) {
                ToastUtils.showToasts("请选择区县");
                return;
            }
            // On success the list holds province, city and district in that order and goes out
            // with code -1.
            List<CityEntity> list = new ArrayList<>();
            if (proIndex == 0) {
                lsn.callback(-1, null);
            } else {
                list.add(provinceList.get(proIndex));
                list.add(cityList.get(cityIndex));
                list.add(districtList.get(districtIndex));

                lsn.callback(-1, list);
            }
            isOutClick = false;
            dismiss();
        });

        setOnDismissListener(() -> {
            // Resetting to true after every dismissal makes each explicit close suppress code 3
            // only once.
            if (isOutClick) {
                lsn.callback(3, null);
            }
            isOutClick = true;
        });
    }

    public void show(View anchor, int xOff, int yOff, String provinceCode, String cityCode, String districtCode, IndexObjectListener lsn) {
        // When Judge.n holds for the stored Province string, show returns without displaying the
        // popup or changing any state.
        if (Judge.n(SharePreferenceUtils.getString(mContext, "Province"))) {
            return;
        }
        this.defaultProvinceCode = provinceCode;
        this.defaultCityCode = cityCode;
        this.defaultDistrictCode = districtCode;
        this.lsn = lsn;
        // Handler messages are queued rather than run inline, so each wheel is rebound after show
        // finishes and reads whatever index the refresh recorded.
        refreshProvinceList(defaultProvinceCode);
        handler.sendEmptyMessage(0);

        //根据省code过滤市数据列表
        refreshCityList(provinceCode, defaultCityCode);
        handler.sendEmptyMessage(1);
        String cityValue = null;
        // Finds the default city's value so districts can be looked up by name; it keeps the last
        // match, and cityValue stays null when no code matches.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getCode().equals(cityCode)) {
                cityValue = cityList.get(i).getValue();
            }
        }

        //根据市name过滤区数据列表
        refreshDistrictList(cityValue, defaultDistrictCode);
        handler.sendEmptyMessage(2);

        // The asynchronous district callback captured its own defaultDistrictCode parameter, so
        // clearing the field here does not affect a pending reply's preselection.
        this.defaultProvinceCode = null;
        this.defaultCityCode = null;
        this.defaultDistrictCode = null;

        showAsDropDown(anchor, xOff, yOff);
        // Passes the same anchor and offsets to VdsAgent after the real showAsDropDown call.
        VdsAgent.showAsDropDown(this, anchor, xOff, yOff);
    }

    /**
     * Bound to the main looper so adapter changes run on the UI thread even when sent from a
     * network callback. What 0, 1 and 2 rebind the province, city and district wheels.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                wv1.setAdapter(new ArrayWheelAdapter(provinceStrList));
                wv1.setCurrentItem(proIndex);
            } else if (msg.what == 1) {
                wv2.setAdapter(new ArrayWheelAdapter(cityStrList));
                wv2.setCurrentItem(cityIndex);
            } else if (msg.what == 2) {
                wv3.setAdapter(new ArrayWheelAdapter(districtStrList));
                wv3.setCurrentItem(districtIndex);
            }
        }
    };

    /**
     * 刷新省数据列表
     */
    private void refreshProvinceList(String defaultProvinceCode) {
        // The index defaults to the placeholder; it changes only when a matching province code is
        // found below.
        proIndex = 0;
        // Provinces are parsed from the "Province" preference only while the in-memory list passes
        // Judge.n, so later calls reuse the same list and its placeholder.
        if (Judge.n(provinceList)) {
            provinceList.addAll(JsonUtil.getJsonList(SharePreferenceUtils.getString(mContext, "Province"), CityEntity.class, "data"));
            provinceStrList.addAll(KotlinMethodKt.getStrListFromCityList(provinceList));
            // The contains check keeps the placeholder from being inserted twice if the source
            // data already has it.
            if (!provinceStrList.contains("请选择")) {
                CityEntity pro = new CityEntity();
                pro.setLabel("请选择");
                pro.setCode("请选择");
                provinceList.add(0, pro);
                provinceStrList.add(0, "请选择");
            }
        }

        // A size above 1 means there is at least one real province besides the placeholder to
        // match against.
        if (provinceList.size() > 1 && Judge.p(defaultProvinceCode)) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).getCode().equals(defaultProvinceCode)) {
                    proIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * 刷新市数据集合
     */
    private void refreshCityList(String defaultProvinceCode, String defaultCityCode) {
        // Both lists are cleared on every call, and the index is reset so a stale city position
        // never outlives its list.
        cityIndex = 0;
        cityList.clear();
        cityStrList.clear();
        // The full city set is parsed once and kept; each call only filters it.
        if (Judge.n(cityAllList)) {
            cityAllList = JsonUtil.getJsonList(SharePreferenceUtils.getString(mContext, "City"), CityEntity.class, "data");
        }
        // Without city data the lists stay empty, with no placeholder, and the index stays 0.
        if (!Judge.p(cityAllList)) {
            return;
        }

        // Cities are kept when the province code derived from their own code equals the given one.
        // With no province code, only the placeholder is added.
        if (Judge.p(defaultProvinceCode)) {
            for (int i = 0; i < cityAllList.size(); i++) {
                if (getProvinceCodeFromCityCode(cityAllList.get(i).getCode()).equals(defaultProvinceCode)) {
                    cityList.add(cityAllList.get(i));
                }
            }
            cityStrList.addAll(KotlinMethodKt.getStrListFromCityList(cityList));
        }
        // The placeholder is added even when no city matched, so the wheel always has index 0
        // available.
        if (!cityStrList.contains("请选择")) {
            CityEntity pro = new CityEntity();
            pro.setLabel("请选择");
            pro.setCode("请选择");
            cityList.add(0, pro);
            cityStrList.add(0, "请选择");
        }

        if (Judge.p(defaultCityCode)) {
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getCode().equals(defaultCityCode)) {
                    cityIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * 刷新区数据集合，优先取缓存，缓存中没有时请求接口
     */
    private void refreshDistrictList(String defaultCityValue, String defaultDistrictCode) {
        // Each call resets the selection, and districts from the previous city are cleared right
        // away, even when the new data arrives later.
        districtIndex = 0;
        // Every refresh takes a new sequence number that replies compare against. For example,
        // picking city A (seq 5) then city B (seq 6) makes A's late reply see 5 != 6 and return,
        // so its districts never mix into B's list.
        final int seq = ++districtRequestSeq;
        districtList.clear();
        districtStrList.clear();
        // The persisted cache is read at most while the in-memory list passes Judge.n and the
        // "District" preference holds data.
        if (Judge.n(districtCacheList) && Judge.p(SharePreferenceUtils.getString(mContext, "District"))) {
            districtCacheList = JsonUtil.json2List(SharePreferenceUtils.getString(mContext, "District"), DistrictCacheEntity.class);
        }
        if (Judge.p(districtCacheList)) {
            // Only the first cache entry whose city value matches is used; its stored JSON is
            // parsed the same way as a fresh reply.
            if (Judge.p(defaultCityValue)) {
                for (int i = 0; i < districtCacheList.size(); i++) {
                    if (districtCacheList.get(i).getCityValue().equals(defaultCityValue)) {
                        //从缓存中取区数据
                        districtList.addAll(JsonUtil.getJsonList(districtCacheList.get(i).getDistrictListJson(),
                                CityEntity.class, "data"));
                        districtStrList.addAll(KotlinMethodKt.getStrListFromCityList(districtList));
                        break;
                    }
                }
            }
            // The placeholder and preselection happen here only on a cache hit. A miss falls
            // through to the network request, whose callback does the same work.
            if (Judge.p(districtList)) {
                if (!districtStrList.contains("请选择")) {
                    CityEntity pro = new CityEntity();
                    pro.setLabel("请选择");
                    pro.setCode("请选择");
                    districtList.add(0, pro);
                    districtStrList.add(0, "请选择");
                }

                // With no matching code the loop leaves districtIndex at 0, the placeholder.
                for (int i = 0; i < districtList.size(); i++) {
                    if (districtList.get(i).getCode().equals(defaultDistrictCode)) {
                        districtIndex = i;
                        break;
                    }
                }
            } else {
                // The reply arrives later, so this method returns with empty district lists; the
                // callback fills them and sends message 2 itself.
                impl.getDistrictList(defaultCityValue, tag, (o, s) -> {
                    if (seq != districtRequestSeq) return;
                    if (Judge.p(s)) {
                        List<CityEntity> list = JsonUtil.getJsonList((String) s, CityEntity.class, "data");
                        if (Judge.p(list)) {
                            districtList.addAll(list);
                            districtStrList.addAll(KotlinMethodKt.getStrListFromCityList(districtList));

                            // A successful reply is appended to the cache under the city value,
                            // and the whole cache is rewritten to the "District" preference so
                            // later calls skip the request.
                            districtCacheList.add(new DistrictCacheEntity(defaultCityValue, (String) s));
                            SharePreferenceUtils.setString(mContext, "District", JsonUtil.objectToJson(districtCacheList));
                        }
                        // The placeholder is inserted after the real entries are appended, so real
                        // districts start at index 1.
                        if (!districtStrList.contains("请选择")) {
                            CityEntity pro = new CityEntity();
                            pro.setLabel("请选择");
                            pro.setCode("请选择");
                            districtList.add(0, pro);
                            districtStrList.add(0, "请选择");
                        }

                        if (Judge.p(defaultDistrictCode)) {
                            for (int i = 0; i < districtList.size(); i++) {
                                if (districtList.get(i).getCode().equals(defaultDistrictCode)) {
                                    districtIndex = i;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A reply that fails the Judge.p check still yields a placeholder-only
                        // list, so the wheel is never left without entries.
                        if (!districtStrList.contains("请选择")) {
                            CityEntity pro = new CityEntity();
                            pro.setLabel("请选择");
                            pro.setCode("请选择");
                            districtList.add(0, pro);
                            districtStrList.add(0, "请选择");
                        }
                    }
                    // Rebinding happens for both successful and failed replies, unless the reply
                    // was stale and returned early.
                    handler.sendEmptyMessage(2);
                });
            }
        } else {
            // Used when the cache is empty; it repeats the cache-miss path, storing and persisting
            // the reply.
            impl.getDistrictList(defaultCityValue, tag, (o, s) -> {
                if (seq != districtRequestSeq) return;
                if (Judge.p(s)) {
                    List<CityEntity> list = JsonUtil.getJsonList((String) s, CityEntity.class, "data");
                    if (Judge.p(list)) {
                        districtList.addAll(list);
                        districtStrList.addAll(KotlinMethodKt.getStrListFromCityList(districtList));

                        districtCacheList.add(new DistrictCacheEntity(defaultCityValue, (String) s));
                        SharePreferenceUtils.setString(mContext, "District", JsonUtil.objectToJson(districtCacheList));
                    }
                    if (!districtStrList.contains("请选择")) {
                        CityEntity pro = new CityEntity();
                        pro.setLabel("请选择");
                        pro.setCode("请选择");
                        districtList.add(0, pro);
                        districtStrList.add(0, "请选择");
                    }

                    if (Judge.p(defaultDistrictCode)) {
                        for (int i = 0; i < districtList.size(); i++) {
                            if (districtList.get(i).getCode().equals(defaultDistrictCode)) {
                                districtIndex = i;
                                break;
                            }
                        }
                    }
                } else {
                    if (!districtStrList.contains("请选择")) {
                        CityEntity pro = new CityEntity();
                        pro.setLabel("请选择");
                        pro.setCode("请选择");
                        districtList.add(0, pro);
                        districtStrList.add(0, "请选择");
                    }
                }
                handler.sendEmptyMessage(2);
            });
        }
    }

    /**
     * 根据市code取省code
     */
    private String getProvinceCodeFromCityCode(String code) {
        // The province code is built from the first two characters of the city code followed by
        // four zeros; for example "110100" gives "110000".
        if (Judge.n(code)) return null;
        return code.substring(0, 2) + "0000";
    }

}
