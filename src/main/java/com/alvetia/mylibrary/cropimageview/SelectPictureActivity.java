/*
 * Photo picker screen that reports the chosen image path back to its caller under the key imgPath.
 */
package com.alvetia.mylibrary.cropimageview;

import android.content.Intent;

import com.alvetia.mylibrary.photoutils.activity.PhotoSelectedAct;

/**
 * 从相册选择一张图片，返回 "imgPath"
 */
public class SelectPictureActivity extends PhotoSelectedAct {

    @Override
    protected void returnPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("imgPath", path);
        // This sets the result only; the method itself does not finish the activity.
        setResult(RESULT_OK, intent);
    }
}
