// Stand-in for okhttputils' RequestCall: runs one built request asynchronously on real OkHttp and hands the
// outcome to a Callback on the Android main thread. All calls share one client; if the system property
// backend.url is set (e.g. http://127.0.0.1:PORT), its interceptor rewrites every request's scheme, host and
// port to it, keeping path and query; without it requests go where the code says.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each execute call reuses the shared client unless a read, write or connect timeout above zero
 * was set; in that case it derives a copy with those millisecond values. onBefore is posted first.
 * A transport failure, a response that validateReponse rejects, or an exception while parsing each
 * go through fail, which posts onError then onAfter; success posts onResponse then onAfter.
 */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                String backend = System.getProperty("backend.url");
                if (backend != null && !backend.isEmpty()) {
                    HttpUrl to = HttpUrl.get(backend);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                }
                return chain.proceed(request);
            })
            .build();

    private final Request request;
    private final int id;
    private long readTimeOut, writeTimeOut, connTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = CLIENT;
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder b = CLIENT.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onBefore(request, id));
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!callback.validateReponse(r, id)) {
                        fail(main, callback, call, new IOException("request failed, response's code is : " + r.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(r, id);
                    main.post(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(main, callback, call, e);
                }
            }
        });
    }

    private <T> void fail(Handler main, final Callback<T> callback, final Call call, final Exception e) {
        main.post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
