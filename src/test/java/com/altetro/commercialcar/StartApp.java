/*
 * A single Robolectric test used as a launcher. It starts BackendServer, publishes its url as the
 * backend.url system property and builds MainActivity. It then lets the app settle, prints the
 * screen's texts and renders the decor view into a bitmap. A showing dialog is printed too and
 * drawn centred over a dimmed copy before the bitmap is saved as a PNG. The server is stopped
 * whatever happens.
 */
package com.altetro.commercialcar;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.altetro.commercialcar.jobs.JobSteps;
import com.altetro.commercialcar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command (see README): the backend stand-in on a free loopback port, then the app (AppContext and
 * MainActivity) under Robolectric, its host, with backend.url pointing at it. Prints what the screen shows and
 * writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start(0);
        // The property is set before the activity is built, so anything that reads backend.url
        // during startup sees this server.
        System.setProperty("backend.url", server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            JobSteps.settle(40);
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + JobSteps.texts(screen));
            // The bitmap is sized to the decor view, so the saved image matches the laid-out
            // screen in pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is drawn, and only while it is showing.
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("Dialog: " + JobSteps.texts(window));
                // Dims the whole screen image with half-transparent black before the dialog goes
                // on top.
                canvas.drawColor(0x80000000);
                // Centres the dialog. For a 1080x1920 screen and an 864x400 dialog the shift is
                // (108, 760).
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The path is relative to the working directory. FileOutputStream throws if target/
            // does not exist.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath());
        } finally {
            // In finally, so the server stops even when the app or the drawing throws.
            server.stop();
        }
    }
}
