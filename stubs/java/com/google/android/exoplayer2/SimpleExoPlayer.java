// Stand-in for ExoPlayer 2.x SimpleExoPlayer (ExoPlayer is not served here): plays through
// android.media.MediaPlayer and tells its listeners READY, ENDED on completion, IDLE on error.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The load control is dropped here; in ExoPlayer it decides how much media is buffered
         * before and during playback.
         */
        public Builder setLoadControl(LoadControl loadControl) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepare() {
        releasePlayer();
        if (mediaItem == null) return;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            // Listeners get READY at once, with no BUFFERING state reported first as ExoPlayer
            // does after prepare().
            notifyState(STATE_READY);
            if (playWhenReady) p.start();
        });
        mp.setOnCompletionListener(p -> notifyState(STATE_ENDED));
        mp.setOnErrorListener((p, what, extra) -> {
            Log.e("ExoStandIn", "play error " + what + "/" + extra);
            prepared = false;
            // An error only reports IDLE here; ExoPlayer also hands the error to its listeners
            // through onPlayerError.
            notifyState(STATE_IDLE);
            return true;
        });
        try {
            mp.setDataSource(context, mediaItem.uri);
            mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e("ExoStandIn", "cannot open " + mediaItem.uri, e);
            releasePlayer();
            notifyState(STATE_IDLE);
        }
    }

    @Override
    public void play() {
        playWhenReady = true;
        if (prepared) mediaPlayer.start();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyState(int state) {
        for (EventListener l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(state);
    }
}
