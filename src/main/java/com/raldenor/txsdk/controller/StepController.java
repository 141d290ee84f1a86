/*
 * Keeps the start-up queue of step numbers read from QUEUE_START, and a map from step number to
 * handler. init must run before doStep, and handlers are registered by number. Each doStep call
 * moves curr past finished or unregistered steps and starts the next idle one. Handlers report
 * their end by posting MSG_STEP_OVER to the SDK.
 */
package com.raldenor.txsdk.controller;

import com.raldenor.txsdk.InitConfig;
import com.raldenor.txsdk.utils.MyLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs the handlers in the order of QUEUE_START (e.g. "1,2,3,4,6,7,9").
 */
public class StepController {
    //当前步骤在队列中的位置,-1为未开始
    public int curr = -1;
    public boolean needAgreement = false;
    private ArrayList<Integer> queue = new ArrayList<>();
    private HashMap<Integer, IStepHandler> handlers = new HashMap<>();

    public void init() {
        String setting = InitConfig.getSetting("QUEUE_START");
        MyLogger.i("QUEUE_START:" + setting);
        for (String s : setting.split(",")) {
            // Blank entries are skipped, so "1,,2, " gives [1, 2]; a non-numeric entry throws
            // NumberFormatException.
            if (!s.trim().isEmpty()) queue.add(Integer.parseInt(s.trim()));
        }
        // True exactly when step 1 appears anywhere in the queue.
        needAgreement = queue.contains(1);
    }

    public void registStep(int number, IStepHandler handler) {
        // A second handler for the same number replaces the first.
        handlers.put(number, handler);
    }

    /**
     * Starts the first handler not done; a running one is left alone, so repeated calls are harmless.
     */
    public void doStep() {
        if (curr < 0) curr = 0;
        while (curr < queue.size()) {
            IStepHandler handler = handlers.get(queue.get(curr));
            // Example: with queue [1,2,3], step 1 done and no handler for 2, curr advances to 2
            // and step 3 starts.
            if (handler == null || handler.getState() == 2) {
                curr++;
                continue;
            }
            if (handler.getState() == 0) {
                MyLogger.i("-----------------step " + queue.get(curr) + "----------------");
                handler.doing();
            }
            return;
        }
    }
}
