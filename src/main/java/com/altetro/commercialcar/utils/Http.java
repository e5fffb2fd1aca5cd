/*
 * Sends the app's REST calls through OkHttpUtils and turns each outcome into callbacks, toasts, a
 * re-login prompt or an error report. Short overloads fill in defaults: id 0, toast mode 1, no
 * extra headers and 10000 ms timeouts. They end in one full method per verb, which stores the
 * caller activity in the shared referenceActivity, adds the stored bearer token for most verbs and
 * runs a MyStringCallback. Its validateReponse caches the body for processValidateResponse, and in
 * most methods onResponse and onError go on to processResponse and processError. UI work is queued
 * on a main-looper handler, which shows the login dialog and toasts and sends reports through the
 * plain StringCallback overloads.
 */
package com.altetro.commercialcar.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.altetro.commercialcar.R;
import com.altetro.commercialcar.activity.LoginPwdActivity;
import com.altetro.commercialcar.bean.ReportLogEvent;
import com.altetro.commercialcar.common.GlobalKt;
import com.altetro.commercialcar.listener.HttpCallback;
import com.altetro.commercialcar.widget.InfoDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.altetro.commercialcar.common.GlobalKt.getAppCtx;
import static com.altetro.commercialcar.common.GlobalKt.getSdf3;
import static com.altetro.commercialcar.utils.SharePreferenceUtils.getString;
import static com.altetro.commercialcar.utils.StringUtil.ifNul;

/**
 * http请求
 */
public class Http {
    /**
     * Message codes for the handler. WHAT_LOGIN opens the expired-session prompt, WHAT_SHOWTOAST
     * shows msg.obj as text, and WHAT_REPORT expects a ReportLogEvent in msg.obj and sends it to
     * two logging services.
     */
    private static final int WHAT_LOGIN = 0;// 需要登录
    private static final int WHAT_SHOWTOAST = 1;// 显示提示信息
    private static final int WHAT_REPORT = 2;// 上报错误日志
    /**
     * Holds the activity of the latest request that passed one, and each full request method
     * overwrites it. It is a raw WeakReference, so every read in the handler casts the referent to
     * Activity. The handler uses it for the dialog, the login intent and the report's package and
     * app names.
     */
    private static WeakReference referenceActivity;
    /**
     * Static so it outlives the message that created it: the confirm action and any later
     * WHAT_LOGIN message both read it.
     */
    private static InfoDialog loginInfoDialog;// 登录信息弹出框
    /**
     * Bound to the main looper, so handleMessage and every handler.post body run on the main
     * thread, whichever thread queued them. The processors below send their UI work here instead
     * of touching views directly.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Each case runs inside this try, so a failed cast or lookup while handling one
            // message is logged below and the main thread keeps running.
            try {
                switch (msg.what) {
                    case WHAT_LOGIN: {// 需要登录，请重新登录
                        // 判断activity是否还存在
                        if (Judge.n(referenceActivity) || Judge.n(referenceActivity.get())) {
                            return;
                        } else {
                            // A destroyed activity cannot host the dialog, so the message is
                            // dropped; the cast is needed because the reference is raw.
                            if (((Activity) referenceActivity.get()).isDestroyed()) {
                                return;
                            }
                        }

                        // 判断dialog是否已显示
                        if (Judge.p(loginInfoDialog)) {
                            // A prompt already on screen absorbs further WHAT_LOGIN messages.
                            // Several requests that all get 401 together therefore show one
                            // dialog, not a stack of them.
                            if (loginInfoDialog.isShowing()) {
                                return;
                            }
                        }
                        // 登录相关信息弹出框
                        loginInfoDialog = new InfoDialog((Activity) referenceActivity.get());
                        loginInfoDialog.show("很抱歉，当前页面已过期，请重新登录。",
                                "确定", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        // 关闭当前信息弹出框
                                        if (loginInfoDialog != null) {
                                            if (loginInfoDialog.isShowing()) {
                                                // The dialog is dismissed before leaving, so it is
                                                // not left attached to the activity that is about to
                                                // finish.
                                                loginInfoDialog.dismiss();
                                            }
                                        }
                                        // 跳转登录界面
                                        Intent it = new Intent((Activity) referenceActivity.get(), LoginPwdActivity.class);
                                        it.putExtra("tokenErr",true);
                                        ((Activity) referenceActivity.get()).startActivity(it);
                                        ((Activity) referenceActivity.get()).finish();
                                        return null;
                                    }
                                });
                    }
                    break;
                    case WHAT_SHOWTOAST: {// 显示提示信息
                        // String.valueOf turns a null msg.obj into the text "null". That is what
                        // appears when an exception without a message is toasted from
                        // processValidateResponse or processResponse.
                        ToastUtils.showToasts(String.valueOf(msg.obj));
                    }
                    break;
                    case WHAT_REPORT: {  // 上报错误日志
                        // If obj is not a ReportLogEvent, the cast throws, and the outer catch
                        // logs it and drops the report.
                        ReportLogEvent data = (ReportLogEvent) msg.obj;
                        // 参数不能为空
                        if (Judge.n(data)) {
                            // An event that fails the Judge.n check is dropped before any field is
                            // filled.
                            return;
                        }
                        // Device, app and user fields are added here at handling time rather than
                        // at request time, so the processors only have to supply url, type,
                        // params, code and body.
                        data.setPackageName(((Activity) referenceActivity.get()).getPackageName());
                        data.setAppName(((Activity) referenceActivity.get()).getString(R.string.app_name));
                        data.setAppClient("原生");
                        // Brand and model are joined by two spaces, the same format the second
                        // report uses for phoneModel.
                        data.setPhoneModel(Build.BRAND + "  " + Build.MODEL);
                        data.setPhoneOS("android");
                        data.setOsVersion(Build.VERSION.RELEASE);
                        // appVersion is a fixed string in this report, while the second report
                        // reads versionName from the activity through CommonUtil.GetVersion.
                        data.setAppVersion("1.0.1");
                        // User name and user id are read from shared preferences under the keys
                        // "phone" and "id".
                        data.setUserName(getString(getAppCtx(), "phone"));
                        data.setUserId(getString(getAppCtx(), "id"));
                        // The formatter comes from getSdf3, and the time marks when the main
                        // thread handles the message, not when the request failed.
                        data.setTimeStamp(getSdf3().format(new Date()));
                        data.setEnvironment("生产环境");
                        // The user's credentials stay out of the report: no token, and no password among the parameters
                        if (Judge.p(data.getRequestParams())) {
                            // requestParams holds the _param.toString() text written by the
                            // processors, so it parses back into a JSONObject. Both key spellings
                            // are removed before the event is logged or sent. A params string that
                            // is not JSON makes this throw, and the whole report is dropped by the
                            // outer catch.
                            JSONObject requestParams = new JSONObject(data.getRequestParams());
                            requestParams.remove("password");
                            requestParams.remove("passWord");
                            data.setRequestParams(requestParams.toString());
                        }


                        // Logged after the removal, so the log line shows the event without the
                        // password keys.
                        GlobalKt.log("Http", "[上报错误日志] " + data.toString());

                        // 上报到TC系统
                        JSONObject jsonObject = null;
                        try {
                            // The event goes through JsonUtil.objectToJson and is reparsed because
                            // the poster takes a JSONObject. If parsing fails, jsonObject stays
                            // null and the post below goes out without a body.
                            jsonObject = new JSONObject(JsonUtil.objectToJson(data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Goes through the token-free StringCallback overload. Both outcomes are
                        // only logged; nothing is retried or shown to the user.
                        Http.httpPostString("https://log-report.example/api/sendmsg", jsonObject, "tongcui错误日志上报", new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // e may be null, in which case a fixed placeholder text is logged
                                // instead of a message.
                                GlobalKt.log("Http", "[tongcui错误日志上报] onError: " + (e != null ? e.getMessage() : "异常信息为空"));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                GlobalKt.log("Http", "[tongcui错误日志上报] onResponse: " + response);
                            }
                        });

                        // 上报到app管理系统
                        Map<String, Object> mapParams = new HashMap<>();
                        // The version name comes from the tracked activity, cast from the raw
                        // reference like every other read here.
                        mapParams.put("versionName",CommonUtil.GetVersion((Activity) referenceActivity.get()));
                        mapParams.put("systemVersion","Android " + Build.VERSION.RELEASE);
                        mapParams.put("phoneModel",Build.BRAND + "  " + Build.MODEL);
                        mapParams.put("appClient",1);
                        mapParams.put("requestURL",data.getRequestUrl());
                        mapParams.put("requestParameter",data.getRequestParams());
                        mapParams.put("requestType",data.getRequestType());
                        // requestAt, responseDate and timeResponseStamp each format a new Date.
                        // All three mark handling time and can differ by a few milliseconds.
                        mapParams.put("requestAt",getSdf3().format(new Date()));
                        mapParams.put("requestToken","");
                        mapParams.put("responseParameter",data.getReturnData());
                        mapParams.put("responseCode",data.getReturnCode());
                        mapParams.put("responseDate",getSdf3().format(new Date()));
                        mapParams.put("userId","");
                        mapParams.put("loginName",getString(getAppCtx(), "phone"));
                        mapParams.put("userName",getString(getAppCtx(), "phone"));
                        mapParams.put("timeResponseStamp",getSdf3().format(new Date()));

                        JSONObject jsonParams = null;
                        JSONObject jsonHeaders = null;
                        try {
                            // Both objects are built in one try, so a failed map conversion leaves
                            // jsonParams and jsonHeaders null. The post then goes out without a
                            // body and without the AppKey header.
                            jsonParams = new JSONObject(JsonUtil.objectToJson(mapParams));
                            jsonHeaders = new JSONObject();
                            // AppKey is the only header on this report; the overload used below
                            // does not add the Bearer token.
                            jsonHeaders.put("AppKey", "YOUR_APP_KEY");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This header-taking StringCallback overload copies each header key onto
                        // the request before the JSON body is attached.
                        Http.httpPostString("https://app-api.example/app-api/v1/app/error-record", jsonParams, jsonHeaders, "app管理系统错误日志上报", new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                GlobalKt.log("Http", "[app管理系统错误日志上报] onError: " + (e != null ? e.getMessage() : "异常信息为空"));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                GlobalKt.log("Http", "[app管理系统错误日志上报] onResponse: " + response);
                            }
                        });

                    }
                    break;
                    default:
                }
            } catch (Exception e) {
                // Exceptions from the three cases end here and are logged with their message; a
                // null message is logged as "null".
                GlobalKt.log("Http", "Http handler 处理异常: " + e.getMessage());
            }
            // Reached only when no case returned early; the early returns in WHAT_LOGIN and
            // WHAT_REPORT skip it.
            super.handleMessage(msg);
        }
    };

    /**
     * get方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpGet(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // Uses id 0 and tType 1, so status and business errors are toasted. The next steps in the
        // chain add null headers and a 10 * 1000 ms timeout.
        httpGet(url, params, 0, tag, at, 1, cb);  //默认提示
    }

    /**
     * get方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpGet(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Same defaults with a caller-chosen id, which comes back in the HttpCallback calls, so
        // one callback can tell several requests apart.
        httpGet(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * post方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPostString(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // JSON-body POST with id 0 and toasts on; it resolves through the header overload to the
        // 10000 ms variant.
        httpPostString(url, params, 0, tag, at, 1, cb);  //默认提示
    }

    /**
     * post方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPostString(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Caller-chosen id, toasts on; headers stay null further down.
        httpPostString(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * post方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPost(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // Form-field POST with id 0 and toasts on.
        httpPost(url, params, 0, tag, at, 1, cb); //默认提示
    }

    /**
     * post方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPost(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Form-field POST with a caller id; the defaults are filled in the same way as for GET.
        httpPost(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * put方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPut(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // PUT with id 0 and toasts on. The PUT chain has no headers parameter, so only the stored
        // token is sent as a header.
        httpPut(url, params, 0, tag, at, 1, cb);  //默认提示
    }

    /**
     * put方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPut(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Caller id, toasts on; the next step adds the 10000 ms timeout.
        httpPut(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * delete方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpDelete(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // DELETE with id 0 and toasts on; params travel in a form body, not in the query string.
        httpDelete(url, params, 0, tag, at, 1, cb);  //默认提示
    }

    /**
     * delete方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpDelete(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Caller id variant of the DELETE shortcut.
        httpDelete(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * patch方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPatch(final String url, final JSONObject params, final String tag, final Activity at, final HttpCallback cb) {
        // PATCH with id 0 and toasts on; like DELETE, params become a form body.
        httpPatch(url, params, 0, tag, at, 1, cb);  //默认提示
    }

    /**
     * patch方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPatch(final String url, final JSONObject params, final int id, final String tag, final Activity at, final HttpCallback cb) {
        // Caller id variant of the PATCH shortcut.
        httpPatch(url, params, id, tag, at, 1, cb);  //默认提示
    }

    /**
     * get方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpGet(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Passes null headers, so the only header added is the stored token, if one is present.
        httpGet(url, params, null, id, tag, at, tType, cb);
    }

    /**
     * get方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param cb      回调
     */
    public static void httpGet(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // 10 * 1000 = 10000 ms, applied in the full method to the read, write and connect timeouts
        // separately.
        httpGet(url, params, headers, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * get方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpGet(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // The shared activity is replaced only when one is passed. A call without an activity
            // leaves the previous one in place for the login dialog and for reports.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // GetBuilder appends params to the query string; url, tag and id are set when the call is
        // built below.
        GetBuilder builder = OkHttpUtils.get();
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            // The token is read from shared preferences twice, once for the test and once for the
            // value, and sent as "Bearer " followed by the token.
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        // 若存在自定义请求头，则使用
        if (Judge.p(headers)) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Each header value goes through ifNul and then String.valueOf. A key whose
                    // get throws is logged and skipped, and the remaining keys are still added.
                    builder.addHeader(key, String.valueOf(ifNul(headers.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag + " httpGet ", "解析Header异常 " + url);
                }
            }
        }
        // Log tags join the caller's tag with the method name, so every line for one request can
        // be found under that tag.
        GlobalKt.log(tag + " httpGet ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        if (Judge.p(params)) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Every JSON value is sent as text through ifNul and String.valueOf. A key
                    // that throws is skipped, and its failure is logged with the url.
                    builder.addParams(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag + " httpGet ", "解析入参异常 " + url);
                }
            }
        }
        // The tag and id go into the library's request. The id is what the callbacks below receive
        // and pass on to cb.
        RequestCall requestCall = builder.url(url).tag(tag).id(id).build();
        // Set on this RequestCall only, so this request uses milTime in place of the client's own
        // timeouts.
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        // MyStringCallback keeps the body that validateReponse reads. processValidateResponse
        // needs it for 400 messages and for the report's return data.
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // super.onBefore runs even for a destroyed activity; only the forward to cb is
                // skipped.
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                // The library's own onAfter work always runs first; cb.onAfter is then held back
                // for a destroyed activity, just as onBefore is.
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // A null exception becomes a null message, which processError only logs. Other
                // messages are sorted by their text into a network-lost or timeout outcome.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // "Get" labels the request type in any business-error report that processResponse
                // sends.
                processResponse(response, url, "Get", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                // Returning false for a destroyed activity skips both reading the body and the
                // status check, so no toast, report or cb.onError is produced for it.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    // The body is read once here and cached in the callback. If the read fails,
                    // the cache keeps whatever it held and the status check still runs.
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result decides the rest: true lets the library go on to onResponse, and
                // false leaves the error already queued by processValidateResponse.
                return processValidateResponse(response, url, "Get", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * post方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpPostString(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Passes null headers, so only the stored token is added, if one is present.
        httpPostString(url, params, null, id, tag, at, tType, cb);
    }


    /**
     * post方法-json请求
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param cb      回调
     */
    public static void httpPostString(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // The 10 * 1000 ms default becomes each of the three timeouts of the call.
        httpPostString(url, params, headers, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * post方法-json请求
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpPostString(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Each call with an activity becomes the target of later login prompts and reports,
            // even if an earlier request is still running.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // PostStringBuilder sends one string body. Unlike the GET path, id, tag and url are set
        // here at the start of the chain.
        PostStringBuilder builder = OkHttpUtils.postString().id(id).tag(tag).url(url);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }

        // 若存在自定义请求头，则使用
        if (Judge.p(headers)) {
            // The caller's headers are added after the token. Values are turned into text the same
            // way as in httpGet.
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    builder.addHeader(key, String.valueOf(ifNul(headers.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag + " httpPostString ", "解析Header异常 " + url);
                }
            }
        }

        // Only the url and, when present, params are logged; headers are not.
        GlobalKt.log(tag + " httpPostString ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        // With params, the body is their JSON text with a UTF-8 JSON media type; without them, the
        // call is built with no content set.
        RequestCall requestCall = Judge.p(params)
                ? builder.content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                : builder.build();

        // Read, write and connect each get the full milTime, so a slow server can take up to
        // milTime for each phase.
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        // Same callback shape as httpGet; only the type label "Post" differs in what gets
        // reported.
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // The library's onBefore runs before the destroyed check, and only cb is spared.
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                // cb.onAfter follows the same destroyed-activity rule as cb.onBefore, so callers
                // never see one without the other for a live screen.
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // Transport failures arrive here with the exception message that processError
                // inspects.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // A 2xx body with a ret or resultCode error is still handed to cb after it has
                // been reported.
                processResponse(response, url, "Post", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                // No status check runs for a destroyed activity; false is returned at once.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    // The body has to be cached before processValidateResponse runs, because the
                    // 400 branch and the report both read it from scb.
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Passes this callback as scb, so processValidateResponse reads the body cached
                // just above.
                return processValidateResponse(response, url, "Post", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * post方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     id
     * @param tag    方法名称
     * @param at     验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpPost(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Passes null headers; the token remains the only default header.
        httpPost(url, params, null, id, tag, at, tType, cb);
    }

    /**
     * post方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param cb      回调
     */
    public static void httpPost(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Adds the 10000 ms default before reaching the full form POST.
        httpPost(url, params, headers, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * post方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param headers 请求header
     * @param id      id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpPost(final String url, final JSONObject params, final JSONObject headers, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Updates the shared activity only when one is passed.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // PostFormBuilder sends each param as a form field rather than as a JSON body.
        PostFormBuilder builder = OkHttpUtils.post().id(id).tag(tag).url(url);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            // Same token rule as for every verb: the header is added only when a stored token
            // exists.
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        // 若存在自定义请求头，则使用
        if (Judge.p(headers)) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Custom header values are turned into text in the same way as the form values
                    // below.
                    builder.addHeader(key, String.valueOf(ifNul(headers.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag + " httpPost ", "解析Header异常 " + url);
                }
            }
        }

        GlobalKt.log(tag + " httpPost ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        if (Judge.p(params)) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A key whose value throws is logged under the bare tag and left out of the
                    // form; the other keys are still sent.
                    builder.addParams(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag, " 解析入参异常 " + url);
                }
            }
        }

        // Built without extra setup, because url, id and tag were set when the builder was
        // created.
        RequestCall requestCall = builder.build();
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        // Status handling and reporting follow the same path as the JSON POST.
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // For a live activity, cb.onBefore fires once here before the request is sent.
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                // super.onAfter runs first, then cb hears the end of the request if its screen
                // still exists.
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // Transport errors and rejected responses are passed on to processError.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // "Post" labels this request in business-error reports, the same label the JSON
                // POST uses.
                processResponse(response, url, "Post", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                // Destroyed-activity short cut: no body is read and nothing is reported.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    // Cached for the 400 message and for the report's return data.
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Form params are reported as JSON text, since _param is the original JSONObject.
                return processValidateResponse(response, url, "Post", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * put方法-json请求
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     请求id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpPut(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Adds the 10 * 1000 ms default; there is no step that takes headers.
        httpPut(url, params, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * put方法-json请求
     *
     * @param url     请求url
     * @param params  请求参数
     * @param id      请求id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpPut(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Shared-activity update, as in the other verbs.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // OtherRequestBuilder carries the PUT method; url, id and tag are set up front.
        OtherRequestBuilder builder = OkHttpUtils.put().url(url).id(id).tag(tag);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        // Logged under the caller's tag with the method name, before the body is built.
        GlobalKt.log(tag + " httpPut ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        // PUT sends params as JSON text through RequestBody.create with a UTF-8 JSON media type;
        // without params, no request body is set on the builder.
        RequestCall requestCall = Judge.p(params)
                ? builder.requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())).build()
                : builder.build();

        // The same milTime applies to read, write and connect.
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        // Callback handling matches the other verbs, with "Put" as the report label.
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                // super.onAfter runs first, then cb.onAfter only while the activity is alive.
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // processError turns the exception text into the network-lost or timeout message.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // The body goes through processResponse, which reports ret and resultCode errors
                // and then hands the body to cb.
                processResponse(response, url, "Put", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                // Returns false before touching the body when the screen is gone.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    // The cached body feeds the 400 message and the report.
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // "Put" is the type label for status-error reports.
                return processValidateResponse(response, url, "Put", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * delete方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     请求id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpDelete(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Adds the 10000 ms default for DELETE.
        httpDelete(url, params, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * delete方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param id      请求id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpDelete(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Shared-activity update for DELETE.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // The DELETE builder gets url, id and tag at the start.
        OtherRequestBuilder builder = OkHttpUtils.delete().url(url).id(id).tag(tag);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        // Logged before the body is built, so the line appears even when a param fails below.
        GlobalKt.log(tag + " httpDelete ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        RequestCall requestCall;
        // With params, each key becomes a field of a FormBody, so the DELETE carries them in its
        // body rather than in the url.
        if (Judge.p(params)) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Values are turned into text through ifNul and String.valueOf; a key that
                    // throws is skipped and logged.
                    formBodyBuilder.add(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag, " 解析入参异常 " + url);
                }
            }
            // The form body replaces any default body of the DELETE builder.
            requestCall = builder.requestBody(formBodyBuilder.build()).build();
        } else {
            // Without params, the DELETE is built without a body being set.
            requestCall = builder.build();
        }

        // Each of the three timeouts gets milTime.
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        // Same callback flow as the other verbs, labelled "Delete".
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // Error text is classified by processError; a null exception leads only to a log
                // line.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // The DELETE response body passes through the same business-code checks.
                processResponse(response, url, "Delete", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // "Delete" labels any status-error report.
                return processValidateResponse(response, url, "Delete", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * patch方法-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     请求id
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpPatch(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, final HttpCallback cb) {
        // Adds the 10000 ms default for PATCH.
        httpPatch(url, params, id, tag, at, tType, 10 * 1000, cb);
    }

    /**
     * patch方法-form表单形式
     *
     * @param url     请求url
     * @param params  请求参数
     * @param id      请求id
     * @param tag     方法名称
     * @param at      若验证登录，请传入Activity
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param milTime 超时时长-毫秒
     * @param cb      回调
     */
    public static void httpPatch(final String url, final JSONObject params, final int id, final String tag, final Activity at, final int tType, long milTime, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Shared-activity update for PATCH.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // The PATCH builder gets url, id and tag up front.
        OtherRequestBuilder builder = OkHttpUtils.patch().url(url).id(id).tag(tag);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        GlobalKt.log(tag + " httpPatch ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
        }

        RequestCall requestCall;
        // PATCH, like DELETE, sends params as form fields in the body.
        if (Judge.p(params)) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    formBodyBuilder.add(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(tag, " 解析入参异常 " + url);
                }
            }
            // The FormBody becomes the PATCH request body.
            requestCall = builder.requestBody(formBodyBuilder.build()).build();
        } else {
            requestCall = builder.build();
        }

        // The timeouts are set after the body is chosen, and before execute.
        requestCall.readTimeOut(milTime);
        requestCall.writeTimeOut(milTime);
        requestCall.connTimeOut(milTime);
        requestCall.execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // Transport errors go to processError, as for the other verbs.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // The "Patch" label goes into business-error reports.
                processResponse(response, url, "Patch", params, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A status other than 200, 201 or 204 yields false after the toast, report and
                // cb.onError are queued.
                return processValidateResponse(response, url, "Patch", params, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * 上传文件-form表单形式
     *
     * @param url    请求url
     * @param params 请求参数
     * @param files  请求文件
     * @param tag    方法名称
     * @param at     若验证登录，请传入Activity
     * @param tType  是否需要toast提示  1-需要 2-不需要
     * @param cb     回调
     */
    public static void httpUpload(final String url, final Map<String, String> params, final Map<String, File> files, final String tag, final Activity at, final int tType, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // Uploads also update the shared activity used by the login prompt and reports.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // No id is set, so the callbacks carry the library's own id rather than a caller value.
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(tag);
        // 若存在token则放入header并使用
        if (Judge.p(getString(getAppCtx(), "token"))) {
            // The token header is added exactly as for the other verbs.
            builder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }

        GlobalKt.log(tag + " httpUpload ", url);
        if (params != null) {
            GlobalKt.log(tag + " 入参：", params.toString());
            // String params are added as form fields, and their Map.toString text is logged.
            builder.params(params);
        }

        if (files != null) {
            GlobalKt.log(tag + " 入参：", files.toString());
            // Every file in the map goes under the single form field name "files".
            builder.files("files", files);
        }

        // No timeouts are set here, so the client's own limits apply to uploads.
        builder.build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // super.onBefore runs first; cb.onBefore follows only for a live activity.
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // Upload failures get the same network-lost and timeout messages as other
                // requests.
                processError(Judge.p(e) ? e.getMessage() : null, id, tag, tType, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // params is null here, so upload reports carry an empty requestParams string.
                processResponse(response, url, "Post", null, id, tag, tType, cb);
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Status errors for uploads are reported without request params.
                return processValidateResponse(response, url, "Post", null, id, tag, tType, cb, this);
            }
        });
    }

    /**
     * get方法-不带token，不提示
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     请求id
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpGet(final String url, final JSONObject params, final int id, final Activity at, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // This GET variant sends no token, tag or timeouts; it still updates the shared
            // activity.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // The builder starts empty, and the url and id are added just before the call is built.
        GetBuilder builder = OkHttpUtils.get();
        // Logged under a blank tag, because this variant takes no tag.
        if (params != null) {
            GlobalKt.log(" 入参：", params.toString());
        }

        if (Judge.p(params)) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Query values are turned into text through ifNul and String.valueOf; a key
                    // that throws is skipped.
                    builder.addParams(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(" httpGet ", "解析入参异常 " + url);
                }
            }
        }
        // The call is built and executed in one chain, so the client's default timeouts apply.
        builder.url(url).id(id).build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // cb.onBefore still fires for a live activity.
                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Apart from the destroyed check, transport failures do nothing here: cb is not
                // told, and no toast appears.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A successful body is not passed to cb either. cb hears only onBefore, onAfter,
                // and the status errors from processValidateResponse.
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // tType 0 keeps status errors silent, and the literal "tag" is used as the log
                // tag.
                return processValidateResponse(response, url, "Get", params, id, "tag", 0, cb, this);
            }
        });
    }

    /**
     * post方法-form表单形式，不带token，不提示
     *
     * @param url    请求url
     * @param params 请求参数
     * @param id     请求id
     * @param at     若验证登录，请传入Activity
     * @param cb     回调
     */
    public static void httpPost(final String url, final JSONObject params, final int id, final Activity at, final HttpCallback cb) {

        // 保存上下文
        if (Judge.p(at)) {
            // This form POST also has no token, tag or timeouts.
            referenceActivity = new WeakReference<>(at);
        }
        // The callbacks skip this request's answer once its own activity is destroyed.
        final WeakReference<Activity> requestActivity = new WeakReference<>(at);

        // The builder gets only the url; the id argument is not passed to it.
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        if (Judge.p(params)) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Form values are turned into text through ifNul and String.valueOf; a key
                    // that throws is skipped and logged under "tag".
                    builder.addParams(key, String.valueOf(ifNul(params.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log("tag", " 解析入参异常 " + url);
                }
            }
        }
        // Executed with the library's default settings.
        builder.build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onBefore(id);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    cb.onAfter(id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                // tType 0: processError may still call cb.onError, but it shows no toast.
                processError(Judge.p(e) ? e.getMessage() : null, id, "tag", 0, cb);
            }

            @Override
            public void onResponse(String response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return;
                    }
                }

                if (Judge.p(cb)) {
                    // The raw body goes to cb on the main thread, without processResponse's ret,
                    // resultCode or success checks and without reports.
                    handler.post(() -> cb.onResponse(response, id));
                }
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                if (Judge.p(requestActivity.get())) {
                    if (requestActivity.get().isDestroyed()) {
                        return false;
                    }
                }

                // 返回服务器数据
                try {
                    setResponseBodyStr(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failing status is still reported and sent to cb.onError, without a toast.
                return processValidateResponse(response, url, "Post", params, id, "tag", 0, cb, this);
            }
        });
    }

    /**
     * 验证结果并返回
     *
     * @param response 返回结果
     * @param _url     请求url
     * @param _type    请求类型-Get/Post
     * @param _param   请求参数
     * @param _id      请求id
     * @param _tag     请求tag
     * @param tType    是否需要toast提示  1-需要 2-不需要
     * @param cb       回调
     * @param scb      保存了返回内容的请求回调
     * @return 是否成功
     */
    private static boolean processValidateResponse(Response response, String _url, String _type, JSONObject _param, int _id, String _tag, int tType, HttpCallback cb, MyStringCallback scb) {
        // errMsg stays null for any status code not listed below. Then no toast is shown, but the
        // report and cb.onError(null) are still sent.
        String errMsg = null; // 提示信息
        // The event is filled before the null check, so a null response returns false and nothing
        // is queued.
        ReportLogEvent rl = new ReportLogEvent();
        rl.setRequestUrl(_url);
        rl.setRequestType(_type);
        rl.setRequestParams(Judge.p(_param) ? _param.toString() : "");

        if (Judge.n(response)) {
            return false;
        }

        try {
            // 200, 201 and 204 count as success. Any other status, including other 2xx codes and
            // 3xx codes, falls through and returns false at the end.
            if (response.code() == 200 // 成功
                    || response.code() == 201
                    || response.code() == 204
            ) {
                return true;
            }


            // Each case only sets errMsg, except 401, which also queues the login prompt.
            switch (response.code()) {
                case 401: { // token过期,重新登录
                    // 401 both queues WHAT_LOGIN and goes on to the toast (for tType 1), the
                    // report and cb.onError.
                    handler.sendEmptyMessage(WHAT_LOGIN);
                    errMsg = "token过期";
                }
                break;
                case 404: { // 访问的内容不存在
                    errMsg = "很抱歉，您访问的内容不存在。";
                }
                break;
                case 408: { // 已超时，请刷新或重新打开页面。
                    errMsg = "已超时，请刷新或重新打开页面。";
                }
                break;
                case 429:
                {
                    errMsg = "操作过于频繁，请稍后再试。";
                }
                break;
                // The listed 5xx codes share one server-error message. Unlisted codes such as 508
                // go to default with errMsg null.
                case 500:
                case 501:
                case 502:
                case 503:
                case 504:
                case 505:
                case 506:
                case 507:
                case 509:
                case 510: {
                    errMsg = "服务器错误，请稍后重试。";
                }
                break;
                case 400: { // 如果是400错误，信息在response的body中
                    // For 400, the cached body becomes the message. A body of ["phone is
                    // required"] loses its brackets and quotes and is shown as phone is required.
                    // Brackets or quotes inside the text are removed as well.
                    errMsg = scb.getResponseBodyStr();
                    if (Judge.p(errMsg)) {
                        errMsg = errMsg
                                .replace("[", "")
                                .replace("]", "")
                                .replace("\"", "");
                    }
                }
                break;
                // The other listed 4xx codes share one generic retry-later message.
                case 402:
                case 403:
                case 405:
                case 406:
                case 407:
                case 409:
                case 410:
                case 411:
                case 412:
                case 413:
                case 414:
                case 415:
                case 416:
                case 417:
                case 418:
                case 421:
                case 422:
                case 423:
                case 424:
                case 425:
                case 426:
                case 449:
                case 451: {
                    errMsg = "发生错误，请稍后重试。";
                }
                break;
                default:
                    break;
            }

            // Toasts only when tType is 1. The documented 2 and the 0 used by the tag-less methods
            // stay silent.
            if (Judge.p(errMsg) && tType == 1) {
                Message msg = handler.obtainMessage();
                msg.what = WHAT_SHOWTOAST;
                msg.obj = errMsg;
                handler.sendMessage(msg);
            }

            // Logged for every non-success code, even when errMsg is null.
            GlobalKt.log(_tag, "报错 code：" + response.code() + "  errMsg:" + errMsg);

            // Each non-success status is reported, with the code as text (for example "503") and
            // the cached body as return data.
            rl.setReturnCode(response.code() + "");
            rl.setReturnData(scb.getResponseBodyStr());
            Message msg = handler.obtainMessage();
            msg.what = WHAT_REPORT;
            msg.obj = rl;
            handler.sendMessage(msg);
            // errMsg is copied to an effectively final local for the lambda. The handler runs
            // cb.onError after the toast and report messages queued above, because they were
            // queued first.
            String finalErrMsg = errMsg;
            handler.post(() -> {
                if (Judge.p(cb)) {
                    cb.onError(finalErrMsg, _id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            GlobalKt.log(_tag, "[processValidateResponse异常]：" + e.getMessage());
            // On an unexpected exception, the toast depends on cb being present rather than on
            // tType. cb.onError is not called on this path.
            if (Judge.p(cb)) {
                Message msg = handler.obtainMessage();
                msg.what = WHAT_SHOWTOAST;
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
            }
            return false;
        }

        // Every non-success path ends here with false.
        return false;
    }

    /**
     * 处理返回的结果
     *
     * @param response 返回结果
     * @param _url     请求url
     * @param _type    请求类型-get/post
     * @param _param   请求参数
     * @param _id      请求id
     * @param _tag     请求tag
     * @param tType    是否需要toast提示  1-需要 2-不需要
     * @param cb       回调
     */
    private static void processResponse(String response, String _url, String _type, JSONObject _param, int _id, String _tag, int tType, HttpCallback cb) {
        // A null or empty body skips parsing and is posted to cb unchanged.
        if (Judge.n(response) || response.length() == 0) {
            if (Judge.p(cb)) {
                handler.post(() -> cb.onResponse(response, _id));
            }
            return;
        }

        try {
            GlobalKt.log(_tag, "成功返回：" + response);
            // The body must be a JSON object for the business checks; any other text falls into
            // the JSONException branch.
            JSONObject result = new JSONObject(response);
            // 业务报错
            if (result.optInt("ret", -999) == -999) {  // 标识未获取到值

                // 采用resultCode
                if (Judge.p(result.optString("resultCode")) && !"200".equals(result.optString("resultCode"))) {
                    ReportLogEvent rl = new ReportLogEvent();
                    rl.setRequestUrl(_url);
                    rl.setRequestType(_type);
                    rl.setRequestParams(Judge.p(_param) ? _param.toString() : "");
                    GlobalKt.log(_tag, "业务报错：" + response);
                    rl.setReturnCode("200");
                    rl.setReturnData(response);

                    Message msg = handler.obtainMessage();
                    msg.what = WHAT_REPORT;
                    msg.obj = rl;
                    handler.sendMessage(msg);
                } else if (Judge.p(result.optBoolean("success")) && false == result.optBoolean("success")) {
                    ReportLogEvent rl = new ReportLogEvent();
                    rl.setRequestUrl(_url);
                    rl.setRequestType(_type);
                    rl.setRequestParams(Judge.p(_param) ? _param.toString() : "");
                    GlobalKt.log(_tag, "业务报错：" + response);
                    rl.setReturnCode("200");
                    rl.setReturnData(response);

                    Message msg = handler.obtainMessage();
                    msg.what = WHAT_REPORT;
                    msg.obj = rl;
                    handler.sendMessage(msg);
                }

            } else if (result.optInt("ret", -999) != 0) { // 采用ret
                ReportLogEvent rl = new ReportLogEvent();
                rl.setRequestUrl(_url);
                rl.setRequestType(_type);
                rl.setRequestParams(Judge.p(_param) ? _param.toString() : "");
                GlobalKt.log(_tag, "业务报错：" + response);
                rl.setReturnCode("200");
                rl.setReturnData(response);

                Message msg = handler.obtainMessage();
                msg.what = WHAT_REPORT;
                msg.obj = rl;
                handler.sendMessage(msg);
                // The toast uses the body's message field, and only a non-empty message is shown.
                if (tType == 1) {
                    if (Judge.p(result.optString("message"))) {
                        Message msgToast = handler.obtainMessage();
                        msgToast.what = WHAT_SHOWTOAST;
                        msgToast.obj = result.optString("message");
                        handler.sendMessage(msgToast);
                    }
                }
            }

            // Business errors never become onError. On every path through this try, cb receives
            // the body, so callers check ret, resultCode or success themselves.
            if (Judge.p(cb)) {
                handler.post(() -> cb.onResponse(response, _id));
            }

        } catch (JSONException e) {

            try {

                // A JSON array is also accepted and passed on without business checks.
                new JSONArray(response);

                if (Judge.p(cb)) {
                    handler.post(() -> cb.onResponse(response, _id));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                e.printStackTrace();
                GlobalKt.log(_tag, "[processResponse异常]：" + e.getMessage());
                // Text that is neither an object nor an array is logged with the object parser's
                // message.
                if (Judge.p(cb)) {
                    Message msg = handler.obtainMessage();
                    msg.what = WHAT_SHOWTOAST;
                    msg.obj = e.getMessage();
                    handler.sendMessage(msg);
                    // When cb exists, that message is toasted whatever tType is, and cb.onError is
                    // called directly rather than through the handler.
                    cb.onError(e.getMessage(), _id);
                }

            }
        }
    }

    /**
     * 处理异常信息
     *
     * @param error   异常信息
     * @param id      请求id
     * @param _tag    请求tag
     * @param tType   是否需要toast提示  1-需要 2-不需要
     * @param myHttpCallback 回调
     */
    protected static void processError(String error, int id, String _tag, int tType, HttpCallback myHttpCallback) {
        // When error is null, only this log line runs, and cb hears nothing.
        GlobalKt.log(_tag, "[onError]" + error);
        try {
            // 未连上服务器 (unknown host, refused, reset, SSL); an answer with an error code ("...code is : 503")
            // is handled by processValidateResponse
            if (Judge.p(error) && !error.contains("timeout") && !error.contains("code is")) {
                if (Judge.p(myHttpCallback)) {
                    // cb.onError runs directly on the calling thread, before the toast message is
                    // queued.
                    myHttpCallback.onError("网络出走了，稍后再试", id);
                }
                // The toast repeats the callback's message, and only when tType is 1.
                if (tType == 1) {
                    Message m = handler.obtainMessage();
                    m.what = WHAT_SHOWTOAST;
                    m.obj = "网络出走了，稍后再试";
                    handler.sendMessage(m);
                }
            } else if (Judge.p(error) && error.contains("timeout")) {
                if (Judge.p(myHttpCallback)) {
                    myHttpCallback.onError("连接超时，请稍后再试", id);
                }
                if (tType == 1) {
                    Message m = handler.obtainMessage();
                    m.what = WHAT_SHOWTOAST;
                    m.obj = "连接超时，请稍后再试";
                    handler.sendMessage(m);
                }
            }
        } catch (Exception e) {
            // Any exception thrown from cb.onError is caught and printed here, so it never reaches
            // the library.
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON string with no token, no timeouts and no activity checks. The caller's
     * StringCallback receives the library's callbacks unchanged.
     */
    public static void httpPostString(String url, JSONObject params, String sign, StringCallback stringCallback) {
        // Only the error reports post through here, to other services: the user's token is not sent to them
        PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(url).tag(sign);

        GlobalKt.log(sign + " httpPostString ", url);
        if (params != null) {
            GlobalKt.log(sign + " 入参：", params.toString());
        }


        // Same body rule as the main JSON POST: UTF-8 JSON content when params are present, and
        // nothing set otherwise.
        RequestCall requestCall = Judge.p(params)
                ? postStringBuilder.content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                : postStringBuilder.build();


        // No status handling or reporting from this class applies; the caller's StringCallback
        // decides what to do.
        requestCall.execute(stringCallback);
    }

    /**
     * Same as the overload above, plus caller headers, which the second report uses for its
     * AppKey.
     */
    public static void httpPostString(String url, JSONObject params, JSONObject headers, String sign, StringCallback stringCallback) {
        // Only the error reports post through here, to other services: the user's token is not sent to them
        PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(url).tag(sign);
        // 若存在自定义请求头，则使用
        if (Judge.p(headers)) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Header values are turned into text through ifNul and String.valueOf; a key
                    // that throws is logged and skipped.
                    postStringBuilder.addHeader(key, String.valueOf(ifNul(headers.get(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(sign + " httpPostString ", "解析Header异常 " + url);
                }
            }
        }

        GlobalKt.log(sign + " httpPostString ", url);
        if (params != null) {
            GlobalKt.log(sign + " 入参：", params.toString());
        }

        // The body is built the same way as in the overload without headers.
        RequestCall requestCall = Judge.p(params)
                ? postStringBuilder.content(params.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                : postStringBuilder.build();

        // Executed with the client's default timeouts.
        requestCall.execute(stringCallback);
    }

    /**
     * post方法-form表单
     */
    public static void httpPost(String url, JSONObject params, String sign, StringCallback stringCallback) {
        // A form POST for StringCallback callers. It adds the stored token but no custom headers,
        // timeouts or activity checks.
        PostFormBuilder postBuilder = OkHttpUtils.post().url(url).tag(sign);
        // Same token rule as the HttpCallback methods.
        if (Judge.p(getString(getAppCtx(), "token"))) {
            postBuilder.addHeader("Authorization", "Bearer " + getString(getAppCtx(), "token"));
        }
        GlobalKt.log(sign + " httpPost ", url);
        if (params != null) {
            GlobalKt.log(sign + " 入参：", params.toString());
        }

        if (Judge.p(params)) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Values go through String.valueOf alone, without ifNul, unlike the other form
                    // builders in this class.
                    postBuilder.addParams(key, String.valueOf(params.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    GlobalKt.log(sign, " 解析入参异常 " + url);
                }
            }
        }

        RequestCall requestCall;
        // No per-call timeouts are set, so the client defaults apply.
        requestCall = postBuilder.build();

        // The caller's StringCallback gets the library's raw results, with no toast, report or
        // login handling from this class.
        requestCall.execute(stringCallback);
    }
}
