package com.raldenor.txsdk.controller;

import android.os.Bundle;

/**
 * Account and hero data the game reports through the JS bridge.
 */
public class TxGameData {
    private static TxGameData _ins;
    public Bundle account = new Bundle();
    public Bundle hero = new Bundle();

    public static TxGameData getIns() {
        if (_ins == null) _ins = new TxGameData();
        return _ins;
    }
}
