/*
 * Shows a set of nearby-service category views and opens POIActivity with the chosen category's
 * keyword in the "name" extra. A single onClick handles every category and the back view, telling
 * them apart by view id. The coordinate-type switch made in setContentView and the restore in
 * onDestroy share mCoordType, so the two methods must stay paired.
 */
package com.altetro.commercialcar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.utils.CommonUtil;

/**
 * 周边服务
 */

public class NearByActivity extends BaseActivity {
    /**
     * Holds the SDK's global coordinate type as it was before this activity changed it; it stays
     * unset until setContentView runs.
     */
    private CoordType mCoordType;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_nearby);
        //检索期间使用BD09LL坐标，退出时恢复原坐标类型
        mCoordType = SDKInitializer.getCoordType();
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // tvTitle must already be bound by setView at this point, or this line throws.
        tvTitle.setText("周边服务");
    }

    /**
     * Bound by NearByActivity$$ViewInjector; the category views are never stored, only given
     * listeners.
     */
    TextView tvTitle;

    public void onClick(View view) {
        // One POIActivity intent serves every category case, and each case adds only its own
        // "name" keyword before starting it.
        Intent intent = new Intent(NearByActivity.this, POIActivity.class);
        // A tap that CommonUtil.isFastClick flags returns before any case runs, the back view
        // included.
        if (CommonUtil.isFastClick()){
            return;
        }
        // Example: a tap on tvAddOil puts "name" = "加油站" (gas station) and starts POIActivity
        // once; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.gotoLL:
                finish();
                break;
            case R.id.tvStopCar:
                intent.putExtra("name", "停车场");
                startActivity(intent);
                break;

            case R.id.tvAddOil:
                intent.putExtra("name", "加油站");
                startActivity(intent);
                break;
            case R.id.tvChongdian:
                intent.putExtra("name", "充电桩");
                startActivity(intent);
                break;
            case R.id.tvWashCar:
                intent.putExtra("name", "洗车");
                startActivity(intent);
                break;
            case R.id.tvMeishi:
                intent.putExtra("name", "美食");
                startActivity(intent);
                break;
            case R.id.tvJiudian:
                intent.putExtra("name", "酒店");
                startActivity(intent);
                break;
            case R.id.tvChaoshi:
                intent.putExtra("name", "超市");
                startActivity(intent);
                break;
            case R.id.tvYaodian:
                intent.putExtra("name", "药店");
                startActivity(intent);
                break;
            case R.id.tvYinhang:
                intent.putExtra("name", "银行");
                startActivity(intent);
                break;
            case R.id.tvJingdian:
                intent.putExtra("name", "景点");
                startActivity(intent);
                break;
            case R.id.tvKtv:
                intent.putExtra("name", "KTV");
                startActivity(intent);
                break;
            case R.id.tvAtm:
                intent.putExtra("name", "ATM");
                startActivity(intent);
                break;
            case R.id.tvDianying:
                intent.putExtra("name", "电影院");
                startActivity(intent);
                break;
            case R.id.tvMeifa:
                intent.putExtra("name", "美容美发");
                startActivity(intent);
                break;
            case R.id.tvGongjiao:
                intent.putExtra("name", "公交站");
                startActivity(intent);
                break;
            case R.id.tvDitie:
                intent.putExtra("name", "地铁站");
                startActivity(intent);
                break;
            case R.id.tvHuoche:
                intent.putExtra("name", "火车站");
                startActivity(intent);
                break;
            case R.id.tvFeiji:
                intent.putExtra("name", "机场");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // BaiduMapPoiSearch.finish and the coordinate restore run after super.onDestroy, so the
        // SDK keeps BD09LL until the base class has finished its teardown.
        super.onDestroy();
        BaiduMapPoiSearch.finish(this);
        SDKInitializer.setCoordType(mCoordType);
    }


}
