/*
 * Drives a two-step screen for one private vehicle: a form that creates or updates it, then,
 * except in edit mode, a licence-photo step that authenticates it. setContentView reads the
 * operation and carUserId, and load fills the form and model when an id was given. onViewClicked
 * routes each tap by view id to the pickers, dialogs, save, delete, the camera or authenticate,
 * and onActivityResult records the chosen model or marks a photo as taken. After a successful
 * save, edit mode finishes, while other modes keep the returned id and switch to step 2 through
 * showAuthStep. The static helpers keepModel, putModel, modelText and text are shared with
 * NewCarActivity.
 */
package com.altetro.commercialcar.activity.carmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.CarModelActivity;
import com.altetro.commercialcar.base.BaseActivity;
import com.altetro.commercialcar.bean.DelCarEvent;
import com.altetro.commercialcar.bean.RefreshCCarDetailEvent;
import com.altetro.commercialcar.bean.carmanage.CarDataBean;
import com.altetro.commercialcar.bean.carmanage.NewCarSuccessEntity_C;
import com.altetro.commercialcar.bean.carmanage.RefreshCarListEvent_C;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.utils.GlideUtils;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.StringUtil;
import com.altetro.commercialcar.view.ClearEditText;
import com.altetro.commercialcar.widget.InfoDialog;

import java.io.File;
import java.util.Iterator;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A private driver's (roles 3/4) vehicle. Extras: operation = create | edit | auth, carUserId (edit,
 * auth) and position (edit: its row in CarManageCActivity). Step 1 is the form (plate, type, brand and
 * model, VIN, engine number); saving creates or updates the vehicle. After a create, and in auth mode,
 * step 2 follows: photos of both pages of the vehicle licence, then the vehicle is authenticated with
 * its VIN and engine number (跳过 leaves it unauthenticated).
 */
public class NewCarCActivity extends BaseActivity {
    private static final String TAG = NewCarCActivity.class.getSimpleName();
    /**
     * Base that load, save, authenticate and delete append detail/, create, update, authenticate
     * or delete/ to.
     */
    private static final String URL = "https://app-gateway.example/api/v2/UserVehicle/";
    /**
     * PHOTO_FRONT and PHOTO_BACK also select the photo file and the photos slot, not only the
     * answer in onActivityResult.
     */
    private static final int BRAND = 1;
    private static final int PHOTO_FRONT = 2;
    private static final int PHOTO_BACK = 3;
    /**
     * Indexed by custRelationType - 1.
     */
    private static final String[] TYPES = {"自有车辆", "挂靠车辆"};

    /**
     * Views of both steps. Step 1 is llNewCarC with shadowNewCarCBottom, step 2 is
     * llStep2Container with shadowCarAuthBottom, and showAuthStep swaps them.
     */
    ClearEditText cedNewCarCPlateNumber;
    EditText edNewCarCBrand;
    LinearLayout llNewCarCBrand;
    ClearEditText cedNewCarCFrameNumber;
    ImageView ivNewCarCFrameTips;
    ClearEditText cedNewCarCEngineNumber;
    ImageView ivNewCarCEngineTips;
    Button btnNewCarCCancel;
    Button btnNewCarCSave;
    ShadowLayout shadowNewCarCBottom;
    ImageView ivNewCarCBack;
    TextView tvNewCarCTitle;
    TextView tvNewCarCDel;
    RelativeLayout relNewCarCTop;
    LinearLayout llNewCarC;
    ImageView ivNewCarCBrand;
    LinearLayout llStep2Container;
    TextView tvReloadPositive;
    TextView tvReloadBack;
    TextView tvOcrPlatenum;
    TextView tvOcrEnginenum;
    Button btnCarAuthSkip;
    RelativeLayout rlAuthContainer;
    LinearLayout llNewCarCStep;
    ImageView ivCarpositive;
    LinearLayout llIvCarpositive;
    ImageView ivIvCarback;
    LinearLayout llCarback;
    LinearLayout llCarAuthTop;
    Button btnCarAuthSave;
    ShadowLayout shadowCarAuthBottom;
    TextView tvCarType;

    private String operation;
    private String carId;
    /**
     * The list row from the extra, -1 when absent; only delete reports it.
     */
    private int position;
    /**
     * Stays 1 until load or the type dialog changes it, and save sends it as it is.
     */
    private int custRelationType = 1;
    /** Brand, series and model the loaded vehicle has or CarModelActivity chose, sent with the form. */
    private final JSONObject model = new JSONObject();
    /**
     * Slot 0 is the front page and slot 1 the back; each is set only when the camera returns
     * RESULT_OK, and authenticate needs both.
     */
    private final boolean[] photos = new boolean[2];

    @Override
    protected void setContentView() {
        setView(R.layout.activity_new_car_c);
        operation = StringUtil.isEmpty(getIntent().getStringExtra("operation")) ? "create" : getIntent().getStringExtra("operation");
        // Null in create mode until the create answer supplies the new id; it keys load, update,
        // authenticate and delete.
        carId = getIntent().getStringExtra("carUserId");
        position = getIntent().getIntExtra("position", -1);
        boolean edit = "edit".equals(operation);
        tvNewCarCTitle.setText(edit ? "编辑车辆" : "auth".equals(operation) ? "车辆认证" : "新增车辆");
        tvNewCarCDel.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The step indicator is hidden in edit mode because edit never reaches step 2.
        llNewCarCStep.setVisibility(edit ? View.GONE : View.VISIBLE);
        tvCarType.setText(TYPES[0]);
        if (carId != null) {
            load();
        }
    }

    private void load() {
        Http.httpGet(URL + "detail/" + carId, null, TAG, mActivity, new Done() {
            @Override
            void done(String response) {
                // The vehicle sits under data in the detail answer.
                CarDataBean car = JsonUtil.getJsonObject(response, CarDataBean.class, "data");
                cedNewCarCPlateNumber.setText(car.getPlateNumber());
                cedNewCarCFrameNumber.setText(car.getVinNumber());
                cedNewCarCEngineNumber.setText(car.getEngineNumber());
                // Any type other than 2 becomes 1, which keeps the TYPES index within 0 and 1.
                custRelationType = car.getCustRelationType() == 2 ? 2 : 1;
                tvCarType.setText(TYPES[custRelationType - 1]);
                showBrand(car.getCarBrandName(), car.getCarSeriesName(), car.getCarModelName(), car.getCarBrandPicture());
                keepModel(model, car);
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_newCarC_back || id == R.id.btn_newCarC_cancel || id == R.id.btn_carAuth_skip) {
            finish();
        } else if (id == R.id.ed_newCarC_brand || id == R.id.ll_newCarC_brand) {
            startActivityForResult(new Intent(this, CarModelActivity.class), BRAND);
        } else if (id == R.id.tv_car_type) {
            new AlertDialog.Builder(this).setItems(TYPES, (dialog, which) -> {
                // Dialog index 0 stores type 1, index 1 type 2.
                custRelationType = which + 1;
                tvCarType.setText(TYPES[which]);
            }).show();
        } else if (id == R.id.iv_newCarC_frameTips) {
            new InfoDialog(this).show("车架号即行驶证上的“车辆识别代号”，共17位", "知道了", null);
        } else if (id == R.id.iv_newCarC_engineTips) {
            new InfoDialog(this).show("发动机号即行驶证上的“发动机号码”", "知道了", null);
        } else if (id == R.id.btn_newCarC_save) {
            save();
        } else if (id == R.id.tv_newCarC_del) {
            // delete runs only on confirm; the lambda returns Unit.INSTANCE for InfoDialog's
            // Kotlin callback.
            new InfoDialog(this).show("提示", "确定删除该车辆？", () -> {
                delete();
                return Unit.INSTANCE;
            }, null);
        } else if (id == R.id.iv_carpositive || id == R.id.ll_iv_carpositive || id == R.id.tv_reload_positive) {
            // The image, its frame and the reload text all open the camera for the same page.
            takePhoto(PHOTO_FRONT);
        } else if (id == R.id.iv_iv_carback || id == R.id.ll_carback || id == R.id.tv_reload_back) {
            takePhoto(PHOTO_BACK);
        } else if (id == R.id.btn_carAuth_save) {
            authenticate();
        }
    }

    private void save() {
        JSONObject body = new JSONObject();
        try {
            for (Iterator<String> keys = model.keys(); keys.hasNext(); ) {
                String key = keys.next();
                body.put(key, model.get(key));
            }
            // With carId null (create), put drops the key, so create sends no id.
            body.put("id", carId);
            body.put("plateNumber", text(cedNewCarCPlateNumber));
            body.put("vinNumber", text(cedNewCarCFrameNumber));
            body.put("engineNumber", text(cedNewCarCEngineNumber));
            body.put("custRelationType", custRelationType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Done saved = new Done() {
            @Override
            void done(String response) {
                EventBus.getDefault().post(new RefreshCarListEvent_C(-1));
                // Only edit finishes here. Create and auth read the id from the answer and
                // continue to step 2, so step 2 authenticates the vehicle just saved.
                if ("edit".equals(operation)) {
                    EventBus.getDefault().post(new RefreshCCarDetailEvent());
                    showToast("保存成功");
                    finish();
                    return;
                }
                carId = new Gson().fromJson(response, NewCarSuccessEntity_C.class).getData().getId();
                showAuthStep();
            }
        };
        // carId null means create (POST); a loaded or created id means update (PUT).
        if (carId == null) {
            Http.httpPostString(URL + "create", body, TAG, mActivity, saved);
        } else {
            Http.httpPut(URL + "update", body, TAG, mActivity, saved);
        }
    }

    private void showAuthStep() {
        llNewCarC.setVisibility(View.GONE);
        shadowNewCarCBottom.setVisibility(View.GONE);
        llStep2Container.setVisibility(View.VISIBLE);
        shadowCarAuthBottom.setVisibility(View.VISIBLE);
        tvNewCarCTitle.setText("车辆认证");
        // Step 2's summary reads the step 1 fields as they are at this moment.
        tvOcrPlatenum.setText("车牌号：" + text(cedNewCarCPlateNumber));
        tvOcrEnginenum.setText("发动机号：" + text(cedNewCarCEngineNumber));
    }

    private void takePhoto(int request) {
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes the picture to this path, and onActivityResult later shows it from the
        // same file.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, photo(request).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, request);
    }

    private File photo(int request) {
        // Fixed names in the app's files directory, so retaking a page replaces the earlier photo.
        return new File(getFilesDir(), request == PHOTO_FRONT ? "licence_front.jpg" : "licence_back.jpg");
    }

    /** Both licence pages must have been photographed; the VIN and engine number of step 1 are sent. */
    private void authenticate() {
        // For example, a front page alone gives the back-page prompt, and no photos at all gives
        // the front-page prompt.
        if (!photos[0] || !photos[1]) {
            showToast(photos[0] ? "请拍摄行驶证副页" : "请拍摄行驶证正页");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("id", carId);
            body.put("vinNumber", text(cedNewCarCFrameNumber));
            body.put("engineNumber", text(cedNewCarCEngineNumber));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut(URL + "authenticate", body, TAG, mActivity, new Done() {
            @Override
            void done(String response) {
                EventBus.getDefault().post(new RefreshCarListEvent_C(-1));
                EventBus.getDefault().post(new RefreshCCarDetailEvent());
                showToast("认证成功");
                finish();
            }
        });
    }

    private void delete() {
        Http.httpDelete(URL + "delete/" + carId, null, TAG, mActivity, new Done() {
            @Override
            void done(String response) {
                // Reports the row it was opened from, or -1.
                EventBus.getDefault().post(new RefreshCarListEvent_C(position));
                EventBus.getDefault().post(new DelCarEvent());
                showToast("删除成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is not checked for null because photo results come through the file; only the brand
        // branch reads data.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BRAND) {
            putModel(model, data);
            showBrand(data.getStringExtra("oneName"), data.getStringExtra("seriesName"), data.getStringExtra("thirdName"),
                    data.getStringExtra("carfirstIcon"));
        } else if (requestCode == PHOTO_FRONT || requestCode == PHOTO_BACK) {
            boolean front = requestCode == PHOTO_FRONT;
            // Front uses slot 0 and back uses slot 1, and the reload text appears so the page can
            // be retaken.
            photos[front ? 0 : 1] = true;
            (front ? ivCarpositive : ivIvCarback).setImageURI(Uri.fromFile(photo(requestCode)));
            (front ? tvReloadPositive : tvReloadBack).setVisibility(View.VISIBLE);
        }
    }

    private void showBrand(String brand, String series, String modelName, String picture) {
        edNewCarCBrand.setText(modelText(brand, series, modelName));
        // GlideUtils loads the brand picture into the icon with the carmoren mipmap passed for
        // both image arguments.
        GlideUtils.showImagePlace(this, picture, ivNewCarCBrand, R.mipmap.carmoren, R.mipmap.carmoren);
    }

    /** The brand, series and model the loaded vehicle has, sent again unless the user picks others. */
    static void keepModel(JSONObject target, CarDataBean car) {
        try {
            // All seven keys are written together, as in putModel, so the brand, series and model
            // always come from one source.
            target.put("carBrandId", car.getCarBrandId());
            target.put("carBrandName", car.getCarBrandName());
            target.put("carBrandPicture", car.getCarBrandPicture());
            target.put("carSeriesId", car.getCarSeriesId());
            target.put("carSeriesName", car.getCarSeriesName());
            target.put("carModelId", car.getCarModelId());
            target.put("carModelName", car.getCarModelName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The vehicle's fields from CarModelActivity's answer (brandId there is the model's id). */
    static void putModel(JSONObject target, Intent data) {
        try {
            target.put("carBrandId", data.getStringExtra("oneId"));
            target.put("carBrandName", data.getStringExtra("oneName"));
            target.put("carBrandPicture", data.getStringExtra("carfirstIcon"));
            target.put("carSeriesId", data.getStringExtra("seriesId"));
            target.put("carSeriesName", data.getStringExtra("seriesName"));
            target.put("carModelId", data.getStringExtra("brandId"));
            target.put("carModelName", data.getStringExtra("thirdName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static String modelText(String brand, String series, String modelName) {
        // For example, "A", "B" and "C" give "A B C"; trim removes leading and trailing spaces
        // from the joined string.
        return (StringUtil.ifEmp(brand) + " " + StringUtil.ifEmp(series) + " " + StringUtil.ifEmp(modelName)).trim();
    }

    static String text(TextView view) {
        // Trimmed text of any TextView; NewCarActivity imports it statically for its own fields.
        return view.getText().toString().trim();
    }

    /** Shows the progress dialog around a request and hands on answers with ret 0 while the screen lives. */
    private abstract class Done extends HttpCallback {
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
            // Needs no try block because done here declares no checked exception.
            if (!isDestroyed() && JsonUtil.getJsonCode(response, "ret") == 0) {
                done(response);
            }
        }

        abstract void done(String response);
    }
}
