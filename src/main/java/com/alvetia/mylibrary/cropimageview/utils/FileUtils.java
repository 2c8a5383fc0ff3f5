/*
 * File helpers for image capture and editing. One names a new timestamped JPEG in a public
 * Pictures subfolder; the other streams bytes into a file and closes both ends.
 */
package com.alvetia.mylibrary.cropimageview.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 生成一个新的图片文件（拍照或编辑后的输出）
     */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "subsidy");
        // The return value is not checked. If the folder cannot be made, the failure shows up only
        // when the file is written.
        dir.mkdirs();
        // Files are named IMG_<milliseconds>.jpg, so two calls in the same millisecond yield the
        // same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 把流写入文件，写完关闭两端
     */
    public static void copy(InputStream in, File file) throws IOException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which ends the loop. FileOutputStream
                // has already truncated any existing file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            // The input is closed even when opening the output throws, because that happens inside
            // this outer try.
            in.close();
        }
    }
}
