package com.altetro.commercialcar.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * A screen with a search or input field: the window resizes above the soft keyboard and does not
 * open it by itself.
 */
public abstract class BaseSoftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate lays out the content, so the first layout already uses these
        // modes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }
}
