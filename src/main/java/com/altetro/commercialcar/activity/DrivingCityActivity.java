/*
 * Shows a fixed list of region and city names and hands the tapped name back to the calling screen
 * as its result, then closes. setContentView sets the layout, wires the back button, fills the
 * list and attaches the adapter, with the activity itself as the click listener. Back closes
 * without a result.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
 *城市选择页面
 */
public class DrivingCityActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Left package-private, not private, so the injector in the same package can assign it; null
     * after reset.
     */
    ListView listview_city;

    /**
     * Names in display order; a list position indexes this list directly.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setView(R.layout.activity_driving_city);


        // Finishing here sets no result, so the caller sees Android's default canceled result
        // rather than a city.
        findViewById(R.id.imgLeft).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                VdsAgent.onClick(this, view);
                DrivingCityActivity.this.finish();
            }
        });
        // Entries are appended in the order they appear on screen, so position 0 is the first name
        // added.
        list.add("北京");
        list.add("天津");
        list.add("上海");
        list.add("重庆");
        list.add("辽宁");
        list.add("吉林");
        list.add("黑龙江");
        list.add("河北");
        list.add("山西");
        list.add("陕西");
        list.add("山东");
        list.add("安徽");
        list.add("河南");
        list.add("湖北");
        list.add("湖南");
        list.add("江西");
        list.add("福建");
        list.add("云南");
        list.add("海南");
        list.add("四川");
        list.add("贵州");
        list.add("广东");
        list.add("甘肃");
        list.add("青海");
        list.add("西藏");
        list.add("新疆");
        list.add("广西");
        list.add("内蒙古");
        list.add("宁夏");
        list.add("湖州");
        list.add("嘉兴");
        list.add("杭州");
        list.add("绍兴");
        list.add("宁波");
        list.add("舟山");
        list.add("金华");
        list.add("衢州");
        list.add("丽水");
        list.add("台州");
        list.add("温州");
        list.add("徐州");
        list.add("连云港");
        list.add("宿迁");
        list.add("盐城");
        list.add("淮安");
        list.add("扬州");
        list.add("泰州");
        list.add("南通");
        list.add("镇江");
        list.add("南京");
        list.add("常州");
        list.add("无锡");
        list.add("苏州");

        // The adapter keeps this same list object, so the adapter and this field share one list.
        MyCityAdapter myCityAdapter = new MyCityAdapter(DrivingCityActivity.this,list);
        // listview_city must already hold the injected view here, or this call throws a
        // NullPointerException.
        listview_city.setAdapter(myCityAdapter);
        listview_city.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // getItem returns data.get(position); for example, position 2 yields the third name added.
        String item = (String) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,DrivingActivity.class);
        intent.putExtra("cityName",item);
        // Result code 1, not RESULT_OK, is what the caller must match; the name travels in the
        // "cityName" extra.
        setResult(1,intent);
        this.finish();
    }

    /**
     * 城市列表的适配器
     */
    class MyCityAdapter extends BaseAdapter {

        private List<String> data;

        private LayoutInflater mInflater;

        private Context mContext;

        MyCityAdapter(Context c, List<String> list) {
            mInflater = LayoutInflater.from(c);
            mContext = c;
            data = list;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused with its stored ViewHolder; only a new row inflates
            // item_city and looks up tv_name.
            View view = null;
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                view = mInflater.inflate(R.layout.item_city, null);
                vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            vh.tv_name.setText(data.get(position));
            return view;
        }

        /**
         * Caches the row's name view in the view tag so reused rows skip findViewById.
         */
        class ViewHolder {
            public TextView tv_name;
        }

    }
}
