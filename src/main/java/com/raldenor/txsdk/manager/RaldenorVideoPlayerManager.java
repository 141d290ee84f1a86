/*
 * Shows a full-screen video overlay over the SDK's current activity using an ExoPlayer, with a
 * skip button that appears after three seconds. showVideoPlayer resolves the name to a raw
 * resource or a URI, builds the overlay and player on first use, and starts playback.
 * finishVideoPlayer hides the overlay, pauses the player and reports the outcome through
 * completeCallback: "0" when playback ends, "1" when skipped. willFullScreen and exitFullScreen on
 * the SDK bracket each playback. The single instance keeps its player and views for reuse.
 */
package com.raldenor.txsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.RaldenorURL;

public class RaldenorVideoPlayerManager {

    private static RaldenorVideoPlayerManager _ins;
    public static RaldenorVideoPlayerManager getIns() {
        if (_ins == null) {
            _ins = new RaldenorVideoPlayerManager();
        }
        return _ins;
    }

    private Player player;

    private FrameLayout fullScreenFrameLayout;
    private Button skipButton;
    private RaldeNorCallBackListener<String> completeCallback;

    /**
     * This runs only while player is null, so the overlay stays attached to the activity current
     * at the first call. It is added on top of that activity's existing content.
     */
    private void createVideoPlayer() {
        Activity activity = RaldenorSDK.ins().getActivity();
        fullScreenFrameLayout = new FrameLayout(activity);
        ViewGroup.LayoutParams fullscreenFrameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        fullScreenFrameLayout.setLayoutParams(fullscreenFrameLayoutParams);
        fullScreenFrameLayout.setBackgroundColor(Color.BLACK);

        // The four values are, in order: a minimum buffer of 15 s, a maximum of 50 s, 2.5 s
        // buffered before playback starts, and 5 s after a rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(15000, 50000, 2500, 5000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
        player = new SimpleExoPlayer.Builder(activity).setLoadControl(loadControl).build();
        PlayerView playerView = new PlayerView(activity);
        // With the controller off, the skip button is the only on-screen control.
        playerView.setUseController(false);
        playerView.setPlayer(player);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Reaching the end reports result 0.
                if (playbackState == Player.STATE_ENDED) {
                    finishVideoPlayer(0);
                }
            }
        });

        fullScreenFrameLayout.addView(playerView);

        skipButton = new Button(activity);
        skipButton.setBackgroundResource(R.drawable.tgan_dt_01);
        // These are pixel values, 296 by 171 with a 180 top margin, and they are not scaled by
        // screen density.
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(
                296, 171
        );
        buttonLayoutParams.topMargin = 180;
        buttonLayoutParams.leftMargin = 0;

        skipButton.setLayoutParams(buttonLayoutParams);
        skipButton.setAlpha(1);
        skipButton.setVisibility(View.GONE);
        // Skipping reports result 1, and the player is paused at its current position.
        skipButton.setOnClickListener(v -> {
            finishVideoPlayer(1);
        });
        fullScreenFrameLayout.addView(skipButton);
        activity.getWindow().addContentView(
                fullScreenFrameLayout, fullscreenFrameLayoutParams
        );
    }

    /**
     * The raw-typed listener receives the result as the string "0" or "1".
     */
    public void setCompleteCallback(RaldeNorCallBackListener callback) {
        completeCallback = callback;
    }

    public void showVideoPlayer(String name) {
        String filename = null;
        try {
            filename = new RaldenorURL(name).getFileName();
            MyLogger.d("filename1 == " + filename);
        } catch (Exception ex) {
            // If RaldenorURL throws, the whole name is used as the resource name.
            filename = name;
            MyLogger.d("filename2 == " + filename);
        }

        Uri uri = null;
        if (filename != null) {
            Context context = RaldenorSDK.ins().base.context;
            String pkgName = RaldenorSDK.ins().getPackageName();
            // Looks up a raw resource by filename. When one is found, the URI is built from it,
            // otherwise name itself is parsed as a URI.
            int id = context.getResources().getIdentifier(
                    filename, "raw", pkgName
            );

            if (id > 0) {
                uri = Uri.parse("android.resource://" + pkgName + "/raw/" + filename);
                MyLogger.i("播放名称:"+uri.toString());
            } else {
                MyLogger.e("未找到对应的资源ID");
            }
        }

        if (uri == null) {
            uri = Uri.parse(name);
        }
        if (uri == null) {
            MyLogger.e("未知的路径格式"+name);
            return;
        }

        if (player == null) {
            createVideoPlayer();
        }
        fullScreenFrameLayout.setVisibility(View.VISIBLE);
        // Each call posts a new 3000 ms reveal. Runnables posted by earlier calls are not removed.
        skipButton.setVisibility(View.GONE);
        fullScreenFrameLayout.postDelayed(() -> {
            skipButton.setVisibility(View.VISIBLE);
        }, 3000);

        // This is paired with exitFullScreen in finishVideoPlayer.
        RaldenorSDK.ins().willFullScreen();
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // setMediaItem replaces any earlier item, so the reused player plays only the new URI.
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /**
     * The player is paused rather than released, and the overlay is hidden rather than removed.
     * Both are reused by the next showVideoPlayer call.
     */
    private void finishVideoPlayer(int result) {
        fullScreenFrameLayout.setVisibility(View.GONE);
        player.pause();
        RaldenorSDK.ins().exitFullScreen();

        if (completeCallback != null) {
            completeCallback.onCallback(""+result);
        }
    }
}
