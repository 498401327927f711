package com.quanetec.beatpoker.common.preference.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A directory of string values, one file per key; the file name is the URL-encoded key. When the
 * total size passes maxSize, the least recently used entries are deleted. The open parameters
 * follow DiskLruCache: appVersion and valueCount are accepted, each key holds one value.
 */
public class DiskCache {

    private static final String CHARSET = "UTF-8";

    private final File directory;
    private final long maxSize;
    private long size;
    /** Key to file size, least recently used first. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);

    private DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in dir, creating the directory if needed. Files already there are taken as
     * entries, ordered by last modification.
     */
    public static DiskCache open(File dir, int appVersion, int valueCount, long maxSize) {
        DiskCache cache = new DiskCache(dir, maxSize);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File file : files) {
                if (file.isFile()) {
                    cache.entries.put(decode(file.getName()), file.length());
                    cache.size += file.length();
                }
            }
        }
        cache.trimToSize();
        return cache;
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * Writes value under key, replacing any earlier value. Returns false if the value is null or
     * the write failed.
     */
    public synchronized boolean put(String key, String value) {
        if (value == null) {
            return false;
        }
        File file = fileFor(key);
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            file.delete();
            removeEntry(key);
            return false;
        }
        removeEntry(key);
        entries.put(key, (long) data.length);
        size += data.length;
        trimToSize();
        return true;
    }

    public void write(String key, String value) {
        put(key, value);
    }

    /**
     * Returns a stream over the value, or null if there is none.
     */
    public synchronized InputStream get(String key) {
        File file = fileFor(key);
        if (!entries.containsKey(key) || !file.isFile()) {
            return null;
        }
        touch(key, file);
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream openStream(String key) {
        return get(key);
    }

    /**
     * Returns the value, or null if there is none.
     */
    public String getAsString(String key) {
        InputStream in = get(key);
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String readString(String key) {
        return getAsString(key);
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
        removeEntry(key);
    }

    /**
     * Returns every key, sorted.
     */
    public synchronized List<String> keys() {
        List<String> keys = new ArrayList<>(entries.keySet());
        Collections.sort(keys);
        return keys;
    }

    public List<String> listKeys() {
        return keys();
    }

    private void touch(String key, File file) {
        entries.get(key);
        file.setLastModified(System.currentTimeMillis());
    }

    private void removeEntry(String key) {
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
    }

    private void trimToSize() {
        while (size > maxSize && !entries.isEmpty()) {
            Map.Entry<String, Long> eldest = entries.entrySet().iterator().next();
            String key = eldest.getKey();
            fileFor(key).delete();
            removeEntry(key);
        }
    }

    private File fileFor(String key) {
        try {
            return new File(directory, URLEncoder.encode(key, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String fileName) {
        try {
            return URLDecoder.decode(fileName, CHARSET);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return fileName;
        }
    }
}
