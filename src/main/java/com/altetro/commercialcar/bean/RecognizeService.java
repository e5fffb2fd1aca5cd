package com.altetro.commercialcar.bean;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;

import java.io.File;

/**
 * Driving-licence recognition for the licence screen: hands the photo at filePath to the OCR service and passes
 * its answer on, the result JSON or, on an error, the error's message.
 */
public class RecognizeService {

    /** Receives the recognition result as a JSON string. */
    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * listener is called without a null check, so it must not be null.
     */
    public static void recDrivingLicense(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeDrivingLicense(new File(filePath), new OCR.OnResultListener() {
            @Override
            public void onResult(String jsonResult) {
                listener.onResult(jsonResult);
            }

            @Override
            public void onError(String message) {
                // Errors arrive through the same callback as results, so the listener has to tell
                // an error message from result JSON by its content.
                listener.onResult(message);
            }
        });
    }
}
