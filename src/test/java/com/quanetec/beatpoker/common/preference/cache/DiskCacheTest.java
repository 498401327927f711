/*
 * Checks DiskCache as a store of one file per key, opened with (dir, 1, 1, maxBytes). Entries go
 * in through put or write and come out through getAsString, readString, openStream or get. The
 * tests check that keys() keeps insertion order, that entries survive a reopen of the same
 * directory, and that the least recently used entry is dropped once the size cap is passed.
 */
package com.quanetec.beatpoker.common.preference.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class DiskCacheTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so no cache
     * state carries over between the two tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opened as ReplayManager and FavoriteReplayManager open it: (dir, 1, 1, maxBytes). */
    @Test
    public void holdsManyKeysOneFileEach_underBothCallersNames() throws Exception {
        File dir = tmp.newFolder("favorite_replay");
        DiskCache cache = DiskCache.open(dir, 1, 1, 1024L * 1024L);

        assertTrue(cache.put("2024_01_02_10_00_00", "{\"a\":1}"));
        assertTrue(cache.put("2024_01_02_11_00_00", "{\"b\":2}"));
        // write and readString reach the same entries as put and getAsString; keys() lists this
        // key third.
        cache.write("My Hand", "{\"c\":3}");

        assertEquals(Arrays.asList("2024_01_02_10_00_00", "2024_01_02_11_00_00", "My Hand"), cache.keys());
        assertEquals(cache.keys(), cache.listKeys());
        // Three files for three keys: the directory holds the entry files and nothing else.
        assertEquals(3, dir.listFiles().length);
        assertEquals("{\"b\":2}", cache.getAsString("2024_01_02_11_00_00"));
        assertEquals("{\"c\":3}", cache.readString("My Hand"));
        try (InputStream in = cache.openStream("2024_01_02_10_00_00")) {
            assertEquals('{', in.read());
        }
        assertNull(cache.get("absent"));

        cache.remove("2024_01_02_10_00_00");
        assertNull(cache.readString("2024_01_02_10_00_00"));
        // Reopening the directory finds the stored entries again.
        assertEquals(Arrays.asList("2024_01_02_11_00_00", "My Hand"), DiskCache.open(dir, 1, 1, 1024L).listKeys());
    }

    @Test
    public void evictsLeastRecentlyUsedWhenSizeIsExceeded() throws Exception {
        File dir = tmp.newFolder("replay");
        // With a cap of 10 and four-character values, a and b fit (8). Reading a leaves b least
        // recently used, so adding c (12) pushes b out and brings the total back to 8.
        DiskCache cache = DiskCache.open(dir, 1, 1, 10);

        cache.put("a", "1111");
        cache.put("b", "2222");
        cache.getAsString("a");
        cache.put("c", "3333");

        assertEquals(Arrays.asList("a", "c"), cache.keys());
        assertArrayEquals(new String[]{"a", "c"}, sortedNames(dir));
        assertNull(cache.get("b"));
    }

    /**
     * File.list returns names in no set order, so they are sorted before the comparison.
     */
    private static String[] sortedNames(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }
}
