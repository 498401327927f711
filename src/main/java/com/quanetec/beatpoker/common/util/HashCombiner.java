/*
 * Derives one MD5 hex string from two strings, returning null if either is null or empty.
 */
package com.quanetec.beatpoker.common.util;

import android.text.TextUtils;

import com.quanetec.beatpoker.common.security.FileHashUtils;

public class HashCombiner {
    public static String combineHashes(String hash1, String hash2) {
        if (TextUtils.isEmpty(hash1) || TextUtils.isEmpty(hash2)) {
            return null;
        }
        String md51 = FileHashUtils.md5(hash1);
        String md52 = FileHashUtils.md5(hash2);
        // Keeps the first third of the first digest and the last two thirds of the second, then
        // hashes the join; for 32-character digests that is 10 plus 22 characters.
        String sub1 = md51.substring(0, md51.length() / 3);
        String sub2 = md52.substring(md52.length() / 3);
        String combinedHash = sub1 + sub2;
        combinedHash = FileHashUtils.md5(combinedHash);
        return combinedHash;
    }
}
