/*
 * Bottom popup with take-photo, album and cancel buttons, plus a helper that launches the camera.
 * The constructor used decides whether the activity or the fragment receives button callbacks.
 * initPhotoView must run before initListener and showUserPhotoPopupWindow, since both use the
 * views and window it creates. Take-photo and album clicks go to the listener, which may call
 * makePic to start the camera.
 */
package com.alvetia.mylibrary.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alvetia.mylibrary.R;
import com.alvetia.mylibrary.cropimageview.utils.FileUtils;

import java.io.File;

/**
 * 拍照/相册选择弹出框
 */
public class ShowUserPop implements View.OnClickListener {

    /**
     * Request code for the camera result. The result goes to the fragment when one was given,
     * otherwise to the activity.
     */
    private static final int REQUEST_CODE_TAKEPIC = 2;

    private Activity mActivity;
    private Fragment mFragment;
    private PicOnClickListener mListener;
    private PopupWindow mPopupWindow;
    private Button mTakeBtn, mAlbumBtn, mCancelBtn;

    public ShowUserPop(Activity activity) {
        mActivity = activity;
        // The activity must implement PicOnClickListener, or the cast throws.
        mListener = (PicOnClickListener) activity;
    }

    public ShowUserPop(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        // In this constructor the fragment, not the activity, must implement PicOnClickListener.
        mListener = (PicOnClickListener) fragment;
    }

    public void initPhotoView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_user_photo, null);
        mTakeBtn = (Button) view.findViewById(R.id.takePicBtn);
        mAlbumBtn = (Button) view.findViewById(R.id.albumBtn);
        mCancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        // The last argument makes the window focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background, together with outside-touchable, lets a tap outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void initListener() {
        mTakeBtn.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    public void showUserPhotoPopupWindow() {
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void disPop() {
        // Does nothing before initPhotoView has run or when the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 打开相机拍照，返回照片保存路径
     */
    public String makePic() {
        File file = FileUtils.genEditFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // If no camera app can handle the intent, nothing is started, but the path is still
        // returned.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CODE_TAKEPIC);
            } else {
                mActivity.startActivityForResult(intent, REQUEST_CODE_TAKEPIC);
            }
        }
        // The file does not exist yet; the camera writes to it. Read it only after a successful
        // result.
        return file.getAbsolutePath();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.takePicBtn) {
            // Button clicks do not close the popup; the listener decides whether to call disPop.
            mListener.takePic();
        } else if (id == R.id.albumBtn) {
            mListener.fromAlbum();
        } else if (id == R.id.cancelBtn) {
            disPop();
        }
    }

    public interface PicOnClickListener {
        void takePic();

        void fromAlbum();
    }
}
