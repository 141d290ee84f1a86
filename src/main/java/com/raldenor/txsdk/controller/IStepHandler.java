package com.raldenor.txsdk.controller;

/**
 * One step of the start-up flow. State: 0 not started, 1 running, 2 done.
 */
public interface IStepHandler {
    int getState();

    void setState(int state);

    void doing();
}
