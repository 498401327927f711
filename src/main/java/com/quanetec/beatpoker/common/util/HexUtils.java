package com.quanetec.beatpoker.common.util;

public class HexUtils {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Input a byte array and return a hexadecimal string (Lower case).
     *
     * @param bytes A byte array.
     * @return A hexadecimal string(Lower case). The length of the return value is twice to the input value.
     */
    public static String bytesToHex(byte[] bytes) {
        // Null input gives an empty string rather than an exception.
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // %02x formats a negative byte as its unsigned two-digit form. For example, -1 becomes
            // "ff".
            builder.append(String.format("%02x", bytes[i]));
        }
        return builder.toString();
    }

    /**
     * Input a byte array and return a hexadecimal string (Uppercase).
     *
     * @param bytes A byte array.
     * @return A hexadecimal string(Uppercase). The length of the return value is twice to the input value.
     */
    public static String bytesToHexUpper(byte[] bytes) {
        // Unlike bytesToHex, this method has no null check.
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so the table index stays in the range 0 to
            // 15.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_CHARS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
