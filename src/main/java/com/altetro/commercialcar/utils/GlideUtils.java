package com.altetro.commercialcar.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's Glide-style image calls (circle, rounded corners, placeholder, resource), done by
 * {@link ImageLoaderUtils}.
 */
public class GlideUtils {

    public static void showImageCircle(Context context, ImageView view, String url, int placeholder, int error) {
        // CENTER_CROP lets the circle fill the view; the NoScaleType method keeps the view's own
        // scale type.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.load(view, url, placeholder, error, ImageLoaderUtils.CIRCLE);
    }

    public static void showImageCircleByRadius(Context context, String url, ImageView view, int radius) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // radius is in pixels; with 0 for placeholder and error, the view is cleared while loading
        // and on failure.
        ImageLoaderUtils.load(view, url, 0, 0, radius);
    }

    public static void showImageCircleByRadiusNoScaleType(Context context, String url, ImageView view, int radius) {
        ImageLoaderUtils.load(view, url, 0, 0, radius);
    }

    public static void showImagePlace(Context context, String url, ImageView view, int placeholder, int error) {
        ImageLoaderUtils.load(view, url, placeholder, error, 0);
    }

    public static void showImageResource(Context context, int res, ImageView view) {
        // No URL: the loader shows the given fallback image, here the resource itself.
        ImageLoaderUtils.load(view, null, 0, res, 0);
    }
}
