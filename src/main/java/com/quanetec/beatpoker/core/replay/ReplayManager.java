/*
 * Keeps saved replays as string entries in a disk cache under a "replay" cache directory, keyed by
 * replay id. A single eagerly built instance opens the cache once, and the save, list, read and
 * delete methods forward to it.
 */
package com.quanetec.beatpoker.core.replay;

import com.quanetec.beatpoker.common.preference.cache.DiskCache;
import com.quanetec.beatpoker.common.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * 回访功能过程中管理类.
 */
public class ReplayManager {
    private static final String TAG = "[BP]LastGameReplayMgr";
    public static final int MAX_CACHE_FILES = 1; //最大的回放文件
    public static final int MAX_CACHE_ENTRIES = 1; //最大的回放索引数
    /**
     * 1024 * 1024 = 1048576 bytes, so the cache is limited to 1 MiB and, with the limits above, to
     * one entry.
     */
    public static final long MAX_CACHE_BYTES = 1024L * 1024L; //最大的回放文件的大小

    /**
     * Created at class load, so the cache directory is opened the first time the class is used.
     */
    private static volatile ReplayManager INSTANCE = new ReplayManager();

    public static ReplayManager getInstance() {
        return INSTANCE;
    }

    private DiskCache cache;
    private ReplayManager() {
        File dir = FileUtils.getCacheDir2("replay");
        cache = DiskCache.open(dir, MAX_CACHE_FILES, MAX_CACHE_ENTRIES, MAX_CACHE_BYTES);
    }

    public void reset() {
    }

    public boolean saveReplay(String id, String content) {
        return cache.put(id, content);
    }

    public File getCacheDir() {
        return cache.getDirectory();
    }

    public List<String> listReplays() {
        return cache.keys();
    }

    public InputStream openReplay(String id) {
        return cache.get(id);
    }

    public String readReplay(String id) {
        return cache.getAsString(id);
    }
    
    public void deleteReplay(String id) {
        cache.remove(id);
    }
}
