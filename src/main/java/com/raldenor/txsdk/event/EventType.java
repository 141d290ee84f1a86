/*
 * Integer event type codes, visible only inside the event package.
 */
package com.raldenor.txsdk.event;

class EventType {
    static final int TYPE_STEP = 1;
    static final int TYPE_GAME = 2;
    static final int TYPE_PUBLISH = 6; //发行数据提交
}
