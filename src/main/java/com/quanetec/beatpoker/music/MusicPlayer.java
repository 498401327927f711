/*
 * Background music that plays the two bundled asset tracks one after another. The music setting is
 * read once, in the constructor. When music is off, no MediaPlayer is created and every public
 * method returns at once. play() calls playNextTrack(), which advances the track index, loads the
 * asset and prepares it asynchronously. The prepared listener then calls start(), and the
 * completion listener calls playNextTrack() again, so the tracks alternate until stop() releases
 * the player.
 */
package com.quanetec.beatpoker.music;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.quanetec.beatpoker.app.BeatPokerApp;
import com.quanetec.beatpoker.common.util.Logger;
import com.quanetec.beatpoker.common.util.RandomUtils;
import com.quanetec.beatpoker.settings.SettingsPrefs;

import java.io.IOException;

public class MusicPlayer {
    private static final String TAG = "[BP]MusicPlayer";
    private static final String TRACK_NEW_BEGINNING = "anewbeginning.mp3";
    private static final String TRACK_CREATIVE_MINDS = "creativeminds.mp3";
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Fixed at construction; changing the setting later has no effect on an existing instance.
     */
    private boolean enabled;
    private String[] tracks = {TRACK_NEW_BEGINNING, TRACK_CREATIVE_MINDS};
    private int trackIndex;
    public MusicPlayer() {
        enabled = SettingsPrefs.isPlayMusic();
        if (!enabled) {
            return;
        }
        // Random start point, drawn with a bound of 2. playNextTrack() increments before use, so
        // the first track played is the one after this index.
        trackIndex = RandomUtils.nextInt(2);
        player = new MediaPlayer();
        // A partial wake lock keeps the CPU running while music plays with the screen off.
        player.setWakeMode(BeatPokerApp.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Looping is off so each track ends and fires the completion listener, which moves on to
        // the other track.
        player.setLooping(false);

        preparedListener = new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                start();
            }
        };
        completionListener = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer paramMediaPlayer) {
                playNextTrack();
            }
        };
        errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError what:" + what + " extra:" + extra);
                // Returning false makes MediaPlayer then call the completion listener, so an error
                // also leads to an attempt at the next track.
                return false;
            }
        };

        player.setOnPreparedListener(preparedListener);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
    }

    public void pause() {
        if (!enabled) {
            return;
        }
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * After this the player is null, so start(), pause() and play() quietly do nothing; a new
     * MusicPlayer is needed to play again.
     */
    public void stop() {
        if (!enabled) {
            return;
        }
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        } finally {
            if (player != null) {
                // Released in finally so the native player is freed even when stop() throws in an
                // invalid state.
                player.release();
            }
            player = null;
        }
    }

    public void start() {
        if (!enabled) {
            return;
        }
        try {
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    public void play() {
        if (!enabled) {
            return;
        }
        playNextTrack();
    }

    protected void playNextTrack() {
        // Wraps to the start: with two tracks, index 1 becomes 2, is reset to 0, and
        // "anewbeginning.mp3" plays.
        trackIndex++;
        if (trackIndex >= tracks.length) {
            trackIndex = 0;
        }
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            if (player == null) {
                return;
            }
            // reset() returns the player to the idle state, which setDataSource needs before a
            // second track can be loaded.
            player.reset();
            assetFileDescriptor = BeatPokerApp.getContext().getResources().getAssets().openFd(tracks[trackIndex]);
            if (assetFileDescriptor == null) {
                return;
            }
            // Assets sit inside the APK, so the descriptor's offset and length are passed to read
            // only this track's bytes.
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Returns at once; playback begins later, in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // MediaPlayer allows the caller to close the descriptor as soon as setDataSource
            // returns, so it is closed here on every path.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (Exception e) {
                    Log.e(TAG, "startInner assetFileDescriptor close e:" + e.toString());
                }
            }
        }
    }
}
