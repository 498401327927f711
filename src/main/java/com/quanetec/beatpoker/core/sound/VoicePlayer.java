/*
 * Plays one audio clip at a time through a single MediaPlayer on the voice-call stream, taken from
 * either a raw resource id or an asset file name. Each play resets the player, sets it to the new
 * file's offset and length, and prepares it synchronously. Playback starts from the prepared
 * listener, so a failure while opening or preparing only logs and stays silent.
 */
package com.quanetec.beatpoker.core.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.quanetec.beatpoker.core.listener.ContextHolder;

/**
 * 音乐播放器
 */
public class VoicePlayer {
    private static final String TAG = "[BP]VoicePlayer";
    private MediaPlayer mediaPlayer;
    /**
     * This listener is the only place start() is called; neither play method starts playback
     * itself.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != null) {
                mp.start();
            }
        }
    };

    /**
     * The constructor is package-private, so instances can only be created inside the sound
     * package. The player plays once, on the voice-call stream, with a proximity screen-off wake
     * mode.
     */
    VoicePlayer() {
        this.mediaPlayer = new MediaPlayer();
        mediaPlayer.setWakeMode(ContextHolder.getContext(),
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(preparedListener);
    }

    /**
     * 在原生目录播放
     *
     * @param resId 本地资源目录
     */
    public void playRawResource(int resId) {
        // If no player exists, one is rebuilt here with the same settings as the constructor.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(ContextHolder.getContext(),
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // The reset returns the player to idle, which lets it take a new data source even
            // after an earlier clip.
            mediaPlayer.reset();
            assetFileDescriptor = ContextHolder.getContext()
                    .getResources()
                    .openRawResourceFd(resId);
            // An offset and a length are passed because the descriptor covers the packaged file
            // and not only this clip.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());

            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, "startInner :" + e.toString());
        } finally {
            // The descriptor can be closed once setDataSource has returned, since MediaPlayer does
            // not need the caller's descriptor after that call.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (Exception e) {
                    Log.e(TAG,
                            "startInner assetFileDescriptor close e:"
                                    + e.toString());
                }
            }
        }
    }

    /**
     * This looks the clip up by asset file name. Unlike playRawResource, it does not rebuild the
     * player when it is null.
     */
    public void playAsset(String rawName) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            mediaPlayer.reset();
            assetFileDescriptor = ContextHolder.getContext()
                    .getAssets()
                    .openFd(rawName);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());

            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, "startInner :" + e.toString());
        } finally {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (Exception e) {
                    Log.e(TAG,
                            "startInner assetFileDescriptor close e:"
                                    + e.toString());
                }
            }
        }
    }

}
