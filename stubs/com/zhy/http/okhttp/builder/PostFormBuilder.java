// Stand-in for okhttputils' PostFormBuilder: a POST of form fields, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Map<String, File>> files = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /** Adds files under one form key; the map goes from file name to file. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        this.files.put(key, files);
        return this;
    }

    @Override
    public RequestCall build() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            return call("POST", url, form.build());
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach(multi::addFormDataPart);
        files.forEach((key, named) -> named.forEach((name, file) -> {
            String type = URLConnection.guessContentTypeFromName(name);
            multi.addFormDataPart(key, name,
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }));
        return call("POST", url, multi.build());
    }
}
