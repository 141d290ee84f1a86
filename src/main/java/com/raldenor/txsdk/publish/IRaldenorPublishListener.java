/*
 * Callbacks for publishing-channel events: init, login, pay, logout, account switch and exit.
 * Success events carry a Bundle or account, while failures carry a code and message.
 */
package com.raldenor.txsdk.publish;

import android.os.Bundle;

import com.raldenor.txsdk.common.RaldenorGameAccount;

public interface IRaldenorPublishListener {
    public void onTXPInit(Bundle info);
    public void onTXPInitFail(int code,String message);
    public void onTXPLogin(RaldenorGameAccount user);
    public void onTXPLoginFail(int code,String message);
    public void onTXPLogout(Bundle info);
    public void onTXPPay(Bundle info);
    public void onTXPPayFail(int code,String message);
    public void onTXPAccountLogout(Bundle info);
    public void onTXPSwitch(Bundle info);
    public void onTXPExit();
}
