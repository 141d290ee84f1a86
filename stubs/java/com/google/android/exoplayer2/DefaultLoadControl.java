// Stand-in for ExoPlayer 2.x DefaultLoadControl (ExoPlayer is not served here). The MediaPlayer behind
// SimpleExoPlayer buffers on its own, so the buffer settings are taken and not used.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {

    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritize) {
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl();
        }
    }
}
