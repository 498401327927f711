/*
 * A process-wide store for favorite replays, backed by one DiskCache kept in the "favorite_replay"
 * cache directory. Every method passes straight through to that cache, keyed by a string token.
 * The cache is opened when the singleton is built, so every caller shares the same instance and
 * the same size limits.
 */
package com.quanetec.beatpoker.favorite;

import com.quanetec.beatpoker.common.preference.cache.DiskCache;
import com.quanetec.beatpoker.common.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class FavoriteReplayManager {
    private static final String TAG = "[BP]FavoriteReplayMgr";
    public static final int CACHE_VERSION = 1;
    public static final int MAX_ITEM_COUNT = 1;
    /**
     * 10 * 1024 * 1024L = 10,485,760 bytes; the L suffix makes the last multiplication a long.
     */
    public static final long MAX_CACHE_BYTES = 10 * 1024 * 1024L;
    /**
     * Created eagerly when the class loads, so the cache directory must be resolvable the first
     * time any member is touched.
     */
    private static FavoriteReplayManager INSTANCE = new FavoriteReplayManager();
    /**
     * Opened with a limit of one item and 10 MB, and held for the life of the process; nothing
     * here closes it.
     */
    protected DiskCache cache = DiskCache.open(FileUtils.getCacheDir2("favorite_replay"), CACHE_VERSION, MAX_ITEM_COUNT, MAX_CACHE_BYTES);

    private FavoriteReplayManager() {
    }

    public static FavoriteReplayManager getInstance() {
        return INSTANCE;
    }

    public boolean putReplay(String token, String replayJson) {
        return cache.put(token, replayJson);
    }

    public File getDirectory() {
        return cache.getDirectory();
    }

    public List<String> listReplayKeys() {
        return cache.listKeys();
    }

    public void initialize() {
    }

    public InputStream openReplay(String key) {
        return cache.openStream(key);
    }

    public String readReplay(String key) {
        return cache.readString(key);
    }

    public void deleteReplay(String key) {
        cache.remove(key);
    }

    public void writeReplay(String key, String json) {
        cache.write(key, json);
    }
}
