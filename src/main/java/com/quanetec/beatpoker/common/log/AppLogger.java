/*
 * Each method checks the message's level against the shared minimum level before formatting, so
 * dropped messages are never built; verbose, debug and info messages are formatted, warn and error
 * messages are passed as written.
 */
package com.quanetec.beatpoker.common.log;

import android.util.Log;

/**
 * Leveled logging over android.util.Log. Messages use "{}" placeholders that are filled with the
 * arguments in order; extra arguments are ignored and placeholders without an argument stay as
 * written. Messages below the current level are dropped.
 */
public class AppLogger {

    public enum Level {VERBOSE, DEBUG, INFO, WARN, ERROR}

    /**
     * Volatile, so a level set on one thread is seen by log calls on every other thread.
     */
    private static volatile Level level = Level.VERBOSE;

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    public static void log(String tag, String fmt, Object... args) {
        if (isEnabled(Level.VERBOSE)) {
            Log.v(tag, format(fmt, args));
        }
    }

    public static void debug(String tag, String fmt, Object... args) {
        if (isEnabled(Level.DEBUG)) {
            Log.d(tag, format(fmt, args));
        }
    }

    public static void info(String tag, String fmt, Object... args) {
        if (isEnabled(Level.INFO)) {
            Log.i(tag, format(fmt, args));
        }
    }

    public static void warn(String tag, String msg) {
        if (isEnabled(Level.WARN)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (isEnabled(Level.ERROR)) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    private static boolean isEnabled(Level msgLevel) {
        // Uses enum order: with level WARN, info has ordinal 2 against 3 and is dropped, while
        // error at 4 is written.
        return msgLevel.ordinal() >= level.ordinal();
    }

    private static String format(String fmt, Object... args) {
        // A null fmt gives the text "null".
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int start = 0;
        int pos;
        // Example: "a{}b{}" with args (1) gives "a1" and stops, since no argument is left; the
        // rest appends "b{}".
        while (argIndex < args.length && (pos = fmt.indexOf("{}", start)) >= 0) {
            sb.append(fmt, start, pos).append(args[argIndex++]);
            start = pos + 2;
        }
        return sb.append(fmt.substring(start)).toString();
    }
}
