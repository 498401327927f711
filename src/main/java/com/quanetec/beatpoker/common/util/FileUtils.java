/*
 * Manages files in a named subdirectory of the app's cache directory, preferring the external
 * cache and falling back to the internal one. getCacheDir2 resolves and creates that subdirectory,
 * getCacheFile builds a path inside it, and copy and delete build on getCacheFile. readFile and
 * writeFile take a File directly. Most failures are logged and turned into null, false or an empty
 * result rather than thrown.
 */
package com.quanetec.beatpoker.common.util;

import com.quanetec.beatpoker.common.AppGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    private static final String TAG = AppConstants.LOG_PREFIX + "FileUtils";

    /**
     * Returns null if the directory path cannot be canonicalised; e.g. cacheDir "apk" and fileName
     * "a.bin" give <cache>/apk/a.bin. The file itself is not created.
     */
    public static File getCacheFile(String cacheDir, String fileName) {
        File file = null;
        try {
            String apkNameAndCopyDir = getCacheDir2(cacheDir).getCanonicalPath() + "/";

            String apkCopy = apkNameAndCopyDir + fileName;
            file = new File(apkCopy);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, "getCacheDir e:" + e.toString());
        }
        return file;
    }

    /**
     * Copies with channel transfers in a loop, because transferFrom may move fewer bytes than
     * asked; a zero-byte transfer ends the loop early. A missing source makes FileInputStream
     * throw, which is logged and returns false.
     */
    public static boolean copyFile(String oldCacheDir, String oldFileName, String newCacheDir, String newFileName) {
        File src = getCacheFile(oldCacheDir, oldFileName);
        File dst = getCacheFile(newCacheDir, newFileName);
        boolean isSuccess = false;
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();

            long size = inChannel.size();
            long dataSum = 0;
            while (dataSum < size) {
                long count = outChannel.transferFrom(inChannel, dataSum, size - dataSum);
                if (count == 0){
                    break;
                }
                dataSum += count;
            }

            // Success needs every source byte transferred and the destination size to match; an
            // empty source counts as success, since the output stream truncates the destination to
            // zero.
            if (dataSum == size && size == outChannel.size()){
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "copyCacheFile e:" + e.toString());
            isSuccess = false;
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public static void deleteCacheFile(String cacheDir, String fileName) {
        File file = getCacheFile(cacheDir, fileName);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The external cache is used when available, otherwise the internal cache. The subdirectory is
     * made with mkdir, which creates only one level, so a nested name needs its parent to exist.
     * Returns null if canonicalisation fails.
     */
    public static File getCacheDir2(String cacheDirName) {
        File file = AppGlobals.getContext().getExternalCacheDir();
        if (file == null) {
            file = AppGlobals.getContext().getCacheDir();
        }
        File dir = null;
        try {
            String dirStr = file.getCanonicalPath() + "/";// /storage/directory/
            String dirName = dirStr + cacheDirName;
            dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, "getCacheDir e:" + e.toString());
        }

        return dir;
    }

    public static File getChildFile(File fatherDir, String fileName) {
        return new File(fatherDir, fileName);
    }

    /**
     * Returns an empty builder for a null or missing file; StreamUtils closes the opened stream.
     */
    public static StringBuilder readFile(File file) {
        if (file != null && file.exists()) {
            try {
                return StreamUtils.readToStringBuilder(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.error(TAG, "read FileNotFoundException e:" + e.toString());
            }
        }
        return new StringBuilder();
    }

    /**
     * Replaces any existing file with the content encoded in the platform default charset; write
     * errors are logged rather than thrown, and a failure on close is ignored.
     */
    public static void writeFile(File file, String content) {
        if (file.exists()) {
            file.delete();
        }

        OutputStream os = null;
        try {
            try {
                os = new FileOutputStream(file);
                os.write(content.getBytes());
                os.flush();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, "read write e:" + e.toString());
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
