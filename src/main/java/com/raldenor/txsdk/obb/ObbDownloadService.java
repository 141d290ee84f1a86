/*
 * Returns fixed download settings: the salt array from ObbConstant, AlarmReceiver's class name, a
 * literal key string, and a stop flag that is always false.
 */
package com.raldenor.txsdk.obb;

/**
 * Legacy OBB download service settings.
 */
@Deprecated
public class ObbDownloadService {
    public byte[] getSALT() {
        return ObbConstant.SALT;
    }

    public String getAlarmReceiverClassName() {
        return AlarmReceiver.class.getName();
    }

    public String getPublicKey() {
        return "APP_PUBLIC_KEY";
    }

    protected boolean shouldStop() {
        return false;
    }
}
