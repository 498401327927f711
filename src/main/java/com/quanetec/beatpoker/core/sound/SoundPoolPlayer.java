/*
 * Preloads a fixed set of asset sound files into one SoundPool and plays them by file name. Each
 * file has an entry that tracks its pool sample id and load state. The pool's load-complete
 * callback marks an entry ready, or idle if loading failed. play only sounds a ready entry and
 * starts a new load for an idle one. Any file not ready is skipped silently, with no delay and no
 * error.
 */
package com.quanetec.beatpoker.core.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音效播放器(SOUND POOL),可以同时播放多个音乐
 */
public class SoundPoolPlayer {

    private static final String TAG = "[BP]SoundPoolPlayer";
    private Context context;
    private final Map<String, SoundEntry> sounds;
    private SoundPool pool;

    public SoundPoolPlayer(Context mContext, String[] files) {
        this.context = mContext;
        this.sounds = new HashMap<>();

        // The maximum number of streams equals the file count, so each sound can play at the same
        // time as all the others.
        this.pool = new SoundPool(files.length, AudioManager.STREAM_MUSIC, 0);
        this.pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The lock is shared with loadSound, so an entry being replaced cannot be read at
                // the same time. Matching is by sample id, so an entry that was replaced leaves
                // its old id unmatched.
                synchronized (sounds) {
                    for (final Map.Entry<String, SoundEntry> e : sounds.entrySet()) {
                        if (e.getValue().soundId == sampleId) {
                            // A status of 0 means the load succeeded. Any other status makes the
                            // entry idle, so the next play of that file loads it again.
                            e.getValue().state = status == 0 ? SoundEntry.STATE_READY : SoundEntry.STATE_IDLE;
                            break;
                        }
                    }
                }
            }
        });
        for (int i = 0; i < files.length; i++) {
            loadSound(files[i]);
        }
    }

    private void loadSound(String fileName) {
        synchronized (sounds) {
            // A sample id of 0 is kept when the asset cannot be opened. The entry then stays idle
            // and is retried on the next play.
            int soundId = 0;

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = context.getResources().getAssets().openFd(fileName);
                soundId = this.pool.load(assetFileDescriptor, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (assetFileDescriptor != null) {
                    try {
                        assetFileDescriptor.close();
                    } catch (Exception ignored) {

                    }
                }
            }

            SoundEntry e = new SoundEntry(fileName);
            if (soundId > 0) {
                e.soundId = soundId;
                e.state = SoundEntry.STATE_LOADING;
            }
            // A reload replaces the earlier entry for the same file name, and the new sample id
            // replaces the old one.
            sounds.put(fileName, e);
        }
    }

    public void play(String fileName) {
        SoundEntry e = sounds.get(fileName);
        if (e == null) {
            return;
        }
        // Entries that are still loading are skipped, so a sound asked for before its load
        // completes is not heard.
        switch (e.state) {
            case SoundEntry.STATE_READY:
                // Plays at full volume on both channels with priority 1, no loop (0) and normal
                // rate (1.0).
                SoundPoolPlayer.this.pool.play(e.soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                return;
            case SoundEntry.STATE_IDLE:
                //忽略失败，作为静音处理，并且开始重新加载
                loadSound(fileName);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // After release the map is empty, so any later play returns at the null check and makes no
        // sound.
        if(sounds != null) {
            sounds.clear();
        }
        if(pool != null) {
            pool.release();
        }
    }

    private class SoundEntry {
        public static final int STATE_IDLE = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_ERROR = 2;
        public static final int STATE_READY = 3;
        public final String fileName;
        public int soundId;
        public int state;

        public SoundEntry(String filename) {
            this.fileName = filename;
            this.soundId = 0;
            this.state = STATE_IDLE;
        }
    }

}
