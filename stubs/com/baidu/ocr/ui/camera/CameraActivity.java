// Stand-in for the Baidu OCR UI's CameraActivity: there is no camera here, so it asks the system for a picture
// (ACTION_GET_CONTENT, image/*), copies the chosen one to the file at KEY_OUTPUT_FILE_PATH and answers RESULT_OK, or
// RESULT_CANCELED when nothing is chosen. The constants are the extras the app passes it.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int answer = RESULT_CANCELED;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH));
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                answer = RESULT_OK;
            } catch (Exception e) {
                file.delete();
            }
        }
        setResult(answer);
        finish();
    }
}
