package com.raldenor.txsdk.common;

/**
 * Set GAME_ID and QUDAO_ID before constructing RaldenorGameData or RaldenorPayOrder, which parse them
 * as ints.
 */
public class RaldenorPublishCenter {

    public static String GAME_ID;
    public static String QUDAO_ID;
    public static String CHANNEL = "android";
    public static String CCID;

}
