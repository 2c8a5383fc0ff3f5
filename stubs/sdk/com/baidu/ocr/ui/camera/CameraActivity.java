// Stand-in for the Baidu OCR SDK's camera screen (no camera here): asks the phone for a picture
// (ACTION_GET_CONTENT), copies the chosen file to KEY_OUTPUT_FILE_PATH (with the card's text file
// beside it, path + ".txt", that the OCR stand-in reads, when the phone gives a file that has one;
// else none) and returns KEY_CONTENT_TYPE.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
                copy(getContentResolver().openInputStream(data.getData()), output);
                File fields = new File(data.getData().getPath() + ".txt");
                new File(output + ".txt").delete();
                if ("file".equals(data.getData().getScheme()) && fields.exists()) {
                    copy(new FileInputStream(fields), output + ".txt");
                }
                Intent result = new Intent();
                result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private static void copy(InputStream in, String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }
}
