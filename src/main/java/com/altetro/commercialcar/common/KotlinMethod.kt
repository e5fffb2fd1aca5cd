/*
 * Top-level helpers that format date, time and number strings, translate between comma-separated
 * project keys and semicolon-separated project names, and build query strings from JSON objects.
 * They also wrap several requests made through the http builder. Each builder sets a URL, method,
 * tag and owning Activity, then turns its success or fail callback into one listener call with
 * plain values. Several results are cached in SharePreferenceUtils, such as protocol text and the
 * car list, or compared with ids already stored there, such as the last-seen message ids. The
 * message checks only send a request once such an id is stored.
 */
package com.altetro.commercialcar.common

import android.app.Activity
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altetro.commercialcar.api.Interface
import com.altetro.commercialcar.bean.CheckVersionBean
import com.altetro.commercialcar.bean.CityEntity
import com.altetro.commercialcar.bean.MsgCarLiveRemindBean
import com.altetro.commercialcar.bean.MsgDeviceWarningBean
import com.altetro.commercialcar.bean.MsgFenceWarningBean
import com.altetro.commercialcar.bean.MsgServiceNotificationBean
import com.altetro.commercialcar.bean.ProtocolBean
import com.altetro.commercialcar.bean.carmanage.CarDataBean
import com.altetro.commercialcar.http.HttpMethod
import com.altetro.commercialcar.http.http
import com.altetro.commercialcar.utils.Judge
import com.altetro.commercialcar.utils.SharePreferenceUtils

import java.util.Calendar
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun getDateStr(time: String?): String {
    // Takes the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value yields "yyyy-MM-dd".
    // Shorter or null input gives an empty string.
    if (time.isNullOrEmpty() || time.length < 10) {
        return ""
    }
    return time.substring(0, 10)
}

fun getTimeStr(time: String?): String {
    // Unlike getDateStr, short input is returned unchanged here, and only null becomes "".
    if (time.isNullOrEmpty() || time.length < 16) {
        return time ?: ""
    }
    // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are "HH:mm".
    return time.substring(11, 16)
}

fun getDoubleNoDot(num: Double): String {
    val str = num.toString()
    // The ".0" is stripped only when it closes the string. 3.0 gives "3", while 3.05 stays as it
    // is, since lastIndexOf(".0") is 1 and not length - 2 = 2.
    if (str.lastIndexOf(".0") == str.length - 2) {
        return str.substring(0, str.length - 2)
    }
    return str
}

fun getRound(num: String?): Int {
    if (num.isNullOrEmpty()) {
        return 0
    }
    // Math.round on a Float rounds half toward positive infinity, so "2.5" gives 3 and "-2.5"
    // gives -2.
    return Math.round(num.toFloat())
}

fun getProjectNameFromKey(key: String?): String {
    if (key.isNullOrEmpty()) {
        return ""
    }
    // Output follows the order of the keys, not of Constant.maintainProject. Keys with no matching
    // entry are dropped, and a repeated key repeats its name. With entries [a,X] and [b,Y], "b,a"
    // gives "X;Y".
    val split = key.split(",")
    val sb = StringBuilder()
    split.indices.forEach { index ->
        Constant.maintainProject.forEach {
            if (it[0] == split[index]) {
                sb.append(it[1])
                sb.append(";")
            }
        }
    }
    val str = sb.toString()
    if (str.isEmpty()) {
        return ""
    }
    // Drops the trailing ";" added after the last name.
    return str.substring(0, str.length - 1)
}

/**
 * Inverse of getProjectNameFromKey. It matches on it[1] and emits it[0], swapping the separator
 * from ";" back to ",", so "X;Y" returns "a,b" for the same entries.
 */
fun getProjectKeyFromName(name: String?): String {
    if (name.isNullOrEmpty()) {
        return ""
    }
    val split = name.split(";")
    val sb = StringBuilder()
    split.indices.forEach { index ->
        Constant.maintainProject.forEach {
            if (it[1] == split[index]) {
                sb.append(it[0])
                sb.append(",")
            }
        }
    }
    if (sb.isNotEmpty()) {
        sb.deleteCharAt(sb.length - 1)
    }
    return sb.toString()
}

fun getSignFromHead(headJson: JSONObject): String {
    val sb = StringBuilder()
    // Pairs follow the iteration order of JSONObject.keys(), and values are written with their
    // toString form, so {a:1,b:"x"} gives "a=1&b=x".
    headJson.keys().forEach {
        sb.append("$it=${headJson[it]}&")
    }
    // Removes the trailing "&" left after the final pair.
    sb.deleteCharAt(sb.length - 1)
    return sb.toString()
}

fun suffixURL(url: String, headJson: JSONObject?): String {
    // An absent or empty object leaves the URL unchanged, so no bare "?" is appended.
    if (headJson == null || headJson.length() == 0) {
        return url
    }
    val sb = StringBuilder(url)
    // Keeps any query string already present: "path?x=1" with {a:1} becomes "path?x=1&a=1", and
    // "path" becomes "path?a=1".
    sb.append(if (url.contains("?")) "&" else "?")

    val sb2 = StringBuilder()
    headJson.keys().forEach {
        sb2.append("$it=${headJson[it]}&")
    }
    sb2.deleteCharAt(sb2.length - 1)
    sb.append(sb2.toString())
    return sb.toString()
}

fun getCacheCarList(): List<CarDataBean> {
    // A fresh list is returned each time, and it stays empty when nothing is stored under
    // "TagCarList".
    val list = ArrayList<CarDataBean>()
    val cache = SharePreferenceUtils.getString(appCtx, "TagCarList")
    if (cache != null) {
        list.addAll(Gson().fromJson<List<CarDataBean>>(cache, object : TypeToken<List<CarDataBean>>() {}.type))
    }
    return list
}

fun getStrListFromCityList(dataList: List<CityEntity>): List<String> {
    // Keeps the order and size of the input list.
    return dataList.map {
        it.label
    }
}

fun getMaintainCycle(carModelId: String?, tagName: String?, mActivity: Activity, listener: (Boolean, JSONObject?) -> Unit) {
    http {
        url = "https://app-gateway.example/api/v1/maintain/GetMaintainCycle"
        method = HttpMethod.GET
        tag = tagName
        atv = mActivity
        function = 0

        // The parameters go through paramsMap, not paramsJson as in the other GET helpers here. A
        // null carModelId is sent as an empty string.
        paramsMap = HashMap()
        paramsMap!!["carModelId"] = carModelId ?: ""
        paramsMap!!["channelType"] = 25

        success {
            try {
                // The whole response body is handed over as a JSONObject. A body that cannot be
                // parsed is reported exactly like a network failure.
                listener.invoke(true, JSONObject(it))
            } catch (e: Exception) {
                listener.invoke(false, null)
            }
        }

        fail {
            listener.invoke(false, null)
        }
    }
}

fun getProtocols(tagName: String?, mActivity: Activity, listener: (Boolean, List<ProtocolBean>?) -> Unit) {
    http {
        url = Interface.Protocols
        method = HttpMethod.GET
        tag = tagName
        atv = mActivity

        success {
            try {
                val json = JSONObject(it)
                // The listener gets true only when "success" is true and "data" is an array that
                // Gson can read. Any parse problem is printed and reported as false with a null
                // list.
                if (json.getBoolean("success")) {
                    val gsonString = json.getJSONArray("data").toString()
                    val protocols = Gson().fromJson<List<ProtocolBean>>(gsonString, object : TypeToken<List<ProtocolBean>>() {}.type)
                    listener.invoke(true, protocols)
                } else {
                    listener.invoke(false, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener.invoke(false, null)
            }
        }

        fail {
            listener.invoke(false, null)
        }
    }
}

fun cacheProtocols(mActivity: Activity, listener: () -> Unit) {
    // The listener is called once on each handled path, whether or not anything was cached, so
    // callers can continue regardless of the outcome.
    getProtocols("getProtocols", mActivity) { success, protocols ->
        if (success) {
            try {
                protocols!!.forEach {
                    // Entries with an empty contentDesc are skipped, which keeps any value cached
                    // earlier under that key. A later entry with the same commonType overwrites an
                    // earlier one.
                    if (it != null && !TextUtils.isEmpty(it.contentDesc)) {
                        if ("5" == it.commonType) {
                            // protocol 5 is stored as a fixed text, not the server content
                            SharePreferenceUtils.setString(appCtx, "protocol5", "<p><span>欢迎使用商车智行软件及服务！为保护您的个人信息和隐私保护：</span></p>" +
                                    "<p><span>1.我们将收集手机号以保证功能的章程使用。</span></p>" +
                                    "<p><span>2.设备信息、GPS、摄像头、相册等敏感权限不会默认开启，只有经过明示授权才会为实现功能时使用。</span></p>")
                        } else if ("4" == it.commonType) {
                            SharePreferenceUtils.setString(appCtx, "protocol4", it.contentDesc)
                        } else if ("3" == it.commonType) {
                            SharePreferenceUtils.setString(appCtx, "protocol3", it.contentDesc)
                        }
                    }
                }
                listener.invoke()
            } catch (e: JSONException) {
                listener.invoke()
            }
        } else {
            listener.invoke()
        }
    }
}

fun getFirstDeviceWarning(mActivity: Activity, lsn: ((Boolean) -> Unit)?) {
    // No request is made until a SafeId is stored. The check compares the newest warning against
    // that stored id, so the result depends on the id saved elsewhere.
    if (Judge.n(SharePreferenceUtils.getString(appCtx, "SafeId", ""))) {
        lsn?.invoke(false)
    } else {
        http {
            url = "https://app-gateway.example/api/v1/warningforapp/GetWarningList"
            method = HttpMethod.GET
            tag = "KotlinMethod getFirstDeviceWarning"
            atv = mActivity
            function = 0

            paramsJson = JSONObject()
            paramsJson!!.put("pageIndex", 1)
            // A page size of 1 fetches only the newest entry, which is all the id comparison
            // needs.
            paramsJson!!.put("pageSize", 1)
            paramsJson!!.put("userId", SharePreferenceUtils.getString(appCtx, "id"))

            success {
                try {
                    val json = JSONObject(it)
                    var hasNew = false
                    if (json.has("data")) {
                        val gsonString = json.getJSONArray("data").toString()
                        val list = Gson().fromJson<List<MsgDeviceWarningBean>>(gsonString, object : TypeToken<List<MsgDeviceWarningBean>>() {}.type)
                        if (Judge.p(list)) {
                            // Any difference from the stored id counts as new, including an older
                            // id. A missing "data" key or an empty list leaves hasNew false.
                            hasNew = list[0].id != SharePreferenceUtils.getString(appCtx, "SafeId", "")
                        }
                    }
                    lsn?.invoke(hasNew)
                } catch (e: JSONException) {
                    lsn?.invoke(false)
                }
            }

            fail {
                lsn?.invoke(false)
            }
        }
    }
}

fun getFirstFenceWarning(mActivity: Activity, lsn: ((Boolean) -> Unit)?) {
    // Same flow as getFirstDeviceWarning, keyed on the stored FenceId and the fence list endpoint.
    if (Judge.n(SharePreferenceUtils.getString(appCtx, "FenceId", ""))) {
        lsn?.invoke(false)
    } else {
        http {
            url = "https://app-gateway.example/api/v1/warningforapp/GetFenceList"
            method = HttpMethod.GET
            tag = "KotlinMethod getFirstFenceWarning"
            atv = mActivity
            function = 0

            paramsJson = JSONObject()
            paramsJson!!.put("pageIndex", 1)
            paramsJson!!.put("pageSize", 1)
            paramsJson!!.put("userId", SharePreferenceUtils.getString(appCtx, "id"))

            success {
                try {
                    val json = JSONObject(it)
                    var hasNew = false
                    if (json.has("data")) {
                        val gsonString = json.getJSONArray("data").toString()
                        val list = Gson().fromJson<List<MsgFenceWarningBean>>(gsonString, object : TypeToken<List<MsgFenceWarningBean>>() {}.type)
                        if (Judge.p(list)) {
                            hasNew = list[0].id != SharePreferenceUtils.getString(appCtx, "FenceId", "")
                        }
                    }
                    lsn?.invoke(hasNew)
                } catch (e: JSONException) {
                    lsn?.invoke(false)
                }
            }

            fail {
                lsn?.invoke(false)
            }
        }
    }
}

fun getFirstServiceNotification(mActivity: Activity, lsn: ((Boolean) -> Unit)?) {
    // Same last-seen-id check keyed on ServiceId. This one is a POST whose body carries a filter
    // object instead of a userId.
    if (Judge.n(SharePreferenceUtils.getString(appCtx, "ServiceId", ""))) {
        lsn?.invoke(false)
    } else {
        http {
            url = "https://app-gateway.example/api/v1/content/messageStatistics/MessageLogList"
            method = HttpMethod.POST
            tag = "KotlinMethod getFirstServiceNotification"
            atv = mActivity
            function = 0

            this.paramsJson = JSONObject()

            val filterJson = JSONObject()
            filterJson.put("op", "and")
            val rulesArray = JSONArray()

            val rule1 = JSONObject()
            rule1.put("field", "MessageChannel")
            rule1.put("op", "eq")
            rule1.put("data", "15")

            val rule2 = JSONObject()
            rule2.put("field", "ReceiverChannelName")
            rule2.put("op", "eq")
            // Limits results to messages whose receiver equals the phone number stored under
            // "phone".
            rule2.put("data", SharePreferenceUtils.getString(appCtx, "phone"))

            val rule3 = JSONObject()
            rule3.put("field", "createdAt")
            rule3.put("op", "bt")
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Calendar.add rolls back across year ends and clamps the day, so the "bt" range runs
            // from three months before today at 00:00:00 to today at 23:59:59, with both dates
            // formatted by sdf.
            calendar.add(Calendar.MONTH, -3)
            val datas = JSONArray()
            datas.put("${sdf.format(calendar.time)} 00:00:00")
            datas.put("${sdf.format(Date())} 23:59:59")
            rule3.put("datas", datas)

            rulesArray.put(rule1)
            rulesArray.put(rule2)
            rulesArray.put(rule3)
            filterJson.put("rules", rulesArray)
            this.paramsJson!!.put("filter", filterJson)
            this.paramsJson!!.put("pageIndex", 1)
            this.paramsJson!!.put("pageSize", 1)

            success {
                try {
                    val json = JSONObject(it)
                    var hasNew = false
                    if (json.has("data")) {
                        val gsonString = json.getJSONArray("data").toString()
                        val list = Gson().fromJson<List<MsgServiceNotificationBean>>(gsonString, object : TypeToken<List<MsgServiceNotificationBean>>() {}.type)
                        if (Judge.p(list)) {
                            hasNew = list[0].id != SharePreferenceUtils.getString(appCtx, "ServiceId", "")
                        }
                    }
                    lsn?.invoke(hasNew)
                } catch (e: JSONException) {
                    lsn?.invoke(false)
                }
            }

            fail {
                lsn?.invoke(false)
            }
        }
    }
}

fun getFirstCarLiveWarning(mActivity: Activity, lsn: ((Boolean) -> Unit)?) {
    // Same last-seen-id check keyed on CarLiveId, using the v2 user message query.
    if (Judge.n(SharePreferenceUtils.getString(appCtx, "CarLiveId", ""))) {
        lsn?.invoke(false)
    } else {
        http {
            url = "https://app-gateway.example/api/v2/User/querymsg"
            method = HttpMethod.GET
            tag = "KotlinMethod getFirstCarLiveWarning"
            atv = mActivity
            function = 0

            paramsJson = JSONObject()
            paramsJson!!.put("pageIndex", 1)
            paramsJson!!.put("pageSize", 1)
            paramsJson!!.put("userId", SharePreferenceUtils.getString(appCtx, "id"))

            success {
                try {
                    val json = JSONObject(it)
                    var hasNew = false
                    if (json.has("data")) {
                        val gsonString = json.getJSONArray("data").toString()
                        val list = Gson().fromJson<List<MsgCarLiveRemindBean>>(gsonString, object : TypeToken<List<MsgCarLiveRemindBean>>() {}.type)
                        if (Judge.p(list)) {
                            hasNew = list[0].id != SharePreferenceUtils.getString(appCtx, "CarLiveId", "")
                        }
                    }
                    lsn?.invoke(hasNew)
                } catch (e: JSONException) {
                    lsn?.invoke(false)
                }
            }

            fail {
                lsn?.invoke(false)
            }
        }
    }
}

fun checkVersion(mActivity: Activity, func: Int, lsn: (CheckVersionBean?) -> Unit) {
    http {
        url = "https://app-gateway.example/api/v1/System/getversion"
        method = HttpMethod.GET
        tag = "检测版本更新"
        atv = mActivity
        // The caller's func value is passed through as the builder's function, whereas the other
        // helpers here fix it at 0.
        function = func

        paramsJson = JSONObject()
        // The version sent is a literal in this call, not a value read from the installed package.
        paramsJson!!.put("version", "1.0.1")
        paramsJson!!.put("channelType", 25)

        success {
            try {
                val json = JSONObject(it)
                var version: CheckVersionBean? = null
                if (json.has("data")) {
                    // "data" must be a JSON object. Any exception, including a missing or
                    // non-object value or a Gson error, ends in the catch and delivers null.
                    val gsonString = json.getJSONObject("data").toString()
                    version = if (gsonString.isEmpty()) null else Gson().fromJson(gsonString, CheckVersionBean::class.java)
                }
                lsn.invoke(version)
            } catch (e: java.lang.Exception) {
                lsn.invoke(null)
            }
        }

        fail {
            lsn(null)
        }
    }
}

fun <T, R : Comparable<R>> sortBy(dataList: List<T>, selector: (T) -> R?): List<T> {
    // sortedWith is stable and returns a new list, leaving dataList untouched. compareValues
    // orders null before any value, so selector results [3, null, 1] sort to [null, 1, 3].
    return dataList.sortedWith(Comparator { o1, o2 ->
        compareValues(selector(o1), selector(o2))
    })
}
