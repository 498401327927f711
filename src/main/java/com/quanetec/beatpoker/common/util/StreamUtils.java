/*
 * Reads an InputStream to its end into a StringBuilder, a ByteBuffer or a String, and closes the
 * stream through its buffered wrapper in every case. Read errors are logged rather than thrown;
 * readToString builds on readToByteBuffer.
 */
package com.quanetec.beatpoker.common.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamUtils {

    private static final String TAG = "[BP]StreamUtils";

    public static StringBuilder readToStringBuilder(InputStream inputStream) {
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        StringBuilder sb = new StringBuilder();
        try {
            // Reads in 16 KB chunks. The bytes are collected first and decoded once at the end,
            // so a multibyte character split across two chunks stays intact.
            int bufferSize = 16 * 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = bis.read(buffer, 0, bufferSize)) != -1) {
                bos.write(buffer, 0, len);
            }
            // bos.toString() decodes with the platform default charset; if reading fails before
            // this line, the builder is returned empty.
            sb.append(bos.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "read Exception e:" + e.toString());
        } finally {
            try {
                bis.close();
            } catch (Exception e) {
            }
        }
        return sb;
    }

    /**
     * Returns the buffer positioned at the end of the data, not flipped, so position() is the byte
     * count; the result is null if available() throws.
     */
    public static ByteBuffer readToByteBuffer(InputStream inputStream) {
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        ByteBuffer byteBuffer = null;
        try {
            // Initial capacity comes from available(). The buffer grows when a stream delivers
            // more than this.
            byteBuffer = ByteBuffer.allocate(inputStream.available());
            int bufferSize = 16 * 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            boolean grown = false;
            while ((len = bis.read(buffer, 0, bufferSize)) != -1) {
                if (byteBuffer.remaining() < len) {
                    // Grows to at least double the capacity; e.g. capacity 100, position 90 and a
                    // 16,384-byte read give max(200, 16,474) = 16,474.
                    byteBuffer = copyTo(byteBuffer, Math.max(byteBuffer.capacity() * 2, byteBuffer.position() + len));
                    grown = true;
                }
                byteBuffer.put(buffer, 0, len);
            }
            // After any growth, a final copy trims capacity to the bytes read, so array() then has
            // no unused tail.
            if (grown && byteBuffer.hasRemaining()) {
                byteBuffer = copyTo(byteBuffer, byteBuffer.position());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "read Exception e:" + e.toString());
        } finally {
            try {
                bis.close();
            } catch (Exception e) {
            }
        }
        return byteBuffer;
    }

    /**
     * Flips src so its written bytes become readable, copies them into a new buffer of the given
     * capacity and leaves that buffer positioned after them; src is left fully consumed.
     */
    private static ByteBuffer copyTo(ByteBuffer src, int capacity) {
        ByteBuffer dst = ByteBuffer.allocate(capacity);
        src.flip();
        dst.put(src);
        return dst;
    }

    /**
     * Decodes the whole backing array with the platform default charset, so the string length
     * follows the buffer's capacity rather than its position.
     */
    public static String readToString(InputStream inputStream) {
        ByteBuffer byteBuffer = readToByteBuffer(inputStream);
        return new String(byteBuffer.array());
    }
}
