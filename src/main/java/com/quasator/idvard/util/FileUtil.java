/*
 * Maps a Context to one fixed internal file, pic.jpg, so every call names the same file.
 */
package com.quasator.idvard.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    //身份证拍照的保存文件
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
