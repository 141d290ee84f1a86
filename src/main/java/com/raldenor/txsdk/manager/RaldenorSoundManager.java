/*
 * Plays one background music track from the app's assets through a single MediaPlayer held by a
 * lazily created instance. playBackgroundMusic has to come first: it stores the context used to
 * open assets and creates the player. The other methods act only when a player exists. The player
 * is reused while the path stays the same, and is released and recreated when the path changes.
 * The volume lives in fields, so a new player starts at the last volume set. end releases the
 * player and resets the fields to their initial values.
 */
package com.raldenor.txsdk.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class RaldenorSoundManager {
    private static final String TAG = "Bg_Music";
    private static RaldenorSoundManager soundManager;
    private Context mContext;
    /**
     * The default is 0.5 for both channels. createMediaplayerFromAssets reapplies these values to
     * every new player.
     */
    private float mLeftVolume;
    private float mRightVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    private boolean mIsPaused;
    private String mCurrentPath;

    private RaldenorSoundManager(){
        initData();
    }

    public static RaldenorSoundManager getInstance(){
        if(soundManager == null) {
            soundManager = new RaldenorSoundManager();
        }
        return soundManager;
    }

    private void initData(){
        mLeftVolume = 0.5F;
        mRightVolume = 0.5F;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }


    public void playBackgroundMusic(Context context , String filePath, boolean loop){
        // The context is stored before any player is created, because createMediaplayerFromAssets
        // opens the asset through mContext.
        mContext = context;

        // There are three cases: first use creates a player, a different path replaces it, and the
        // same path reuses the existing one.
        if(mCurrentPath == null){
            mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
            mCurrentPath = filePath;
        }
        else if(!mCurrentPath.equals(filePath)){
            if(mBackgroundMediaPlayer != null){
                mBackgroundMediaPlayer.release();
            }

            mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
            mCurrentPath = filePath;
        }

        // The player is null when the asset could not be opened. mCurrentPath already holds the
        // path by then, so a later call with the same path skips creation and only logs this
        // again.
        if(mBackgroundMediaPlayer == null){
            Log.e(TAG, "playBackgroundMusic: background media player is null" );
            return;
        }

        // A prepared player is moved to the stopped state and then prepared again before seekTo(0)
        // and start. As a result, every call restarts the track from the beginning, even for the
        // same path.
        mBackgroundMediaPlayer.stop();
        mBackgroundMediaPlayer.setLooping(loop);

        try {
            mBackgroundMediaPlayer.prepare();
            mBackgroundMediaPlayer.seekTo(0);
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
        catch (Exception e){
            Log.e(TAG, "playBackgroundMusic: error state");
        }
    }

    public void stopBackgroundMusic(){
        if(mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }

    public void pauseBackgroundMusic(){
        // mIsPaused becomes true only after a real pause, and resume acts only in that state.
        // Because stop clears the flag, resuming after a stop does nothing.
        if(mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()){
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic(){
        if(mBackgroundMediaPlayer != null && mIsPaused){
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    /**
     * This uses the same stop, prepare, seek and start sequence as playBackgroundMusic and keeps
     * the current looping setting.
     */
    public void rewindBackgroundMusic(){
        if(mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            }
            catch (Exception e){
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public boolean isBackgroundMusicPlaying(){
        return (mBackgroundMediaPlayer == null)? false : mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * initData also resets the volume to 0.5 and clears the path, so the next play creates a fresh
     * player. mContext is left as it was.
     */
    public void end(){
        if(mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.release();
        }

        initData();
    }

    /**
     * This reports 0 whenever no player exists, even when a volume has been set.
     */
    public float getBackgroundVolume(){
        if(mBackgroundMediaPlayer != null){
            return (mLeftVolume + mRightVolume)/2.0f;
        }
        else{
            return 0.0f;
        }
    }

    /**
     * The value is stored even without a player, so the next player created picks it up.
     */
    public void setBackgroundVolume(float volume){
        mRightVolume = volume;
        mLeftVolume = volume;

        if(mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    private MediaPlayer createMediaplayerFromAssets(String path){
        MediaPlayer mediaPlayer = null;

        // openFd throws for assets stored compressed, which leads into the catch.
        // try-with-resources closes the descriptor after setDataSource. On any failure the partly
        // built player is released and null is returned.
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(path)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e){
            Log.e(TAG, "error: " + e.getMessage(), e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }

        return mediaPlayer;
    }

}
