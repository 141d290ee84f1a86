package com.raldenor.txsdk.utils;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogHelper {

    //确认弹窗,按钮回调自行关闭弹窗
    public static void Confirm(Activity activity, String title, String message, String confirmText,
                               DialogInterface.OnClickListener onConfirm, String cancelText,
                               DialogInterface.OnClickListener onCancel) {
        new CustomDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, onConfirm)
                .setNegativeButton(cancelText, onCancel)
                .create()
                .show();
    }
}
