// Stand-in for okhttputils' common request-builder base: url, tag, id and headers shared by all builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    private Object tag;
    private int id;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    /** Builds the call for the given method; the url may be replaced (GET adds its query). */
    protected RequestCall call(String method, String url, RequestBody body) {
        Request.Builder b = new Request.Builder().url(url).tag(tag).method(method, body);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        return new RequestCall(b.build(), id);
    }

    public abstract RequestCall build();
}
