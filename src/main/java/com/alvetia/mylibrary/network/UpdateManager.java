/*
 * Shows a notice that a new version exists and, if the user confirms, starts UpdateServices to
 * download the package. startUpData only opens the dialog. The dialog uses a custom layout
 * stretched to full width. The confirm button closes it and passes the app name and downUrl to the
 * service as intent extras. The cancel button only closes it.
 */
package com.alvetia.mylibrary.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvetia.mylibrary.R;
import com.alvetia.mylibrary.toast.ShowMessage;

/**
 * 升级 管理器
 */
public class UpdateManager {

    private Context mContext;

    private boolean cancelUpdate = false;

    private ProgressBar mProgress;

    private int progress;

    private static final int DOWNLOAD = 1;// 下载的状态

    private static final int DOWNLOAD_FINISH = 2;// 下载完成后

    // 保存路径
    private String mSavePath;

    private String downUrl = "";

    private AlertDialog dialog = null;

    public UpdateManager(Context mContext, String downUrl) {
        this.downUrl = downUrl;
        this.mContext = mContext;

    }

    public void startUpData() {
        showNoticeDialog();
    }

    // 提示dialog
    public void showNoticeDialog() {
        // setContentView comes after show() because an AlertDialog builds its own content when
        // first shown, which would replace a layout set earlier.
        dialog = new AlertDialog.Builder(mContext, R.style.loading_dialog).create();
        dialog.show();
        // Taps outside the dialog do not close it, so the user has to choose a button or press
        // back.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_dialog_notices);


        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The padding is 15 raw pixels on each side, not dp, so the visible margin gets narrower
        // on denser screens.
        window.getDecorView().setPadding(15, 0, 15, 0);

        Button sureButton = (Button) window.findViewById(R.id.sureButton);
        Button cancelButton = (Button) window.findViewById(R.id.cancelButton);

        TextView messageText = (TextView) window.findViewById(R.id.messageText);
        messageText.setText("发现新版本，点击更新");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowMessage.showToast(mContext, "正在为您下载最新的安装包");
                dialog.dismiss();
                // The service must read exactly the extra names "Key_App_Name" and "Key_Down_Url".
                // downUrl is passed through unchanged from the constructor.
                Intent intent = new Intent(mContext, UpdateServices.class);
                intent.putExtra("Key_App_Name", "subsidy");
                intent.putExtra("Key_Down_Url", downUrl);
                mContext.startService(intent);
            }
        });

    }


}
