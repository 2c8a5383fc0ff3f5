/*
 * Static factories for the app's dialogs: a loading spinner, and a message dialog with sure and
 * cancel buttons. Both use the same dialog style. The notice variants share createNoticeDialog,
 * which sets the message. They then either hide the cancel button for a plain alert, or wire both
 * buttons to a MyDialog callback.
 */
package com.alvetia.mylibrary.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvetia.mylibrary.R;

/**
 * 加载框和提示框
 */
public class CustomDialog {

    /**
     * 确定/取消 回调
     */
    public interface MyDialog {
        /**
         * Both sure and cancel are called after the dialog has already been dismissed.
         */
        void sure();

        void cancel();
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // The back key can cancel the loading dialog, but taps outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 只有一个按钮的提示
     */
    public static void failDialog(Context context, String msg) {
        final Dialog dialog = createNoticeDialog(context, msg);
        // Only the sure button remains, and it just dismisses the dialog, with no callback.
        dialog.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        dialog.findViewById(R.id.sureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 确认框，点击结果回调给 context（须实现 MyDialog）
     */
    public static void showNoticeDialog(String msg, String sure, String cancel, Context context) {
        // The context itself must implement MyDialog, or the cast throws ClassCastException.
        showNoticeDialog(msg, sure, cancel, context, (MyDialog) context);
    }

    /**
     * For callers whose callback is not the activity itself.
     */
    public static void showNoticeDialogfragment(String msg, String sure, String cancel, Activity activity,
                                                MyDialog myDialog) {
        showNoticeDialog(msg, sure, cancel, activity, myDialog);
    }

    private static void showNoticeDialog(String msg, String sure, String cancel, Context context,
                                         final MyDialog myDialog) {
        final Dialog dialog = createNoticeDialog(context, msg);
        Button sureButton = (Button) dialog.findViewById(R.id.sureButton);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
        sureButton.setText(sure);
        cancelButton.setText(cancel);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is dismissed before the callback runs, the callback can open
                // another dialog without this one still on screen.
                dialog.dismiss();
                myDialog.sure();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                myDialog.cancel();
            }
        });
        dialog.show();
    }

    private static Dialog createNoticeDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.show_dialog_notices);
        // Taps outside do not close notice dialogs. The back key still can, and then neither
        // callback runs.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.messageText)).setText(msg);
        return dialog;
    }
}
