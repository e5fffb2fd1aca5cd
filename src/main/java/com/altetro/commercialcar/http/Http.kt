package com.altetro.commercialcar.http

import android.app.Activity
import com.altetro.commercialcar.listener.HttpCallback
import com.altetro.commercialcar.utils.Http
import org.json.JSONObject

/**
 * Request DSL over utils.Http: GET sends its parameters as the query, POST and PUT as a JSON body,
 * DEL as a form body. [function] is the toast flag of utils.Http (1 shows error toasts).
 */
class HttpRequest {
    var url: String = ""
    var method: HttpMethod = HttpMethod.GET
    var tag: String? = null
    var atv: Activity? = null
    var function: Int = 1
    var paramsMap: HashMap<String, Any?>? = null
    var paramsJson: JSONObject? = null
    private var onSuccess: (String) -> Unit = {}
    private var onFail: (String?) -> Unit = {}

    fun success(block: (String) -> Unit) {
        onSuccess = block
    }

    fun fail(block: (String?) -> Unit) {
        onFail = block
    }

    internal fun send() {
        // paramsMap entries are written into paramsJson itself, and a key present in both ends up
        // with the map's value.
        val params = paramsJson ?: JSONObject()
        paramsMap?.forEach { (key, value) -> params.put(key, value) }
        val callback = object : HttpCallback() {
            override fun onResponse(response: String?, id: Int) {
                // A null body is handed on as an empty string, so a success block never sees null.
                onSuccess(response ?: "")
            }

            override fun onError(msg: String?, id: Int) {
                onFail(msg)
            }
        }
        when (method) {
            // 0 is the request id HttpCallback gets back; every DSL request uses it.
            HttpMethod.GET -> Http.httpGet(url, params, 0, tag, atv, function, callback)
            HttpMethod.POST -> Http.httpPostString(url, params, 0, tag, atv, function, callback)
            HttpMethod.PUT -> Http.httpPut(url, params, 0, tag, atv, function, callback)
            HttpMethod.DEL -> Http.httpDelete(url, params, 0, tag, atv, function, callback)
        }
    }
}

/**
 * Sends at once; the block only configures. A request with no success or fail block ignores that
 * outcome.
 */
fun http(init: HttpRequest.() -> Unit) {
    HttpRequest().apply(init).send()
}
