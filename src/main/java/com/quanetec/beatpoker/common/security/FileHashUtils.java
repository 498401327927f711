/*
 * MD5 hex digests of files, strings and byte arrays. md5File streams a whole file in 1024-byte
 * reads; partialMd5File samples only the head and tail bytes and hands them to md5Bytes, or falls
 * back to md5File for small files; md5 and md5Hex hash a string's bytes. Each method catches
 * failures, prints the stack trace and returns null, so null means a bad argument or an I/O or
 * digest error.
 */
package com.quanetec.beatpoker.common.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

public class FileHashUtils {

    /**
     * 计算文件MD5值
     *
     * @param file 文件
     * @return 对应文件的MD5做后的字符串, 若参数输入的file为null或不存在则返回null.
     */
    public static String md5File(File file) {
        MessageDigest md5 = null;
        FileInputStream in = null;
        try {
            if (null == file || file.isDirectory() || !file.exists()) {
                // Thrown only to reach the catch below, so a null, missing or directory file
                // yields null rather than an exception.
                throw new IllegalArgumentException("'file' is null or not exist or is directory.");
            }
            byte buffer[] = new byte[1024];
            int len;
            md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, len);
            }
            in.close();
            byte b[] = md5.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                // Adding 256 maps a signed byte to 0..255, e.g. -16 becomes 240 (f0); values under
                // 16 get a leading zero so every byte is two hex digits.
                int i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i).toLowerCase());
            }
            return buf.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * File 获取文件部分MD5值
     *
     * @param file       文件, file be not null or not exists or not directory.
     * @param startIndex 从文件开头读取的字节数
     * @param endIndex   从文件末尾读取的字节数
     * @return 对应的文件的部分MD5做后的字符后, 若参数输入的file为null或不存在则返回null.
     */
    public static String partialMd5File(File file, int startIndex, int endIndex) {
        String result = null;
        ByteArrayOutputStream concatedBytes = new ByteArrayOutputStream();
        RandomAccessFile rfSource = null;
        try {
            if (null == file || file.isDirectory() || !file.exists()) {
                throw new IllegalArgumentException("'file' is null or not exist or is directory.");
            }
            // When head and tail would cover the whole file, the whole file is hashed instead: a
            // 100-byte file with 64 and 64 goes through md5File.
            if (file.length() <= (startIndex + endIndex)) {
                result = md5File(file);
            } else {
                // Otherwise head and tail are hashed together: for a 1000-byte file with 64 and
                // 64, bytes 0 to 63 and 936 to 999, 128 bytes in all, so the result differs from
                // md5File of that file.
                byte[] startBytes = new byte[startIndex];
                byte[] tailBytes = new byte[endIndex];
                rfSource = new RandomAccessFile(file, "r");
                rfSource.read(startBytes, 0, startIndex);
                rfSource.seek(file.length() - endIndex);
                rfSource.read(tailBytes, 0, endIndex);
                concatedBytes.write(startBytes, 0, startIndex);
                concatedBytes.write(tailBytes, 0, endIndex);
                concatedBytes.flush();
                result = md5Bytes(concatedBytes.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (rfSource != null) {
                    rfSource.close();
                }
                concatedBytes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static final String md5(String input) {
        String md5str = null;
        // Null or empty input returns null rather than the MD5 of empty text.
        if (input == null || input.length() == 0) {
            return md5str;
        }
        // pos 0 means no truncation, with lowercase output.
        md5str = md5Hex(input, 0, false);
        return md5str;
    }

    /**
     * 计算字符串的MD5十六进制值
     *
     * @param input 输入字符串
     * @param pos   大于0时只返回前pos个字符
     * @param upper 是否使用大写
     * @return MD5十六进制字符串, 出错时返回null
     */
    public static String md5Hex(String input, int pos, boolean upper) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes to whatever
            // bytes that charset produces.
            md5.update(input.getBytes());
            byte[] digest = md5.digest();
            StringBuffer buf = new StringBuffer();
            byte[] digestBytes = digest;
            int length = digest.length;

            for (int index = 0; index < length; ++index) {
                int b = digestBytes[index];
                if (b < 0)
                    b += 256;

                if (b < 16)
                    buf.append("0");

                if (upper) {
                    buf.append(Integer.toHexString(b).toUpperCase());
                } else {
                    buf.append(Integer.toHexString(b));
                }
            }

            // Truncates to the first pos hex characters, e.g. pos 16 keeps half of the 32; pos
            // above 32 makes substring throw, so the method returns null.
            if (pos != -1 && pos > 0) {
                return buf.substring(0, pos);
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 计算byte[]的MD5值
     * @param bytes 输入字节
     * @return MD5十六进制字符串, 出错时返回null
     */
    public static String md5Bytes(byte[] bytes) {
        try {
            int len;
            byte buffer[] = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Same 1024-byte chunking and formatting as md5File, so the result matches md5File for
            // a file with the same contents; null bytes throw in the stream constructor and give
            // null.
            ByteArrayInputStream is = new ByteArrayInputStream(bytes);
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, len);
            }
            is.close();
            byte b[] = md5.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i).toLowerCase());
            }
            return buf.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
