// Stand-in for MultiImageSelector: start() opens its MultiImageSelectorActivity, which answers the chosen images'
// paths under MultiImageSelectorActivity.EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {
    private boolean single;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** The system picker offers its own camera choice; kept for the callers. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // No count limit here; MultiImageSelector defaults to nine.
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, single), requestCode);
    }
}
