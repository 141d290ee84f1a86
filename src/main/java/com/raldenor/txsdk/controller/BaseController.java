/*
 * Holds the host activity's startup views and changes them for the step controllers: background
 * image, login button, age icon, intro video, update text and progress bar, and wait dialog. The
 * view fields are public and assigned from outside, and most methods skip a view that is still
 * null. showVideoView needs video, loginBtn, bgImage and context set, and showWaitDialog needs
 * main. View changes are wrapped in Runnables posted to RaldenorSDK's uiHandler, so callers queue
 * the work instead of touching the views themselves.
 */
package com.raldenor.txsdk.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.frags.FragmentManager;
import com.raldenor.txsdk.utils.MyLogger;

@SuppressWarnings("unused")
public class BaseController {

    // view objects
    public TextView txUpdate;
    public Button loginBtn;
    public VideoView video;
    public RelativeLayout relativeLayout;
    public ProgressBar updateProgress;
    public ProgressDialog waitDialog;
    public Context context;
    /* 显示默认背景图 */
    public ImageView bgImage;
    public ImageView ageIcon;
    /* 是否显示默认背景图 */
    public Boolean isShowBgImage = true;
    private FrameLayout _playerView;
    public int versionCode;
    public String versionName;
    public boolean isDebug;

    /**
     * Activity used to build the wait dialog and to resolve its message string; it must be set
     * before showWaitDialog's posted work runs.
     */
    public Activity main;
    /**
     * 版本检查初始化后隐藏更新文字和进度条
     */
    public void onVersionVsInited() {
        // Passing null hides both the text and the bar; an empty string would instead keep the
        // text view visible with no text.
        setTxUpdateText(null);
        setMyUpdateProgress(null);
    }

    //在进入sdk内容前需要将背景图隐藏，包括引导视频
    public void hideBgImage(){
       RaldenorSDK.ins().uiHandler.post(new Runnable() {
           @Override
           public void run() {
               if (bgImage != null) {
                   bgImage.setVisibility(View.INVISIBLE);
               }
               if (loginBtn != null) {
                   loginBtn.setVisibility(View.INVISIBLE);
               }
               if (ageIcon != null) {
                   ageIcon.setVisibility(View.INVISIBLE);
               }
               if (video != null) {
                   // Paused rather than stopped so that showVideo() can call resume() on the same
                   // player.
                   if(video.isPlaying()){
                       video.pause();
                   }
                   video.setVisibility(View.INVISIBLE);
               }
           }
       });
       // These two calls post their own work after the Runnable above, so the progress bar and
       // wait dialog are hidden along with the background views.
       hideProgress();
       hideWaitDialog();
    }

    public void showBgImage(){
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bgImage != null) {
                    bgImage.setVisibility(View.VISIBLE);
                }
            }
       });
    }

    public void showLoginBtn(){
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginBtn != null) {
                    loginBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showAgeIcon(){
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ageIcon != null) {
                    ageIcon.setVisibility(View.INVISIBLE);//公共层屏蔽
                }
            }
        });
    }

    /**
     * // 显示视频播放器
     */
    public void showVideo() {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (video != null) {
                    video.resume();
                    video.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void hideProgress() {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                MyLogger.i("----- hide progress --- ");
                // An empty string, not null, leaves txUpdate visible with no text; only
                // setTxUpdateText(null) hides it.
                setTxUpdateText("");
                if (updateProgress != null) {
                    updateProgress.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * // 显示视频播放器
     */
    public void showVideoView(final int videoRaw) {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final String packageName = context.getPackageName();
                video.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.INVISIBLE);

                String url = "android.resource://" + packageName + "/" + videoRaw;
                Uri uri = Uri.parse(url);
                String playUri = uri.toString();
                MyLogger.i("播放mp4:" + playUri);
                video.setVideoPath(playUri);
                // 播放之前将播放器设置在最上层
                video.setZOrderOnTop(true);
                video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 开始渲染画面后去掉播放器背景
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                // The background is cleared only at the first rendered frame, so
                                // it stays visible until video is actually on screen.
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    video.setBackgroundColor(0); //android:android.R.color.transparent
                                }
                                return true;
                            }
                        });
                        mp.start();
                        // 循环播放
                        mp.setLooping(true);
                        // 改变播放画面尺寸
                        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                });
                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the background image is shown again before handlerOver()
                        // ends the video step.
                        bgImage.setVisibility(View.VISIBLE);
                        handlerOver();
                    }
                });
                video.start();
            }
        });
    }

    public void hideWaitDialog() {
        // Fragments are cleared directly in this call; only the dialog dismissal is posted to the
        // handler.
        FragmentManager.getIns().clearFragment();
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }
        });
    }


    public void showWaitDialog(final int msgId)
    {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run()
            {
                // A dialog that is already showing is kept, so repeated calls do not stack dialogs
                // and the newer msgId is not shown.
                if (waitDialog != null && waitDialog.isShowing()) {
                    return;
                }
                // 使用ProgressDialog显示等待对话框
                waitDialog = new ProgressDialog(main);
                // msgId is a string resource id resolved through main.
                String msg =main.getString(msgId);
                waitDialog.setMessage(msg);
                waitDialog.show();
            }
        });
    }

    public void setTxUpdateText(final String text) {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (txUpdate != null) {
                    // null hides the view; any other value, including "", shows it with that text.
                    if (text != null) {
                        txUpdate.setVisibility(View.VISIBLE);
                        txUpdate.setText(text);
                    } else {
                        txUpdate.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    public void setMyUpdateProgress(final String progressText) {
        RaldenorSDK.ins().uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (updateProgress != null) {
                    if (progressText != null) {
                        updateProgress.setVisibility(View.VISIBLE);
                        // Non-numeric text, e.g. "abc", is caught and ignored, so the bar is shown
                        // but keeps its last value; "45" sets the progress to 45.
                        try {
                            int progress = Integer.parseInt(progressText);
                            updateProgress.setProgress(progress);
                        } catch (Exception e) {

                        }
                    } else {
                        updateProgress.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends the same MSG_STEP_OVER message the step controllers use; here it marks the end of the
     * intro video.
     */
    private void handlerOver() {
        RaldenorSDK.ins().sendEmptyMessage2SDK(RaldenorSDK.MSG_STEP_OVER);
    }

}
