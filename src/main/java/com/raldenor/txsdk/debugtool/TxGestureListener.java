/*
 * Gesture callback whose only override is onLongPress. A long press shows an alert titled Debug
 * that holds the SDK package info. The first callback does nothing and the second switches the
 * language. All other gestures keep SimpleOnGestureListener's defaults.
 */
package com.raldenor.txsdk.debugtool;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;

/**
 * Debug tool: a long press shows the package info; its second button opens the language menu.
 */
public class TxGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public void onLongPress(MotionEvent e) {
        final RaldenorSDK sdk = RaldenorSDK.ins();
        sdk.showAlert(new String[]{"Debug", sdk.getPackageInfo(), "", "Language"},
                new RaldeNorCallBackListener<Object>() {
                    @Override
                    public void onCallback(Object data) {
                    }
                }, new RaldeNorCallBackListener<Object>() {
                    @Override
                    public void onCallback(Object data) {
                        sdk.switchLanguage();
                    }
                });
    }
}
