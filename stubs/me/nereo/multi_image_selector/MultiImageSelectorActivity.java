// Stand-in for MultiImageSelector's activity: it asks the system for images (ACTION_GET_CONTENT, image/*), copies
// each chosen one into the app's cache and answers their paths (a String ArrayList under EXTRA_RESULT).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Launches the picker only on a fresh create, not after recreation. Chosen URIs, one or a clip of
 * several, are copied to cache files named with a nanoTime prefix. If nothing was chosen or any
 * copy throws, the answer is RESULT_CANCELED with an empty list.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SINGLE = "single";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(request(), 0);
        }
    }

    /** What the system is asked for. */
    protected Intent request() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(EXTRA_SINGLE, false));
    }

    /** The extra the paths are answered under. */
    protected String resultKey() {
        return EXTRA_RESULT;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> chosen = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) chosen.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                chosen.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : chosen) paths.add(copy(uri).getPath());
        } catch (Exception e) {
            paths.clear();
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(resultKey(), paths));
        finish();
    }

    private File copy(Uri uri) throws Exception {
        String name = uri.getLastPathSegment();
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        }
        File file = new File(getCacheDir(), "selected-" + System.nanoTime() + "-" + new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
