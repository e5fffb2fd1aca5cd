// Stand-in for LFilePicker's activity: asks the system for files (ACTION_GET_CONTENT) of the types LFilePicker
// filtered, copies them into the app's cache and answers their paths under "paths"; the copying is the one of the
// MultiImageSelector stand-in.
package com.leon.lfilepickerlibrary;

import android.content.Intent;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class LFilePickerActivity extends MultiImageSelectorActivity {
    @Override
    protected Intent request() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
                .putExtra(Intent.EXTRA_MIME_TYPES, getIntent().getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Override
    protected String resultKey() {
        return "paths";
    }
}
