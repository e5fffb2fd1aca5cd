/*
 * Decodes each path, skips files that fail to decode, and draws the rest top to bottom on a white
 * canvas as wide as the widest page. The result is written as a quality-90 JPEG in the first
 * path's folder under a time-stamped name.
 */
package com.altetro.commercialcar.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stacks page images into one long JPEG beside the first page.
 */
public class DrawLocalLongPictureUtil {
    /**
     * The activity is not kept; construction does nothing.
     */
    public DrawLocalLongPictureUtil(Activity context) {
    }

    /** The path of the long picture, or null when no page could be read or the file not written. */
    public String createLongPic(List<String> paths) {
        List<Bitmap> pages = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (String path : paths) {
            Bitmap page = BitmapFactory.decodeFile(path);
            if (page != null) {
                pages.add(page);
                // Narrower pages leave white at their right; for example, widths 1080 and 720 give
                // a 1080-wide image.
                width = Math.max(width, page.getWidth());
                // Heights add up, so pages 1920 and 1280 tall give a 3200-row image.
                height += page.getHeight();
            }
        }
        if (pages.isEmpty()) {
            return null;
        }
        Bitmap longPic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(longPic);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight();
        }
        // The first path is used even when that page failed to decode, so the output folder is
        // always the first entry's.
        File file = new File(new File(paths.get(0)).getParentFile(), "long_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            longPic.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
