/*
 * Two-level picker: a list of provinces, then the cities of the tapped province, with the pair
 * returned to the caller. setContentView waits for InterfaceImpl's province and city loaders
 * before showing provinces from the Province pref. show swaps the displayed list and sets
 * province, which is null at the province level; choose, back and onKeyDown all branch on that
 * field, so it also marks which level is showing. Cities are matched to a province by the first
 * two characters of its code.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.api.InterfaceImpl;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CityEntity;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * City of the user's profile, chosen for PersonalActivity: a province, then one of its cities (from
 * the region lists cached in the prefs Province and City, downloaded first when missing). Answers
 * result code 2 with extras provinceName and city ("" when the province has no city list).
 */
public class PersonalCityActivity extends BaseActivity {
    private static final String TAG = PersonalCityActivity.class.getSimpleName();
    private ListView listView;
    private TextView tvTitle;
    /**
     * Kept so back can redisplay the province level without parsing the pref again.
     */
    private List<CityEntity> provinces = new ArrayList<>();
    /**
     * The list on screen; item clicks index into it, so it must stay in step with the adapter's
     * labels.
     */
    private List<CityEntity> shown = new ArrayList<>();
    private CityEntity province;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_personal_city, true, R.id.rl_city_top);
        listView = (ListView) findViewById(R.id.lv_city);
        tvTitle = (TextView) findViewById(R.id.tv_city_title);
        findViewById(R.id.iv_city_back).setOnClickListener(v -> back());
        listView.setOnItemClickListener((parent, view, position, id) -> choose(shown.get(position)));
        // The city loader runs inside the province loader's callback, so provinces appear only
        // after both calls have reported back; the ok flags are not checked.
        InterfaceImpl.getInstance().getProvinceList(TAG, this, ok -> InterfaceImpl.getInstance().getCityList(TAG, this, ok2 -> {
            provinces = JsonUtil.getJsonList(SharePreferenceUtils.getString(mContext, "Province"), CityEntity.class, "data");
            show(null, provinces);
        }));
    }

    private void show(CityEntity pro, List<CityEntity> list) {
        province = pro;
        shown = list;
        // A null pro marks the province level.
        tvTitle.setText(pro == null ? "选择省份" : pro.getLabel());
        List<String> labels = new ArrayList<>();
        for (CityEntity c : list) labels.add(c.getLabel());
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_city, R.id.tv_name, labels));
    }

    private void choose(CityEntity item) {
        // At the city level a tap ends the picker with the current province and the tapped city.
        if (province != null) {
            done(province.getLabel(), item.getLabel());
            return;
        }
        // A city belongs to the province whose code shares its first two digits.
        List<CityEntity> cities = new ArrayList<>();
        for (CityEntity c : JsonUtil.getJsonList(SharePreferenceUtils.getString(this, "City"), CityEntity.class, "data")) {
            // Example: province code "110000" gives prefix "11", which matches city code "110100".
            // A province code needs at least two characters for substring(0, 2).
            if (c.getCode() != null && item.getCode() != null && c.getCode().startsWith(item.getCode().substring(0, 2))) cities.add(c);
        }
        if (cities.isEmpty()) {
            // A province without matching cities returns at once with an empty city.
            done(item.getLabel(), "");
        } else {
            show(item, cities);
        }
    }

    private void done(String provinceName, String city) {
        Intent intent = new Intent();
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("city", city);
        setResult(2, intent);
        finish();
    }

    private void back() {
        // At the city level back returns to the provinces instead of closing.
        if (province != null) {
            show(null, provinces);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule; at the province level the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && province != null) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
