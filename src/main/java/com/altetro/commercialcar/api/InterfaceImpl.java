/*
 * Builds requests for the user's message-switch settings and for lookup data (provinces, cities,
 * districts, vehicle types and goods source types), then hands them to Http.httpGet or
 * Http.httpPut. The message-switch methods add the user id saved under "id" and pass the caller's
 * HttpCallback straight through. The lookup methods wrap their own HttpCallback and turn the
 * outcome into a ResultListener boolean, or into an IndexObjectListener call for districts.
 * Province and city downloads first check the text already stored under "Province" and "City", and
 * skip the request when Judge.p accepts it.
 */
package com.altetro.commercialcar.api;

import android.app.Activity;

import com.altetro.commercialcar.bean.MsgSwitchSetBean;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.listener.IndexObjectListener;
import com.altetro.commercialcar.listener.ResultListener;
import com.altetro.commercialcar.utils.Http;
import com.altetro.commercialcar.utils.JsonUtil;
import com.altetro.commercialcar.utils.Judge;
import com.altetro.commercialcar.utils.SharePreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterfaceImpl {

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * class keeps no other state, so every caller gets identical behaviour.
     */
    public static InterfaceImpl getInstance()
    {
        if (instance == null)
        {
            instance = new InterfaceImpl();
        }
        return instance;
    }

    private static InterfaceImpl instance;

    /**
     * 加载消息开关列表
     */
    public void getMsgSwitchList(int configureType, final String tag, final Activity activity, final HttpCallback httpCallback) {
        // If a put throws, the exception is only printed and the GET still goes out with whatever
        // keys were already added.
        JSONObject params = new JSONObject();
        try {
            params.put("configureType", configureType);
            // The id is read through the application context from GlobalKt, so this works even
            // when the activity argument is null.
            params.put("userId", SharePreferenceUtils.getString(GlobalKt.getAppCtx(), "id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpGet("https://gateway.example/api/v1/User/quermessagesetting", params, tag, activity, httpCallback);
    }

    /**
     * 提交消息开关状态
     */
    public void putMsgSwitch(int configureType, MsgSwitchSetBean msgSwitchSetBean, final String tag, final Activity activity, final HttpCallback httpCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("configureType", configureType);
            params.put("userId", SharePreferenceUtils.getString(GlobalKt.getAppCtx(), "id"));
            // The bean becomes JSON text through JsonUtil, is re-parsed into a JSONObject, and is
            // sent as the only element of msgSettingInfo, giving a body like {configureType,
            // userId, msgSettingInfo:[{...bean fields...}]}.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject(JsonUtil.objectToJson(msgSwitchSetBean));
            jsonArray.put(jsonObject);
            params.put("msgSettingInfo", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.httpPut("https://gateway.example/api/v1/User/messagesetting", params, tag, activity, httpCallback);
    }

    /**
     * 下载省列表
     */
    public void getProvinceList(final String tag, final Activity activity, final ResultListener lsn) {
        // The cached list is read through the activity's context, so a null activity reaches
        // SharePreferenceUtils here.
        final String content = SharePreferenceUtils.getString(activity, "Province");

        // On this early return the listener reports true without any request, so callers cannot
        // tell a cache hit from a fresh download.
        if (Judge.p(content))
        {
            if (Judge.p(lsn)) lsn.onResult(true);
            return;
        }

        // Only onResponse writes the cache, so a failed request leaves the stored value unchanged
        // and the next call tries again.
        Http.httpGet("https://gateway.example/api/v1/district/select/1", null, tag, activity, new HttpCallback() {
            @Override
            public void onError(String error, int tag) {
                if (Judge.p(lsn)) lsn.onResult(false);
            }

            @Override
            public void onResponse(String response, int tag) {
                // The raw response text is stored unparsed; readers of "Province" must parse it
                // themselves.
                SharePreferenceUtils.setString(activity, "Province", response);
                if (Judge.p(lsn)) lsn.onResult(true);
            }
        });
    }

    /**
     * 下载市列表
     */
    public void getCityList(final String tag, final Activity activity, final ResultListener lsn) {
        String content = SharePreferenceUtils.getString(activity, "City");
        // Same cache-then-download flow as the province list, keyed on "City".
        if (Judge.p(content))
        {
            if (Judge.p(lsn)) lsn.onResult(true);
            return;
        }

        Http.httpGet("https://gateway.example/api/v1/district/select/2", null, tag, activity, new HttpCallback() {
            @Override
            public void onError(String error, int tag) {
                if (Judge.p(lsn)) lsn.onResult(false);
            }

            @Override
            public void onResponse(String response, int tag) {
                SharePreferenceUtils.setString(activity, "City", response);
                if (Judge.p(lsn)) lsn.onResult(true);
            }
        });
    }

    /**
     * 获取县
     */
    public void getDistrictList(String pid, String tag, IndexObjectListener lsn)
    {
        // No activity is passed, and the caller's tag gets a suffix appended before it reaches
        // Http.
        Http.httpGet("https://gateway.example/api/v1/district/query/" + pid, null, tag + " 获取区列表", null, new HttpCallback() {
            @Override
            public void onError(String error, int tag) {
                // Both outcomes use -1 as the first argument, so the listener tells failure apart
                // by the null second argument: error gives (-1, null), success gives (-1,
                // responseText).
                if (Judge.p(lsn)) lsn.callback(-1, null);
            }

            @Override
            public void onResponse(String response, int tag) {
                if (Judge.p(lsn))
                {
                    lsn.callback(-1, response);
                }
            }
        });
    }

    /**
     * 下载车型车长
     */
    public void getCarTypeLength(final String tag, final Activity activity, final ResultListener lsn) {
        // Unlike provinces and cities, there is no cache check: every call downloads again and
        // overwrites "CarTypeLength".
        Http.httpGet("https://gateway.example/api/v1/freights/vehicle-types/paging", null, tag, activity, new HttpCallback() {
            @Override
            public void onError(String error, int tag) {
                if (Judge.p(lsn)) lsn.onResult(false);
            }

            @Override
            public void onResponse(String response, int tag) {
                SharePreferenceUtils.setString(activity, "CarTypeLength", response);
                if (Judge.p(lsn)) lsn.onResult(true);
            }
        });
    }

    /**
     * 获取货源类型
     */
    public void getGoodsSourceTypeList(final String tag, final Activity activity, final ResultListener lsn) {
        // Also fetched on every call, and the stored "GoodsSourceType" value is replaced only on
        // success.
        Http.httpGet("https://gateway.example/api/v1/enum/GoodsSourceTypes", null, tag, activity, new HttpCallback() {
            @Override
            public void onError(String error, int tag) {
                if (Judge.p(lsn)) lsn.onResult(false);
            }

            @Override
            public void onResponse(String response, int tag) {
                SharePreferenceUtils.setString(activity, "GoodsSourceType", response);
                if (Judge.p(lsn)) lsn.onResult(true);
            }
        });
    }

}
