// Stand-in for okhttputils' Callback<T>: what a RequestCall reports. validateReponse (the library's spelling)
// and parseNetworkResponse run on OkHttp's thread; onBefore, onAfter, onResponse and onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Whether the response counts as a success; false sends the call to onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
