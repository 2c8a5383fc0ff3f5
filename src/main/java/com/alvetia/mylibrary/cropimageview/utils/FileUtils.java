package com.alvetia.mylibrary.cropimageview.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 生成一个新的图片文件（拍照或编辑后的输出）
     */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "subsidy");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
