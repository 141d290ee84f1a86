// Stand-in for ExoPlayer 2.x Player (ExoPlayer is not served here).
package com.google.android.exoplayer2;

import android.view.Surface;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(EventListener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void setVideoSurface(Surface surface);
}
