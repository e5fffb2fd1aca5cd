package com.altetro.commercialcar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView: the placeholder shows at once, the picture is fetched on a
 * background thread (plain HttpURLConnection) and set on the main thread; a failed, empty or
 * unreadable source shows the error image. A local file path is decoded directly. When a view is
 * asked for another URL before the first one arrives (a recycled row), the late picture is dropped.
 */
public class ImageLoaderUtils {
    /** Radius value that asks for a circle crop. */
    static final int CIRCLE = -1;

    /**
     * At most three downloads run at once; daemon threads never keep the process alive.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The latest URL asked for each view; weak keys let a discarded view be collected. Touch it
     * only under its own lock.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    public static void showImage(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, 0);
    }

    /** radius: 0 for the picture as it is, {@link #CIRCLE} for a circle, else rounded corners in px. */
    static void load(ImageView view, String url, int placeholder, int error, int radius) {
        synchronized (PENDING) {
            // Recorded before any early return, so a download still running for an older URL is
            // dropped even when the new URL is empty or local.
            PENDING.put(view, url);
        }
        // An empty URL or the bare "http:" shows the error image without any request.
        if (url == null || url.trim().isEmpty() || url.trim().equals("http:")) {
            setResource(view, error);
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            show(view, BitmapFactory.decodeFile(path), error, radius);
            return;
        }
        // A placeholder of 0 clears the view, so a recycled row does not keep its old picture
        // while loading.
        setResource(view, placeholder);
        POOL.execute(() -> {
            Bitmap bitmap = fetch(url);
            MAIN.post(() -> {
                synchronized (PENDING) {
                    // A recycled row asked for another URL meanwhile keeps that one; two requests
                    // for the same URL both show their result.
                    if (!url.equals(PENDING.get(view))) {
                        return;
                    }
                }
                show(view, bitmap, error, radius);
            });
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Only 200 counts; any other status, a redirect the connection did not follow
            // included, shows the error image.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any failure, the 10 s timeouts included, returns null and so shows the error image.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void show(ImageView view, Bitmap bitmap, int error, int radius) {
        if (bitmap == null) {
            setResource(view, error);
        } else {
            // Radius 0 shows the decoded bitmap as it is; any other value draws a new bitmap.
            view.setImageBitmap(radius == 0 ? bitmap : round(bitmap, radius));
        }
    }

    private static void setResource(ImageView view, int res) {
        // 0 means no image: the view is cleared rather than left with its previous picture.
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setImageDrawable(null);
        }
    }

    private static Bitmap round(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (radius == CIRCLE) {
            int size = Math.min(w, h);
            // Crops the centred square: a 400×300 picture keeps x 50 to 350 and all 300 rows.
            src = Bitmap.createBitmap(src, (w - size) / 2, (h - size) / 2, size, size);
            w = size;
            h = size;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A radius of half the side makes the square a circle; other radii are pixels of the
        // source bitmap, not of the view.
        float r = radius == CIRCLE ? w / 2f : radius;
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        return out;
    }
}
