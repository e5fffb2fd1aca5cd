package com.altetro.commercialcar.utils;

import android.content.Context;

import java.io.File;

/** The one file the OCR camera writes its photo to and the recognition reads it from. */
public class FileUtil {

    public static File getSaveFile(Context context) {
        // Every call gives the same path, so a new photo replaces the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
