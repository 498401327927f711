/*
 * Prints an IllegalArgumentException stack trace for a message without throwing it.
 */
package com.quanetec.beatpoker.common.util;

public class Debug {

    public static void logIllegalArgument(String message) {
        new IllegalArgumentException(message).printStackTrace();
    }
}
