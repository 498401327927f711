/*
 * Hex-string digests and checksums of byte arrays. MD5, SHA-1, SHA-256 and SHA-512 all go through
 * digest2, which hashes with MessageDigest and formats each byte as two lowercase hex digits;
 * md5Short can cut the MD5 text to 16 characters. crc32 uses java.util.zip.CRC32 instead and does
 * not share digest2's rule for null or empty input.
 */
package com.quanetec.beatpoker.common.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * Utility class for checksum/digest operations.
 */
public final class ChecksumUtils {
    private static final String TAG = "ChecksumUtils";

    /**
     * Private constructor.
     */
    private ChecksumUtils() {
    }

    /**
     * Generates a lowercase hex digest of the given bytes with the given algorithm.
     * Returns an empty string for null or empty input or an unavailable algorithm.
     */
    public static String digest2(byte[] digestMe, String algorithm) {
        String retVal = "";
        if (digestMe == null || digestMe.length == 0) {
            return retVal;
        }

        // Generate digest from the bytes.
        byte[] byteOut = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byteOut = messageDigest.digest(digestMe);
        } catch (NoSuchAlgorithmException e) {
            // Unavailable algorithm: byteOut stays null and an empty string is returned.
        }

        // Write out in readable format; the hex values.
        if (byteOut != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (byte value : byteOut) {
                // %02x on a byte prints its unsigned value padded to two digits, e.g. -1 becomes
                // ff and 10 becomes 0a, so the text is twice the digest length.
                stringBuilder.append(String.format("%02x", value));
            }

            retVal = stringBuilder.toString();
        } else {
            retVal = "";
        }

        return retVal;
    }

    // ************************************************************************************************************
    // *****CHECKSUM****************************************************************************************************
    // ************************************************************************************************************

    public static String crc32(byte[] digestMe) {
        CRC32 crc32 = new CRC32();
        // Unlike digest2, null input is not guarded and throws from update; empty input gives 0.
        crc32.update(digestMe);

        // Long.toHexString drops leading zeros, so a checksum of 0x00abcdef yields abcdef, six
        // characters rather than eight.
        return Long.toHexString(crc32.getValue());
    }

    // ************************************************************************************************************
    // *****MD5****************************************************************************************************
    // ************************************************************************************************************

    public static String md5(byte[] digestMe) {
        return md5Short(digestMe, false);
    }

    public static String md5Short(byte[] digestMe, boolean shortened) {
        String toShorten = digest2(digestMe, "MD5");

        // The empty check matters because digest2 returns empty text for null or empty input, and
        // substring would throw on it.
        if (shortened && !toShorten.isEmpty()) {
            // Keeps hex characters 8 through 23 of the 32-character MD5, the middle 16 covering
            // digest bytes 4 to 11.
            toShorten = toShorten.substring(8, (8 + 16));
        }

        return toShorten;
    }

    // ************************************************************************************************************
    // *****SHA-1****************************************************************************************************
    // ************************************************************************************************************

    public static String sha1(byte[] digestMe) {
        // Result is 40 hex characters.
        return digest2(digestMe, "SHA-1");
    }

    // ************************************************************************************************************
    // *****SHA-256****************************************************************************************************
    // ************************************************************************************************************

    public static String sha256(byte[] digestMe) {
        // Result is 64 hex characters.
        return digest2(digestMe, "SHA-256");
    }

    // ************************************************************************************************************
    // *****SHA-512****************************************************************************************************
    // ************************************************************************************************************

    public static String sha512(byte[] digestMe) {
        // Result is 128 hex characters.
        return digest2(digestMe, "SHA-512");
    }
}
