package com.altetro.commercialcar.bean;

import android.content.Context;

/**
 * Driving-licence recognition for the licence screen. In the app this hands the photo at filePath
 * to the Baidu OCR SDK; the OCR stand-in here has no recognizer, so this is kept plain: it answers
 * at once with a result in the OCR's shape built from nothing but its input. Nothing is read from
 * the image, so the licence number and first-issue date come back empty and the screen keeps what
 * the user typed.
 */
public class RecognizeService {

    /** Receives the recognition result as a JSON string. */
    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recDrivingLicense(Context ctx, String filePath, ServiceListener listener) {
        listener.onResult("{\"words_result\":{\"证号\":{\"words\":\"\"},"
                + "\"初次领证日期\":{\"words\":\"\"}}}");
    }
}
