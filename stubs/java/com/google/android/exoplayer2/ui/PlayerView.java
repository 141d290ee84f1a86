// Stand-in for ExoPlayer 2.x ui.PlayerView (ExoPlayer is not served here): a SurfaceView that
// hands its surface to the player. It draws no playback controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Player;

public class PlayerView extends SurfaceView implements SurfaceHolder.Callback {
    private Player player;

    public PlayerView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setUseController(boolean useController) {
        // no controller in this stand-in
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.setVideoSurface(null);
        this.player = player;
        if (player != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            player.setVideoSurface(getHolder().getSurface());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.setVideoSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) player.setVideoSurface(null);
    }
}
