/*
 * Builds, loads and submits a fleet vehicle form whose header sits above an editable list of
 * device rows. setContentView reads the operation, wires the form and list, sets type 1 and,
 * outside create mode, calls load. load fills the form, the picked object and the device list,
 * then asks loadNames for display names. The pickers and the type dialog write into picked; save
 * merges picked with the typed fields and device rows into one body and posts or puts it, while
 * delete removes the vehicle by carId. Requests go through Done, and success is broadcast over
 * EventBus before the screen finishes.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarModelActivity;
import com.altetro.commercialcar.activity.cargroup.CarGroupListCheckActivity;
import com.altetro.commercialcar.adapter.NewCarAdapter;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.CarGroupDetailBean;
import com.altetro.commercialcar.bean.DelCarEvent;
import com.altetro.commercialcar.bean.DriverManagementBean;
import com.altetro.commercialcar.bean.RefreshBCarDetailEvent;
import com.altetro.commercialcar.bean.RefreshCarListEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.bean.carmanage.DeviceEntity;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.widget.InfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.altetro.commercialcar.activity.carmanage.NewCarCActivity.text;

/**
 * A fleet vehicle (role 1). Extras: operation = create | edit | auth, custId and carCustId (edit,
 * auth) and position (edit: its row in CarManageAdminActivity). The form (plate, type, brand and
 * model, VIN, engine number, group, driver) heads the list of the vehicle's devices, where a typed
 * device number is looked up on the keyboard's search action (NewCarAdapter). 保存 creates or updates
 * the vehicle, in auth mode authenticates it with the form's values; 删除 (edit) deletes it.
 */
public class NewCarActivity extends BaseActivity {
    private static final String TAG = NewCarActivity.class.getSimpleName();
    /**
     * Base that save and delete append create, update, authenticate or delete/<id> to.
     */
    private static final String URL = "https://gateway.example/api/v2/UserVehicle/";
    /**
     * Request codes that onActivityResult uses to tell which picker answered; they only need to
     * differ from one another.
     */
    private static final int BRAND = 1;
    private static final int GROUP = 2;
    private static final int DRIVER = 3;
    /**
     * Indexed by custRelationType - 1, so type 1 shows the first entry and type 2 the second.
     */
    private static final String[] TYPES = {"车队自有车辆", "挂靠车辆"};
    /**
     * Backs the rows below the form header, so the device at index i sits at adapter position i +
     * 1. Rows added by tvAddDevice start empty, and save sends nothing until each has a device
     * number.
     */
    private final List<DeviceEntity.DeviceListBean> devices = new ArrayList<>();
    /** What the loaded vehicle has or the pickers chose (type, brand and model, group, driver), sent with the form. */
    private final JSONObject picked = new JSONObject();
    private NewCarAdapter adapter;
    private TextView etPlate, etVin, etEngine, tvType, tvBrand, tvGroup, tvDriver;
    /**
     * create, edit or auth; a missing or empty extra is read as create.
     */
    private String operation;
    /**
     * Set only by load from the fetched vehicle, so it stays null in create mode, and that null is
     * how save chooses POST create over PUT.
     */
    private String carId;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_new_car);
        operation = StringUtil.isEmpty(getIntent().getStringExtra("operation")) ? "create" : getIntent().getStringExtra("operation");
        boolean edit = "edit".equals(operation);
        boolean auth = "auth".equals(operation);
        ((TextView) findViewById(R.id.tvTitle)).setText(edit ? "编辑车辆" : auth ? "车辆认证" : "添加车辆");
        findViewById(R.id.tvDel).setVisibility(edit ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
        // delete runs only from the dialog's confirm callback; the lambda returns Unit.INSTANCE
        // because InfoDialog takes a Kotlin function.
        findViewById(R.id.tvDel).setOnClickListener(v -> new InfoDialog(this).show("提示", "确定删除该车辆？", () -> {
            delete();
            return Unit.INSTANCE;
        }, null));

        // Inflated with no parent because the adapter places it as its header view.
        View form = LayoutInflater.from(this).inflate(R.layout.layout_new_car_form, null);
        etPlate = form.findViewById(R.id.etPlate);
        etVin = form.findViewById(R.id.etVin);
        etEngine = form.findViewById(R.id.etEngine);
        tvType = form.findViewById(R.id.tvType);
        tvBrand = form.findViewById(R.id.tvBrand);
        tvGroup = form.findViewById(R.id.tvGroup);
        tvDriver = form.findViewById(R.id.tvDriver);
        // Dialog index 0 becomes type 1 and index 1 type 2, matching setType's TYPES[type - 1].
        tvType.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(TYPES, (d, which) -> setType(which + 1)).show());
        tvBrand.setOnClickListener(v -> startActivityForResult(new Intent(this, CarModelActivity.class), BRAND));
        tvGroup.setOnClickListener(v -> startActivityForResult(new Intent(this, CarGroupListCheckActivity.class), GROUP));
        tvDriver.setOnClickListener(v -> startActivityForResult(new Intent(this, DriverCheckActivity.class), DRIVER));
        View addDevice = form.findViewById(R.id.tvAddDevice);
        // Auth mode hides adding devices; rows that load brings in are still listed.
        addDevice.setVisibility(auth ? View.GONE : View.VISIBLE);
        addDevice.setOnClickListener(v -> {
            devices.add(new DeviceEntity.DeviceListBean());
            // notifyDataSetChanged redraws the whole list, header included, since the new row is
            // appended at the end.
            adapter.notifyDataSetChanged();
        });

        RecyclerView rv = findViewById(R.id.rvNewCar);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewCarAdapter(this, devices, R.layout.item_new_car_device);
        adapter.addHeaderView(form);
        // The adapter reports adapter positions, which count the form above the devices.
        adapter.setViewClickListener((v, adapterPosition) -> {
            // Subtracts the header: a tap on the first device arrives as adapter position 1 and
            // removes devices.get(0).
            devices.remove(adapterPosition - 1);
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        // Runs before load so create mode defaults to type 1, and load can still override it with
        // the vehicle's own type.
        setType(1);
        if (!"create".equals(operation)) {
            load();
        }
    }

    private void setType(int type) {
        try {
            picked.put("custRelationType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvType.setText(TYPES[type - 1]);
    }

    /** The vehicle and its devices (devices already bound are shown read-only). */
    private void load() {
        JSONObject params = new JSONObject();
        try {
            // A missing extra puts null, which in org.json drops the key instead of sending a null
            // value.
            params.put("customerId", getIntent().getStringExtra("custId"));
            params.put("vehicleId", getIntent().getStringExtra("carCustId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/customer/queryVehicleForEnterprise", params, TAG, mActivity, new Done() {
            @Override
            void done(String response) throws JSONException {
                // Only the first element of data is used. A missing or empty array throws
                // JSONException, which Done catches, so the form stays empty and carId stays null,
                // which makes save return early.
                String item = new JSONObject(response).getJSONArray("data").getJSONObject(0).toString();
                CarDataBean car = JsonUtil.getJsonObject(item, CarDataBean.class, "vehicle");
                carId = car.getId();
                etPlate.setText(car.getPlateNumber());
                etVin.setText(car.getVinNumber());
                etEngine.setText(car.getEngineNumber());
                // Any type other than 2, including 0 for an absent value, is shown and sent as 1.
                setType(car.getCustRelationType() == 2 ? 2 : 1);
                tvBrand.setText(NewCarCActivity.modelText(car.getCarBrandName(), car.getCarSeriesName(), car.getCarModelName()));
                // The loaded brand, group and driver ids go into picked so that a save without new
                // picks sends them back unchanged.
                NewCarCActivity.keepModel(picked, car);
                picked.put("carGroupId", car.getCarGroupId());
                picked.put("driverUserCenterId", car.getDriverUserCenterId());
                loadNames(car);
                for (DeviceEntity.DeviceListBean device : JsonUtil.getJsonList(item, DeviceEntity.DeviceListBean.class, "devices")) {
                    device.setDataFromQuery(true);
                    devices.add(device);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The names of the vehicle's group and driver, which the vehicle carries only as ids. */
    private void loadNames(CarDataBean car) throws JSONException {
        // These requests use a plain HttpCallback, so no progress dialog is shown and no ret check
        // is made; a null bean or an empty list leaves the field blank.
        if (Judge.p(car.getCarGroupId())) {
            Http.httpGet("https://gateway.example/api/v2/vehicle/groupDetail/" + car.getCarGroupId(), null, TAG, mActivity, new HttpCallback() {
                @Override
                public void onResponse(String response, int id) {
                    CarGroupDetailBean group = JsonUtil.json2Bean(response, CarGroupDetailBean.class);
                    if (!isDestroyed() && group != null) {
                        tvGroup.setText(group.getGroupName());
                    }
                }
            });
        }
        if (Judge.p(car.getDriverUserCenterId())) {
            JSONObject params = new JSONObject();
            // Asks for the first page of ten users whose userCenterId equals the driver's id, and
            // the first match's name is shown.
            params.put("pageIndex", 1);
            params.put("pageSize", 10);
            params.put("filter.op", "and");
            params.put("filter.rules[0].field", "userCenterId");
            params.put("filter.rules[0].op", "eq");
            params.put("filter.rules[0].data", car.getDriverUserCenterId());
            Http.httpGet("https://gateway.example/api/v1/privilege/user/query", params, TAG, mActivity, new HttpCallback() {
                @Override
                public void onResponse(String response, int id) {
                    List<DriverManagementBean> drivers = JsonUtil.getJsonList(response, DriverManagementBean.class, "data");
                    if (!isDestroyed() && !drivers.isEmpty()) {
                        tvDriver.setText(drivers.get(0).getHaveName());
                    }
                }
            });
        }
    }

    private void save() {
        // Edit or auth before load has set carId (or after load failed) sends nothing at all.
        if (!"create".equals(operation) && carId == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // picked is copied first, so the typed fields and devices are added on top of the
            // picked ids and names.
            for (Iterator<String> keys = picked.keys(); keys.hasNext(); ) {
                String key = keys.next();
                body.put(key, picked.get(key));
            }
            // In create mode carId is null and put drops the key, so the body carries no id.
            body.put("id", carId);
            body.put("plateNumber", text(etPlate));
            body.put("vinNumber", text(etVin));
            body.put("engineNumber", text(etEngine));
            JSONArray list = new JSONArray();
            for (DeviceEntity.DeviceListBean device : devices) {
                // A single row without a number stops the whole save. For example, with two rows
                // where the second is empty, a toast shows and no request is made.
                if (StringUtil.isEmpty(device.getDeviceNumber())) {
                    showToast("请输入设备号并点击搜索");
                    return;
                }
                // A new row's null id is dropped the same way, so only rows fetched by load carry
                // an id.
                list.put(new JSONObject().put("id", device.getId()).put("deviceNumber", device.getDeviceNumber())
                        .put("simNumber", device.getSimNumber()).put("deviceTypeId", device.getDeviceTypeId())
                        .put("deviceTypeName", device.getDeviceTypeName()).put("materialType", device.getMaterialType()));
            }
            body.put("devices", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Done saved = new Done() {
            @Override
            void done(String response) {
                // Posts -1 rather than a row position; the detail refresh is sent only for an
                // existing vehicle.
                EventBus.getDefault().post(new RefreshCarListEvent(-1));
                if (carId != null) {
                    EventBus.getDefault().post(new RefreshBCarDetailEvent());
                }
                showToast("auth".equals(operation) ? "认证成功" : "保存成功");
                finish();
            }
        };
        // For example, operation auth with a loaded carId goes to PUT URL + authenticate, edit to
        // PUT URL + update, and create to POST URL + create.
        if (carId == null) {
            Http.httpPostString(URL + "create", body, TAG, mActivity, saved);
        } else {
            Http.httpPut(URL + ("auth".equals(operation) ? "authenticate" : "update"), body, TAG, mActivity, saved);
        }
    }

    private void delete() {
        // carId comes from load; the delete button is only visible in edit mode.
        Http.httpDelete(URL + "delete/" + carId, null, TAG, mActivity, new Done() {
            @Override
            void done(String response) {
                // Passes the list row from the position extra, or -1 when it is absent, unlike
                // save which always sends -1.
                EventBus.getDefault().post(new RefreshCarListEvent(getIntent().getIntExtra("position", -1)));
                EventBus.getDefault().post(new DelCarEvent());
                showToast("删除成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no Intent leaves picked and the form as they
        // were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == BRAND) {
                // putModel overwrites all seven brand, series and model keys, so no loaded value
                // is mixed with the new pick.
                NewCarCActivity.putModel(picked, data);
                tvBrand.setText(NewCarCActivity.modelText(data.getStringExtra("oneName"), data.getStringExtra("seriesName"),
                        data.getStringExtra("thirdName")));
            } else if (requestCode == GROUP) {
                picked.put("carGroupId", data.getStringExtra("carGroupId"));
                tvGroup.setText(data.getStringExtra("carGroupName"));
            } else if (requestCode == DRIVER) {
                picked.put("driverUserCenterId", data.getStringExtra("driverUserCenterId"));
                tvDriver.setText(data.getStringExtra("driverName") + " " + data.getStringExtra("driverTel"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Shows the progress dialog around a request and hands on answers with ret 0 while the screen lives. */
    private abstract class Done extends HttpCallback {
        @Override
        public void onBefore(int id) {
            // Paired with onAfter, so the progress dialog is shown while the request is in flight.
            showProgressDialog();
        }

        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // The isDestroyed check keeps answers that arrive after the user left from
                // touching views or posting events. A JSONException from getJsonCode or from done
                // is caught below and only printed.
                if (!isDestroyed() && JsonUtil.getJsonCode(response, "ret") == 0) {
                    done(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * May throw JSONException, so subclasses can parse without their own try block.
         */
        abstract void done(String response) throws JSONException;
    }
}
