/*
 * Plays a voice clip from a URL with MediaPlayer while the given ImageButton shows a frame
 * animation, and puts the button's idle image back when playback finishes, pauses or is released.
 * The instance keeps one player and the last button, so starting a new clip first releases the old
 * player and resets the old button. Calling startVoice while audio is playing acts as a pause
 * toggle.
 */
package com.alvetia.mylibrary.voiceutils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.alvetia.mylibrary.network.NetWork;

import java.io.IOException;

/**
 * 语音播放：播放时按钮显示动画，播完或暂停时恢复
 */
public class VoiceUtils {

    private MediaPlayer mPlayer;
    private ImageButton mButton;
    private int mIdleRes;

    /**
     * The activity is only used to route the hardware volume keys to the music stream; it is not
     * kept.
     */
    public VoiceUtils(Activity activity) {
        // 音量键调节播放音量
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * @param url     语音地址
     * @param button  播放按钮
     * @param idleRes 未播放时的图片
     * @param animRes 播放时的帧动画
     */
    public void startVoice(String url, ImageButton button, int idleRes, int animRes) {
        // A call during playback pauses and returns; a later call while paused does not resume but
        // releases the player and starts the given URL from the beginning.
        if (mPlayer != null && mPlayer.isPlaying()) {
            pauseVoice();
            return;
        }
        // Runs before mButton is replaced so the previously used button gets its idle image back.
        destoryVoice();
        mButton = button;
        mIdleRes = idleRes;
        mPlayer = new MediaPlayer();
        try {
            // The URL is passed through NetWork.route first; if setting the source throws, the
            // method returns before any listener is set or the animation starts.
            mPlayer.setDataSource(NetWork.route(url));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showIdle();
            }
        });
        // prepareAsync returns at once, so playback can only begin in this callback once
        // preparation completes.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer.prepareAsync();
        // The animation is shown immediately, during preparation, not when sound starts.
        button.setImageResource(animRes);
        Drawable drawable = button.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void pauseVoice() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        showIdle();
    }

    /**
     * Nulling the player after release lets the isPlaying checks skip a released player.
     */
    public void destoryVoice() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        showIdle();
    }

    /**
     * Does nothing until startVoice has stored a button.
     */
    private void showIdle() {
        if (mButton != null) {
            mButton.setImageResource(mIdleRes);
        }
    }
}
