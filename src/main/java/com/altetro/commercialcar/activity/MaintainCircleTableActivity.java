/*
 * Shows one vehicle model's maintenance schedule as a grid: one row per maintenance item and one
 * column per mileage point, with each cell marking whether that item falls due there.
 * setContentView fills the vehicle header from intent extras and fetches the schedule. The
 * response callback stores the mileage and month strings, builds the rows, then posts message
 * codes to handler. On code 1, handler calls listDistance to build the columns and attaches an
 * adapter that reads both lists.
 */
package com.altetro.commercialcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.adapter.SampleTableAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.PlanUpkeep;
import com.altetro.commercialcar.bean.UpPlanDate;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.ImageLoaderUtils;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.view.tableView.TableFixHeaders;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保养周期表页面
 */

public class MaintainCircleTableActivity extends BaseActivity {

    /**
     * Passed to Http.httpGet as the request tag.
     */
    private final String tag = MaintainCircleTableActivity.class.getSimpleName();

    ImageView ivBack;
    ImageView ivPlate;
    TextView tvPlateNumber;
    TextView tvPlateType;
    TextView tvSplit;
    LinearLayout llEmpty;

    private TableFixHeaders tableFixHeaders;
    private List<PlanUpkeep> mList;
    /**
     * Raw strings from the response's maintainVehicle object, which listDistance parses as longs.
     * mThirdBao and mThirdTime hold the cycle values after defaults, used only for the caption.
     */
    private String firstBao, fristTime, secondBao, secondTime, thirdBao, thirdTime, mThirdBao, mThirdTime, mAllThird;
    /**
     * Reused as scratch for every row and column built; the lists keep each instance.
     */
    private UpPlanDate upPlanDate;

    /**
     * Column headers: a mileage and month label, with datas holding the mileage itself.
     */
    private List<UpPlanDate> listDis = new ArrayList<>();

    /**
     * One row per maintenance item; datas holds that item's first-maintenance mileage, used as its
     * interval when cells are checked.
     */
    private List<UpPlanDate> mListd = new ArrayList<>();


    @Override
    protected void setContentView() {
        setView(R.layout.activity_maintain_circle_table);
        tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        Intent intent = getIntent();
        String carLogo = TextUtils.isEmpty(intent.getStringExtra("carBrandPicture")) ? "" : intent.getStringExtra("carBrandPicture").startsWith("http") ? intent.getStringExtra("carBrandPicture") : "http:" + intent.getStringExtra("carBrandPicture");
        ImageLoaderUtils.showImage(ivPlate, carLogo, R.mipmap.ic_msg_car_big, R.mipmap.ic_msg_car_big);
        tvPlateNumber.setText(TextUtils.isEmpty(intent.getStringExtra("plateNumber")) ? "" : intent.getStringExtra("plateNumber"));
        // Missing brand, series or model parts become empty strings, but both separating spaces
        // are still kept.
        tvPlateType.setText((TextUtils.isEmpty(intent.getStringExtra("carBrandName")) ? "" : intent.getStringExtra("carBrandName")) + " " + (TextUtils.isEmpty(intent.getStringExtra("carSeriesName")) ? "" : intent.getStringExtra("carSeriesName")) + " " + (TextUtils.isEmpty(intent.getStringExtra("carModelName")) ? "" : intent.getStringExtra("carModelName")));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The table starts visible; handler swaps it for the empty view on code 2.
        llEmpty.setVisibility(View.GONE);
        tableFixHeaders.setVisibility(View.VISIBLE);

        // A missing carModelId leaves an empty path segment in the URL.
        String url = String.format("https://vehicles-api.example/api/v1/vehicles/%s/maintain", TextUtils.isEmpty(intent.getStringExtra("carModelId")) ? "" : intent.getStringExtra("carModelId"));
        showProgressDialog();
        Http.httpGet(url, null, tag, mActivity, new HttpCallback() {
            @Override
            public void onError(String error, int code) {
                // Only the dialog is closed; no caption or empty view is set on failure.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int code) {
                // Stops once the activity is gone, since the handler would touch its views.
                if (isDestroyed()) {
                    return;
                }
                GlobalKt.logJson("APIMAINTENINFOBYID", response);
                // Code 1000 is sent before parsing, so the dialog closes even when parsing throws
                // below.
                handler.sendEmptyMessage(1000);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject maintainInfo = object.getJSONObject("maintainInfo");
                    JSONObject maintainVehicle = maintainInfo.getJSONObject("maintainVehicle");
                    firstBao = maintainVehicle.optString("firstMaintenMiles");
                    fristTime = maintainVehicle.optString("firstMaintenTime");
                    secondBao = maintainVehicle.optString("secondMaintenMiles");
                    secondTime = maintainVehicle.optString("secondMaintenTime");
                    thirdBao = maintainVehicle.optString("maintenCycleMiles");
                    thirdTime = maintainVehicle.optString("maintenCycleTime");
                    // A zero cycle mileage, or a cycle mileage where Judge.n is true together with
                    // a zero cycle time, falls back to 6000 and 6. These defaults feed only the
                    // caption; listDistance parses thirdBao and thirdTime as received.
                    if ("0".equals(thirdBao) || (Judge.n(thirdBao) && "0".equals(thirdTime))) {
                        mThirdBao = "6000";
                        mThirdTime = "6";
                    } else {
                        // Otherwise each value is set on its own: "0" where Judge.n is true (or,
                        // for the time, where it is "0"), else the received string.
                        if (Judge.n(thirdBao)) {
                            mThirdBao = "0";
                        } else if (thirdBao != null) {
                            mThirdBao = thirdBao;
                        }

                        if (Judge.n(thirdTime) || "0".equals(thirdTime)) {
                            mThirdTime = "0";
                        } else if (thirdTime != null) {
                            mThirdTime = thirdTime;
                        }
                    }
                    JSONArray maintainProjects = maintainInfo.getJSONArray("maintainProjects");
                    // With no items there are no rows, so code 2 shows the empty view and the
                    // columns are never built.
                    if (maintainProjects.length() == 0) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    mList = JsonUtil.json2List(maintainProjects.toString(), PlanUpkeep.class);
                    // List.sort exists only from API 24, so on older systems rows stay in response
                    // order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mList.sort(new Comparator<PlanUpkeep>() {
                            @Override
                            public int compare(PlanUpkeep o1, PlanUpkeep o2) {
                                return (Collator.getInstance(Locale.CHINESE)).compare(o1.getMaintenProjectName(), o2.getMaintenProjectName());
                            }
                        });
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        // A non-numeric mileage throws into the catch below, ending the loop with
                        // the rows built so far. Code 1 is then never sent, so no table is
                        // attached.
                        long firstMaintenMiles = Long.parseLong(mList.get(i).getFirstMaintenMiles());
                        upPlanDate = new UpPlanDate();
                        upPlanDate.setTitle(mList.get(i).getMaintenProjectName());
                        upPlanDate.setDatas(firstMaintenMiles);
                        mListd.add(upPlanDate);
                    }
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Codes: 1000 closes the progress dialog, 2 shows the empty view, 1 builds columns and
     * attaches the adapter. Every code but 1000 sets the interval caption first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                dismissProgressDialog();
                return;
            }
            tvSplit.setVisibility(View.VISIBLE);
            if ("null".equals(mThirdBao) || ("0".equals(mThirdBao) && !"null".equals(mThirdTime) && !"0".equals(mThirdTime))) {
                mAllThird = "保养间隔" + mThirdTime + getString(R.string.firstKeepMonth);
            }
            // Months are dropped only when the cycle time is "null" or "0" while the cycle mileage
            // is neither. Otherwise both appear, so the defaults give 6000 km and 6 months.
            if ("null".equals(mThirdTime) || ("0".equals(mThirdTime) && (!"null".equals(mThirdBao) && !"0".equals(mThirdBao)))) {
                mAllThird = "保养间隔" + mThirdBao + getString(R.string.km);
            } else {
                mAllThird = "保养间隔" + mThirdBao + getString(R.string.kmAnd) + mThirdTime + getString(R.string.zero_month);
            }
            tvSplit.setText(mAllThird);
            if (msg.what == 2) {
                llEmpty.setVisibility(View.VISIBLE);
                tableFixHeaders.setVisibility(View.GONE);
            }
            if (msg.what == 1) {
                llEmpty.setVisibility(View.GONE);
                tableFixHeaders.setVisibility(View.VISIBLE);
                // A code 2 sent from listDistance is queued and handled after this message, so it
                // hides the table attached below.
                listDistance();
                // Row or column index -1 stands for the header column or header row.
                class MyAdapter extends SampleTableAdapter {

                    public MyAdapter(Context context) {
                        super(context);
                    }

                    @Override
                    public int getRowCount() {
                        return mListd.size();
                    }

                    @Override
                    public int getColumnCount() {
                        return listDis.size();
                    }

                    @Override
                    public int getWidth(int column) {
                        // The header column of item names gets the wide width; every mileage
                        // column shares the short one.
                        if (column == -1) {
                            return getResources().getDimensionPixelSize(R.dimen.table_width_long);
                        }
                        return getResources().getDimensionPixelSize(R.dimen.table_width_short);
                    }

                    @Override
                    public int getHeight(int row) {
                        return getResources().getDimensionPixelSize(R.dimen.table_height);
                    }

                    @Override
                    public String getCellString(int row, int column) {
                        if (row == -1 && column == -1) {
                            return getString(R.string.keepproject);
                        } else if (row == -1 && column != -1) {
                            return listDis.get(column).getTitle();
                        } else if (row != -1 && column == -1) {
                            return mListd.get(row).getTitle();
                        } else if (column != -1 && row != -1 && row < mListd.size() + 0) {
                            // A cell is "yes" when the column mileage is a whole multiple of the
                            // item's interval: interval 5000 marks 10000 and 15000 but not 12000.
                            // A zero interval returns "no" before the modulo, which would
                            // otherwise throw ArithmeticException.
                            if (mListd.get(row).getDatas() != 0 && listDis.get(column).getDatas() % mListd.get(row).getDatas() == 0) {
                                return "yes";
                            } else {
                                return "no";
                            }
                        } else if (column == 1 && row == mListd.size() - 2) {
                            return getString(R.string.jg);
                        } else if (column == 1 && row == mListd.size() - 1) {
                            return getString(R.string.jg);
                        }
                        return null;
                    }

                    @Override
                    public int getLayoutResource(int row, int column) {
                        final int layoutResource;
                        // Each type from getItemViewType maps to its own layout; the default
                        // branch throws because no other type is produced.
                        switch (getItemViewType(row, column)) {
                            case 0:
                                layoutResource = R.layout.item_table_header;
                                break;
                            case 1:
                                layoutResource = R.layout.item_table1;
                                break;
                            case 2:
                                layoutResource = R.layout.item_table2;
                                break;
                            case 3:
                                layoutResource = R.layout.item_table3;
                                break;
                            default:
                                throw new RuntimeException("wtf?");

                        }
                        return layoutResource;
                    }

                    @Override
                    public int getCellImage(int row, int column) {
                        return 0;
                    }

                    @Override
                    public int getItemViewType(int row, int column) {
                        // Type 0 is the corner, 1 the item-name column, 2 the mileage header row,
                        // and 3 every body cell.
                        if (row == -1 && column == -1) {
                            return 0;
                        } else if (row >= 0 && column == -1) {
                            return 1;
                        } else if (row == -1 && column >= 0) {
                            return 2;
                        } else {
                            return 3;
                        }

                    }

                    @Override
                    public int getViewTypeCount() {
                        // Must equal the number of distinct types getItemViewType returns.
                        return 4;
                    }
                }
                MyAdapter adapter = new MyAdapter(MaintainCircleTableActivity.this);
                tableFixHeaders.setAdapter(adapter);
            }
        }
    };

    /**
     * This adds to listDis without clearing it, so each call appends another set of columns. If
     * any of the six fields is not a numeric string, the empty view is shown instead.
     */
    public List<UpPlanDate> listDistance() {
        long firstMaintenMiles, firstMaintenTime, secondMaintenMiles, secondMaintenTime, thirdMaintenMiles, thirdMaintenTime;
        // Long.parseLong throws NumberFormatException on null too, so fields the response never
        // set also land in the catch.
        try {
            firstMaintenMiles = Long.parseLong(firstBao); //首次保养公里
            firstMaintenTime = Long.parseLong(fristTime); //首次保养时间(月)
            secondMaintenMiles = Long.parseLong(secondBao); //第二次保养公里
            secondMaintenTime = Long.parseLong(secondTime); //第二次保养时间(月)
            thirdMaintenMiles = Long.parseLong(thirdBao); //保养周期公里
            thirdMaintenTime = Long.parseLong(thirdTime);  //保养周期时间(月)
        } catch (NumberFormatException e) {
            // The columns already in listDis are returned unchanged.
            handler.sendEmptyMessage(2);
            return listDis;
        }

        // The first column marks the first maintenance; its datas is the mileage tested against
        // each row's interval.
        UpPlanDate upPlanDateEnd = new UpPlanDate();
        upPlanDateEnd.setTitle(firstMaintenMiles + "KM" + "\n" + firstMaintenTime + "个月");
        upPlanDateEnd.setDatas(firstMaintenMiles);
        listDis.add(upPlanDateEnd);

        long cycles = 0;

        // A zero second mileage leaves only the first column and shows the empty view instead.
        if (secondMaintenMiles != 0) {
            // Example: second = 10000 km / 6 months and cycle = 5000 km / 3 months give columns
            // 10000KM 6个月, 15000KM 9个月, and so on up to 200000 km. Here cycles counts the
            // cycles added.
            for (long i = secondMaintenMiles; i <= 200000; i += thirdMaintenMiles, cycles++) {
                upPlanDate = new UpPlanDate();
                // From the second maintenance on, mileage grows by the cycle mileage and months by
                // the cycle time for each added column.
                upPlanDate.setTitle(i + "KM" + "\n" + ((secondMaintenTime) + (thirdMaintenTime) * cycles) + "个月");
                upPlanDate.setDatas(i);
                listDis.add(upPlanDate);
                //周期公里不为正数时只加一列,避免死循环
                if (thirdMaintenMiles <= 0) {
                    break;
                }
            }
        } else {

            handler.sendEmptyMessage(2);
        }
        return listDis;
    }
}
