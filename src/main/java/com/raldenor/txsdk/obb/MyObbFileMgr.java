/*
 * Downloads the main or patch OBB file to a temporary ".tmp" file, reports progress to the
 * OBBController, and on success moves the temp file to its final path. myDownObbFile2 uses an
 * okdownload DownloadTask whose listener posts message codes to one static MessageHandler, while
 * myDownObbFile uses MyHttpUtil.downFileAsync on a new thread. The handler does the shared
 * follow-up work: it counts retries on failure, renames the file on completion, turns okdownload
 * breakpoint info into a percentage, and runs a stall watchdog. Static fields carry the task,
 * listener, file names and timing between the listener and the handler, so only one download is
 * tracked at a time.
 */
package com.raldenor.txsdk.obb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorConfig;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.controller.OBBController;
import com.raldenor.txsdk.net.MyHttpUtil;
import com.raldenor.txsdk.net.NetDownloadListner;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MyObbFileMgr {
    /**
     * Values of Message.what sent to msgHandler; each one picks a case in
     * MessageHandler.handleMessage.
     */
    private static final int OBB_DOWN_FAILED = -1;
    private static final int OBB_DOWN_COMPLETE = 1;
    private static final int OBB_DOWN_UPDATE = 2;
    private static final int OBB_DOWN_TEST = 3;

    private static final String TEMP_EXT = ".tmp";

    /**
     * This is read once, when the class is initialised, so RaldenorSDK.ins().obb must already be set
     * when this class is first used.
     */
    private static OBBController controller = RaldenorSDK.ins().obb;
    /**
     * These two are set only by myDownObbFile2 and read by the OBB_DOWN_COMPLETE case to do the
     * rename.
     */
    private static String obbTempFileName = "";
    private static String obbFinalFileName = "";

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initialises
     * this class, so every case below runs on that thread, and that thread must have a Looper.
     */
    public static MessageHandler msgHandler = new MessageHandler();

    /**
     * Time of the latest okdownload progress callback; the OBB_DOWN_TEST watchdog compares the
     * current time against it.
     */
    public static volatile long lastTestTm = 0;
    private static String downloadTips = "";

    private static volatile DownloadTask myTask = null;
    private static DownloadListener downloadListener = null;
    /**
     * dUrl, dPath and dFileName are the exact key given to the DownloadTask builder, and the
     * OBB_DOWN_UPDATE case looks up progress with that same key through StatusUtil.getCurrentInfo.
     */
    private static String dUrl = "";
    private static String dPath = "";
    private static String dFileName = "";

    /**
     * Cleared when myDownObbFile2 starts and set again on failure or completion, so watchdog
     * checks that are still queued after the end do nothing.
     */
    private static volatile boolean isDownloadFinished = false;

    /**
     * A task that failed or was cancelled is re-enqueued unchanged, so it keeps the same URL and
     * file. Only a completed download clears myTask and downloadListener and builds a new task.
     */
    public static void myDownObbFile2() {
        MyLogger.i("myDownObbFile2");

        isDownloadFinished = false;
        if (myTask != null && downloadListener != null) {
            myTask.enqueue(downloadListener);
            return;
        }
        Activity activity = RaldenorSDK.ins().getActivity();
        String obbUrl;
        String obbFileName;
        String obbSavePath;
        // A true main flag selects the main OBB, otherwise the patch OBB.
        if (RaldenorConfig.isMainObbNeedDownload) {
            obbUrl = RaldenorConfig.mainObbUrl;
            obbFileName = ObbUtils.getMainObbFileName(activity);
            obbSavePath = ObbUtils.getMainObbSaveFilePath(activity);
        } else {
            obbUrl = RaldenorConfig.patchObbUrl;
            obbFileName = ObbUtils.getPatchObbFileName(activity);
            obbSavePath = ObbUtils.getPatchObbSaveFilePath(activity);
        }

        // dPath and dFileName below name the same file (save dir plus name plus ".tmp"), so
        // okdownload writes exactly where the completion rename reads from.
        obbTempFileName = ObbUtils.getSaveFilePath() + File.separator + obbFileName + TEMP_EXT;
        obbFinalFileName = obbSavePath;

        MyLogger.i("url:" + obbUrl);
        String localPath = ObbUtils.getSaveFilePath();
        MyLogger.i("localPath:" + localPath);

        downloadListener = new DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {
                MyLogger.i( "taskStart----");
            }

            @Override
            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
                MyLogger.i( "connectTrialStart----");
            }

            @Override
            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
                MyLogger.i( "connectTrialEnd----");
            }

            @Override
            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
                MyLogger.i( "downloadFromBeginning----");
            }

            @Override
            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
                MyLogger.i( "downloadFromBreakpoint----");
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                MyLogger.i( "connectStart----");
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
                MyLogger.i( "connectEnd----");
            }

            @Override
            public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                MyLogger.i( "fetchStart----" + contentLength);
            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                // increaseBytes is ignored; the handler reads the total offset from okdownload's
                // stored breakpoint instead.
                msgHandler.sendEmptyMessage(OBB_DOWN_UPDATE);
                // Every callback pushes lastTestTm forward and queues another check, and only a
                // check run 6000 ms or more after the last callback acts. Example: with callbacks
                // at 0 ms and 100 ms and none after, the check at 6000 ms sees 5900 and passes,
                // while the one at 6100 ms sees 6000 and cancels.
                lastTestTm = System.currentTimeMillis();
                // watchdog: checks after 6s whether progress has stalled
                msgHandler.sendEmptyMessageDelayed(OBB_DOWN_TEST, 6000);
            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
                MyLogger.i( "fetchEnd----");
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                MyLogger.i( "taskEnd");
                // Any end cause except COMPLETED, including the cancel done by the watchdog, goes
                // down the failure path and resets the shown progress to 0 with the exception
                // text.
                if (cause == EndCause.COMPLETED) {
                    msgHandler.sendEmptyMessage(OBB_DOWN_COMPLETE);
                } else {
                    MyLogger.e("download fail :" + cause + ":" + realCause);
                    msgHandler.sendEmptyMessage(OBB_DOWN_FAILED);
                    controller.onDownloadUpdate(0, "error:" + realCause);
                }
            }
        };
        dUrl = obbUrl;
        dPath = localPath;
        dFileName = obbFileName + TEMP_EXT;
        downloadTips = activity.getString(R.string.apk_res_download_tips_0);
        // Progress callbacks are throttled to one per 100 ms; with
        // setPassIfAlreadyCompleted(false), a file that is already complete is fetched again
        // instead of being reported as done; up to three connections share the download.
        myTask = new DownloadTask.Builder(dUrl, new File(dPath))
                .setFilename(dFileName)
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(3)
                .setPriority(10)
                .build();
        myTask.enqueue(downloadListener);
    }

    /**
     * This path sets none of the static name, task or finished fields. Its listener renames the
     * file itself before posting OBB_DOWN_COMPLETE, and the handler then renames again using the
     * static names, which only myDownObbFile2 fills in.
     */
    public static void myDownObbFile() {
        MyLogger.i("myDownObbFile");
        Activity activity = RaldenorSDK.ins().getActivity();
        String obbUrl;
        String obbFileName;
        String obbSavePath;
        if (RaldenorConfig.isMainObbNeedDownload) {
            obbUrl = RaldenorConfig.mainObbUrl;
            obbFileName = ObbUtils.getMainObbFileName(activity);
            obbSavePath = ObbUtils.getMainObbSaveFilePath(activity);
        } else {
            obbUrl = RaldenorConfig.patchObbUrl;
            obbFileName = ObbUtils.getPatchObbFileName(activity);
            obbSavePath = ObbUtils.getPatchObbSaveFilePath(activity);
        }

        // This local shadows the static field of the same name, so the handler never sees this
        // value.
        String obbTempFileName = ObbUtils.getSaveFilePath() + File.separator + obbFileName + TEMP_EXT;

        MyLogger.i("url:" + obbUrl);
        MyLogger.i("fileName:" + obbFileName);
        MyLogger.i("tempFilename:" + obbTempFileName);
        MyLogger.i("finalFilename:" + obbSavePath);
        //执行下载逻辑
        final String obbFinalFileName = obbSavePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.getObbDir();
                downloadTips = activity.getString(R.string.apk_res_download_tips_0);

                MyHttpUtil.getInstance().downFileAsync(obbUrl
                        , new NetDownloadListner() {
                            @Override
                            public void onFinished(String filePath, byte[] bytes) {
                                // The existing final file is deleted first so that renameTo does
                                // not collide with it.
                                File tempFile = new File(obbTempFileName);
                                File finalFile = new File(obbFinalFileName);
                                if (finalFile.exists()) {
                                    finalFile.delete();
                                }
                                tempFile.renameTo(finalFile);
                                msgHandler.sendEmptyMessage(OBB_DOWN_COMPLETE);
                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                // The hint is the tips text followed by bytes done and total
                                // bytes, e.g. "…1048576/4194304"; dividing by 1 leaves totalSize
                                // unchanged.
                                String progressHint = downloadTips
                                        + currentSize + "/" + (totalSize / 1);
                                msgHandler.sendMessage(msgHandler.obtainMessage(OBB_DOWN_UPDATE, progressHint));
                                // Percentage is current over total times 100, truncated: 1048576
                                // of 4194304 gives 25.
                                controller.onDownloadUpdate((int) (currentSize * 1.0 / totalSize * 100), progressHint);
                            }

                            @Override
                            public void onFail(String errMessage) {
                                MyLogger.i("下载资源文件失败" + errMessage);
                                msgHandler.sendEmptyMessage(OBB_DOWN_FAILED);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onPause() {

                            }
                        }, obbTempFileName);
            }
        }
        ).start();
    }


    /**
     * Only the failure case changes this, by incrementing it; nothing in this class sets it back.
     */
    private static volatile int retryCount = 0;

    private static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OBB_DOWN_FAILED: {
                    MyLogger.i("obb下载失败" + retryCount);
                    isDownloadFinished = true;
                    // The values 0 through 60 each allow a retry, so onDownloadFail is called with
                    // 1 up to 61. The 62nd failure calls onDownloadComplete instead.
                    if (retryCount <= 60) {
                        retryCount++;
                        MyLogger.i("obb下载重试");
                        // The handler schedules no new attempt itself; it only tells the
                        // controller about the failure and the count.
                        controller.onDownloadUpdate(0, "Connect failed, reconnect after 1 second.");
                        controller.onDownloadFail(retryCount);
                    } else {
                        controller.onDownloadComplete();
                    }
                }
                break;
                case OBB_DOWN_COMPLETE: {
                    MyLogger.i("obb下载完成");
                    isDownloadFinished = true;

                    // Clearing these makes the next myDownObbFile2 call build a fresh task instead
                    // of re-enqueuing the finished one.
                    myTask = null;
                    downloadListener = null;

                    File tempFile = new File(obbTempFileName);
                    File finalFile = new File(obbFinalFileName);
                    if (finalFile.exists()) {
                        finalFile.delete();
                    }
                    tempFile.renameTo(finalFile);

                    controller.onDownloadUpdate(100, "download complete .");
                    controller.onDownloadStop();
                }
                break;
                case OBB_DOWN_UPDATE: {
                    // getCurrentInfo returns null until okdownload has stored breakpoint info for
                    // this key; no update is sent then. Otherwise the percentage is offset over
                    // length, e.g. 30,000,000 of 120,000,000 gives 25.
                    BreakpointInfo info = StatusUtil.getCurrentInfo(dUrl, dPath, dFileName);
                    if (info != null) {
                        String progressHint = downloadTips + info.getTotalOffset() + "/" + info.getTotalLength();
                        int progress = (int) (info.getTotalOffset() * 1.0 / info.getTotalLength() * 100);
                        controller.onDownloadUpdate(progress, progressHint);
                    }
                }
                break;
                case OBB_DOWN_TEST: {
                    // Returning here, rather than breaking, also skips super.handleMessage, which
                    // matches what the break would reach.
                    if (isDownloadFinished) {
                        return;
                    }

                    long testTime = System.currentTimeMillis() - lastTestTm;
                    if (testTime >= 6000) {
                        MyLogger.i("监听无响应");
                        // Cancelling ends the task through taskEnd with a cause other than
                        // COMPLETED, which then posts OBB_DOWN_FAILED and so counts as a retry.
                        myTask.cancel();
                        controller.onDownloadPause();
                    }
                }
                break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
