/*
 * A string callback whose parsed result is never read from the response: parseNetworkResponse
 * returns whatever string was last given to setResponseBodyStr, or null if none was.
 */
package com.altetro.commercialcar.utils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MyStringCallback extends StringCallback {
    private String responseBodyStr;//保持此ResponseBody被解析为string后的字符copy;

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return responseBodyStr;
    }

    public String getResponseBodyStr() {
        return responseBodyStr;
    }

    public void setResponseBodyStr(String responseBodyStr) {
        this.responseBodyStr = responseBodyStr;
    }
}
