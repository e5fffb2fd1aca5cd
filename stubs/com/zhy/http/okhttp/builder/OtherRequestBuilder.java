// Stand-in for okhttputils' OtherRequestBuilder: PUT, DELETE or PATCH with an optional request body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody body;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    public RequestCall build() {
        // DELETE may go without a body; PUT and PATCH need one, so an empty one stands in.
        RequestBody b = body != null || "DELETE".equals(method) ? body : RequestBody.create(null, new byte[0]);
        return call(method, url, b);
    }
}
