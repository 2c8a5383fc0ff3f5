/*
 * Reads a photo's EXIF orientation and, when the photo is rotated by 90, 180 or 270 degrees,
 * rewrites the file upright in place. readPictureDegree maps the tag to degrees. amendRotatePhoto
 * decodes the image, rotates it, writes a temporary JPEG and renames it over the original. The
 * same path is returned in every case.
 */
package com.alvetia.mylibrary.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片旋转修正：按EXIF方向把照片转正后写回原文件
 */
public class PhotoBitmapUtils {

    public static String amendRotatePhoto(String originpath, Context context) {
        int degree = readPictureDegree(originpath);
        // Upright, mirrored or unreadable photos yield 0, and the file is left untouched.
        if (degree == 0) {
            return originpath;
        }
        Bitmap bmp = BitmapFactory.decodeFile(originpath);
        // decodeFile returns null for files it cannot decode; the original is then kept.
        if (bmp == null) {
            return originpath;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps width and height, so a 4000×3000 photo becomes 3000×4000.
        // The final true enables filtering during the transform.
        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        try {
            // Writing to a side file first means a failed write does not touch the original.
            File tmp = new File(originpath + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            // The JPEG is written at quality 90, and the rotation is baked into its pixels.
            boolean ok = rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // If compressing or the rename fails, the temporary file is deleted and the original
            // stays as it was.
            if (!ok || !tmp.renameTo(new File(originpath))) {
                tmp.delete();
            }
        } catch (IOException e) {
            new File(originpath + ".tmp").delete();
            e.printStackTrace();
        }
        return originpath;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // Other orientation values, including the mirrored ones, fall through to 0.
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
