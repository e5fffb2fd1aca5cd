// Stand-in for LFilePicker: start() opens its LFilePickerActivity, which asks the system for files of the filtered
// types and answers their paths under "paths".
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

public class LFilePicker {
    private Activity activity;
    private int maxNum = 1;
    private int requestCode;
    private String[] fileFilter = new String[0];

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** File name endings such as ".pdf". */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public void start() {
        String[] types = new String[fileFilter.length];
        for (int i = 0; i < types.length; i++) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileFilter[i].replace(".", ""));
            // Unknown endings admit every file here; LFilePicker itself matches file names by
            // ending.
            types[i] = type != null ? type : "*/*";
        }
        activity.startActivityForResult(new Intent(activity, LFilePickerActivity.class)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1).putExtra(Intent.EXTRA_MIME_TYPES, types), requestCode);
    }
}
