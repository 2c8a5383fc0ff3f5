/*
 * Lets an Activity or Fragment pick an image, either from the gallery picker screen or from the
 * camera, and turns the returned result into a file path. On Android 6.0 and above, fromAlbum and
 * takePhotoClick check runtime permissions first. If a permission is missing they request it and
 * stop, so the host must call them again after the grant. Otherwise they launch directly. Results
 * arrive in the host's onActivityResult, which then calls the matching handle method. The camera
 * target is remembered in photoURI, so the same instance must launch the camera and call
 * handleTakePhoto.
 */
package com.alvetia.mylibrary.cropimageview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.alvetia.mylibrary.cropimageview.utils.FileUtils;

import java.io.File;

public class EditImageutils {
    //从相册中选择图片的请求码
    private static final int SELECT_GALLERY_IMAGE_CODE = 0x001;
    //拍照的请求码
    private static final int TAKE_PHOTO_CODE = 0x002;

    private static final int REQUEST_PERMISSON_SORAGE = 0x003;
    private static final int REQUEST_PERMISSON_CAMERA = 0x004;

    /**
     * Decides whether launches go through mFragment or the Activity; only the constructors set it.
     */
    private boolean isFragment = false;
    private Fragment mFragment = null;

    private Activity context = null;

    private Uri photoURI = null;
    private String path = "";

    public EditImageutils(Activity context) {
        this.context = context;
        isFragment = false;
    }

    /**
     * Routing launches through the Fragment makes results arrive in the Fragment's
     * onActivityResult. Permission requests still go through the Activity.
     */
    public EditImageutils(Activity context, Fragment f) {
        this.context = context;
        mFragment = f;
        isFragment = true;
    }

    /********
     * 从相册中选择
     ******/

    public void fromAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openAblumWithPermissionsCheck();
        } else {
            openAblum();
        }
    }


    /******
     * 拍照按钮点击事件
     *****/
    public void takePhotoClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestTakePhotoPermissions();
        } else {
            doTakePhoto();
        }
    }


    /******
     * 请求拍照权限，6.0以上需要动态申请
     *****/
    private void requestTakePhotoPermissions() {
        //检测是否有拍照权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Only CAMERA is checked, but the request also asks for READ_EXTERNAL_STORAGE in the
            // same dialog, under one request code.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSON_CAMERA);
        } else {
            doTakePhoto();
        }
    }


    /******
     * 打开相机拍照
     *****/
    public void doTakePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = FileUtils.genEditFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes the picture to this file through EXTRA_OUTPUT, so the result
                // intent need not carry the image. The URI is kept so that handleTakePhoto can
                // read its path later.
                photoURI = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                //检测是否是在Fragment中
                if (isFragment) {
                    mFragment.startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
                } else {
                    context.startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
                }

            }
        }
    }

    /*******
     * 从相册中选择图片
     *
     *******/
    public void openAblumWithPermissionsCheck() {
        //检测是否有获取图片权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSON_SORAGE);
        } else {
            openAblum();
        }
    }

    /**
     * 打开选择图片界面
     */
    public void openAblum() {
        if (isFragment) {//判断是否在Fragment中
            mFragment.startActivityForResult(new Intent(context, SelectPictureActivity.class), SELECT_GALLERY_IMAGE_CODE);
        } else {
            context.startActivityForResult(new Intent(context, SelectPictureActivity.class), SELECT_GALLERY_IMAGE_CODE);
        }
    }

    /**
     * *******************************************************
     * 下面为图片处理回调结果处理
     */

    /**
     * @return 对拍照图片进行处理
     */
    public String handleTakePhoto() {
        // If no photo was started on this instance, the method returns whatever path was stored
        // last.
        if (photoURI != null) {
            path = photoURI.getPath();
        }
        return path;
    }

    /**
     * @param data 从相册中选择的照片
     * @return 返回图片地址
     */
    public String handleSelectFromAblum(Intent data) {
        // Expects the picker to put the chosen path under "imgPath". A null data intent throws
        // NullPointerException here.
        String img_url = data.getStringExtra("imgPath");
        path = img_url;
        return path;
    }

    /**
     * Returns extra_output when image_is_edit is true. When the flag is false or missing (the
     * default is false), it returns the untouched original from file_path. Unlike the other
     * handlers, it does not update path.
     */
    public String handleEditorImage(Intent data) {
        String img_url = data.getStringExtra("extra_output");
        boolean is_image_edit = data.getBooleanExtra("image_is_edit", false);

        //返回资源原来的地址   原始图片的地址，没有进行编辑
        if (!is_image_edit) {
            img_url = data.getStringExtra("file_path");
        }
        return img_url;
    }


}
