/*
 * Stand-in for the Baidu OCR service (com.baidu.ocr.sdk): no recognition engine or server can be had here, so it
 * reads no words. A driving-licence photo is answered in the service's result shape, each field the app reads
 * present with empty words; a photo that isn't there is an error.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private static final String[] DRIVING_LICENSE_FIELDS = {"证号", "初次领证日期"};

    /** The service's answer: the result JSON, or why there is none. */
    public interface OnResultListener {
        void onResult(String jsonResult);

        void onError(String message);
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void recognizeDrivingLicense(File image, OnResultListener listener) {
        if (!image.isFile()) {
            listener.onError("no image at " + image);
            return;
        }
        try {
            JSONObject words = new JSONObject();
            for (String field : DRIVING_LICENSE_FIELDS) {
                words.put(field, new JSONObject().put("words", ""));
            }
            listener.onResult(new JSONObject().put("words_result_num", 0).put("words_result", words).toString());
        } catch (JSONException e) {
            listener.onError(e.getMessage());
        }
    }
}
