package com.quanetec.beatpoker.common.util;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamUtils {

    private static final String TAG = "[BP]StreamUtils";

    public static StringBuilder readToStringBuilder(InputStream inputStream) {
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        StringBuilder sb = new StringBuilder();
        try {
            // Reads in 16 KB chunks. Each chunk is decoded on its own, so a multibyte character
            // split across two chunks can be garbled.
            int bufferSize = 16 * 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = bis.read(buffer, 0, bufferSize)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "read Exception e:" + e.toString());
        } finally {
            try {
                // Closing bis also closes the caller's stream, so the caller must not reuse it
                // afterwards.
                bis.close();
            } catch (Exception e) {
            }
        }
        return sb;
    }

    public static ByteBuffer readToByteBuffer(InputStream inputStream) {
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        ByteBuffer byteBuffer = null;
        try {
            // Capacity comes from available(). A stream that delivers more than this overflows the
            // buffer, and the exception is caught and logged.
            byteBuffer = ByteBuffer.allocate(inputStream.available());
            int bufferSize = 16 * 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = bis.read(buffer, 0, bufferSize)) != -1) {
                byteBuffer.put(buffer, 0, len);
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
        // Returns null only if available() itself threw. Otherwise it may return a partially
        // filled buffer.
        return byteBuffer;
    }

    public static String readToString(InputStream inputStream) {
        ByteBuffer byteBuffer = readToByteBuffer(inputStream);
        // Decodes the whole backing array, including any unfilled trailing bytes.
        return new String(byteBuffer.array());
    }
}
