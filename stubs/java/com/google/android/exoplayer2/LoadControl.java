// Stand-in for ExoPlayer 2.x LoadControl (ExoPlayer is not served here).
package com.google.android.exoplayer2;

public interface LoadControl {
}
