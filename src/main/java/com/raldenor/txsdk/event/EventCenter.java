/*
 * Static entry points for posting an integer event code with a string parameter, immediately or
 * after a delay in seconds.
 */
package com.raldenor.txsdk.event;

public class EventCenter {
    public static void post(int event, String inputParam) {
    }

    public static void postDelay(int event, String inputParam, int seconds) {
    }
}
