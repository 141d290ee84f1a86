/*
 * Broadcast receiver whose only action on any broadcast is to write one log line; it starts
 * nothing.
 */
package com.raldenor.txsdk.obb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldenor.txsdk.utils.MyLogger;

/**
 * Legacy alarm receiver; it only logs the broadcast.
 */
@Deprecated
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MyLogger.i("AlarmReceiver startDownloadServiceIfRequired");
    }
}
