/*
 * Shared top-level state and helpers: the app context, a computed cached vehicle list, fixed date
 * formats, and debug logging in which logJson indents JSON and falls back to raw text.
 */
package com.altetro.commercialcar.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.altetro.commercialcar.bean.carmanage.CarDataBean
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/** The application context, set by AppContext when the app starts. */
@SuppressLint("StaticFieldLeak")
lateinit var appCtx: Context

/** The vehicles of the current role, as last cached under the "TagCarList" preference. */
val cacheCarList: List<CarDataBean>
    get() = getCacheCarList()

val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
val sdf1 = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
val sdf3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
val sdf4 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
val sdf6 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
/**
 * No leading zeros, so March 5 prints as 3月5日.
 */
val sdf7 = SimpleDateFormat("M月d日", Locale.CHINA)

fun log(tag: String?, msg: Any?) {
    // A null tag logs under commercialcar, and a null msg logs as the text null.
    Log.d(tag ?: "commercialcar", msg.toString())
}

fun logJson(tag: String?, json: String?) {
    val text = json?.trim() ?: ""
    log(tag, try {
        if (text.startsWith("[")) JSONArray(text).toString(2) else JSONObject(text).toString(2)
    } catch (e: Exception) {
        // A parse failure logs the trimmed text instead of throwing.
        text
    })
}
