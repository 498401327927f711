/*
 * AES/CBC/PKCS5Padding encryption and decryption of byte arrays, files and streams, plus Base64
 * helpers. Every cipher comes from createCipher with the shared fixed IV; the array and file
 * methods take the caller's key, while the two stream methods use DEFAULT_KEY via
 * getDefaultCipher. The file and stream methods pump 2048-byte chunks through a cipher stream, and
 * failures are logged by logError and returned as null rather than thrown.
 */
package com.quanetec.beatpoker.common.security;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */
public class AesUtils {
    /**
     * AES block size in bytes; PKCS5 padding rounds output up to a multiple of it, so 20 input
     * bytes encrypt to 32 and 32 input bytes to 48.
     */
    public static final int BLOCK_SIZE = 16;
    private final static String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String PAD_ZERO = "0";
    private static final String ALGORITHM = "AES";
    private static final String TAG = "[BP]" + AesUtils.class.getSimpleName();
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    /**
     * Fixed IV passed to every cipher, so data encrypted here decrypts here given only the same
     * key.
     */
    private static final byte[] IV = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    // Placeholder: supply the real 16-byte default key here.
    private static final byte[] DEFAULT_KEY = new byte[16];

    public static byte[] decodeBase64(String string) {
        // NO_WRAP means no line breaks are inserted into or expected in the Base64 text.
        return Base64.decode(string, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] string) {
        return Base64.encodeToString(string, Base64.NO_WRAP);
    }

    /**
     * Logs close failures instead of throwing, so cleanup in finally blocks cannot replace the
     * method's own result; null is skipped.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * Returns null on any failure, such as a key that is not 16, 24 or 32 bytes, or a padding
     * error from a wrong key or truncated input.
     */
    public static byte[] decrypt(byte[] enced, byte[] key) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, TRANSFORMATION, ALGORITHM, key, IV);
            return cipher.doFinal(enced);
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    /**
     * 解码文件
     *
     * @param sourceFile 输入文件
     * @param destDir    输出文件的目录
     * @param destName   输出文件名
     * @param key        秘钥
     * @return 最终文件
     */
    public static File decryptFile(File sourceFile, String destDir, String destName, byte[] key) {
        FileInputStream inputStream = null;
        CipherOutputStream cipherOutputStream = null;
        try {
            File outputFile = new File(destDir, destName);
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, TRANSFORMATION, ALGORITHM, key, IV);

            inputStream = new FileInputStream(sourceFile);
            cipherOutputStream = new CipherOutputStream(new FileOutputStream(outputFile), cipher);
            byte[] block = new byte[2048];
            int readLength;
            // read returns -1 only at end of file; a zero-length read writes nothing, so looping
            // while >= 0 is harmless.
            while ((readLength = inputStream.read(block)) >= 0) {
                cipherOutputStream.write(block, 0, readLength);
                cipherOutputStream.flush();
            }
            // Closing runs the cipher's final step, which strips padding and writes the last
            // bytes; returning before it would leave the file truncated.
            cipherOutputStream.close();
            closeQuietly(inputStream);

            return outputFile;
        } catch (IOException e) {
            logError(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(cipherOutputStream);
        }
        return null;
    }

    /**
     * 解码流并保存到文件
     *
     * @param inputStream 输入流
     * @param destDir     输出文件的目录
     * @param destName    输出文件名
     * @param key         未使用，始终使用默认秘钥
     * @return 最终文件
     */
    public static File decryptStreamToFile(InputStream inputStream, String destDir, String destName, String key) {
        CipherOutputStream cipherOutputStream = null;
        try {
            File outputFile = new File(destDir, destName);
            Cipher cipher = getDefaultCipher(Cipher.DECRYPT_MODE);

            cipherOutputStream = new CipherOutputStream(new FileOutputStream(outputFile), cipher);
            byte[] block = new byte[2048];
            int readLength;
            while ((readLength = inputStream.read(block)) >= 0) {
                cipherOutputStream.write(block, 0, readLength);
                cipherOutputStream.flush();
            }
            cipherOutputStream.close();
            // The caller's stream is closed here and again in finally, so this method owns it and
            // it cannot be reused afterwards.
            closeQuietly(inputStream);

            return outputFile;
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(cipherOutputStream);
        }
        return null;
    }

    /**
     * 解码流并返回解码后的字节输出流
     **/
    public static ByteArrayOutputStream decryptStream(InputStream inputStream) {
        CipherOutputStream cipherOutputStream = null;
        try {
            Cipher cipher = getDefaultCipher(Cipher.DECRYPT_MODE);

            // Plaintext is collected in memory, so the whole decrypted content must fit in the
            // heap.
            ByteArrayOutputStream decoded = new ByteArrayOutputStream();
            cipherOutputStream = new CipherOutputStream(decoded, cipher);

            byte[] block = new byte[2048];
            int readLength;
            while ((readLength = inputStream.read(block)) >= 0) {
                cipherOutputStream.write(block, 0, readLength);
                cipherOutputStream.flush();
            }
            // Must close before returning decoded, because the last plaintext block only reaches
            // the buffer in the cipher's final step.
            cipherOutputStream.close();
            closeQuietly(inputStream);

            return decoded;
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(cipherOutputStream);
        }
        return null;
    }


    /**
     * Same transform, IV and null-on-failure rule as decrypt, with output length rounded up as
     * described at BLOCK_SIZE.
     */
    public static byte[] encrypt(byte[] source, byte[] key) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, TRANSFORMATION, ALGORITHM, key, IV);
            return cipher.doFinal(source);
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    public static File encryptFile(File sourceFile, String destDir, String destName, byte[] key) {
        FileOutputStream outputStream = null;
        CipherInputStream inputStream = null;
        try {
            File outputFile = new File(destDir, destName);

            outputStream = new FileOutputStream(outputFile);
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, TRANSFORMATION, ALGORITHM, key, IV);

            // Here the cipher sits on the input side: reading plaintext yields ciphertext, and the
            // read that reaches end of input emits the padded final block.
            inputStream = new CipherInputStream(new FileInputStream(sourceFile), cipher);
            int readLength;
            byte[] block = new byte[2048];
            while ((readLength = inputStream.read(block)) != -1) {
                outputStream.write(block, 0, readLength);
                outputStream.flush();
            }
            inputStream.close();
            closeQuietly(outputStream);

            return outputFile;
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return null;
    }

    /**
     * Prints the stack trace and writes a one-line error to the Android log under TAG.
     */
    private static void logError(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }

    private static Cipher getDefaultCipher(int decryptMode) {
        return createCipher(decryptMode, TRANSFORMATION, ALGORITHM, DEFAULT_KEY, IV);
    }

    /**
     * Returns null when the transform is unknown or the key or IV is rejected, which surfaces in
     * callers as a NullPointerException once the cipher is used.
     */
    private static Cipher createCipher(int mode, String transform, String algorithm, byte[] key, byte[] iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(mode, keySpec, new IvParameterSpec(iv));
            return cipher;
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }
}
