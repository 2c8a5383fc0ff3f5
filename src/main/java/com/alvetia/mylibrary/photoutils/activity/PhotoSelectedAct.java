/*
 * Opens the system content picker for one image and returns it as a PhotoUpBean under the "bean"
 * extra. onActivityResult turns the picked uri into a file path, copying content uris into the
 * cache directory, and always finishes. RESULT_OK is set only when a path was obtained.
 */
package com.alvetia.mylibrary.photoutils.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.alvetia.mylibrary.photoutils.bean.PhotoUpBean;

import java.io.File;
import java.io.IOException;

/**
 * 从相册选择一张图片，返回 "bean"（PhotoUpBean）
 */
public class PhotoSelectedAct extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so a configuration change does not launch a second picker.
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
            String path = getPath(data.getData());
            if (path != null) {
                returnPath(path);
            }
        }
        // Finishing without setResult gives the caller RESULT_CANCELED, as for a cancelled pick or
        // a failed copy.
        finish();
    }

    protected void returnPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("bean", new PhotoUpBean(path));
        setResult(RESULT_OK, intent);
    }

    /**
     * 文件地址直接返回，其它（content://）复制到缓存目录
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Timestamped names keep picks from overwriting each other. The .jpg suffix is used
        // whatever the real image format is.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            FileUtils.copy(getContentResolver().openInputStream(uri), file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
