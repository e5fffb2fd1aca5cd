// Stand-in for MultiImageSelector's activity: only the result key the app reads (a String ArrayList of paths).
package me.nereo.multi_image_selector;

public class MultiImageSelectorActivity {
    public static final String EXTRA_RESULT = "select_result";
}
