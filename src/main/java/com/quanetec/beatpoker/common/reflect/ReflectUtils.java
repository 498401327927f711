package com.quanetec.beatpoker.common.reflect;

/**
 * Creates optional modules by class name.
 */
public class ReflectUtils {

    /**
     * Loads the class and calls its public no-argument constructor. Any failure (class or one of
     * its libraries missing, no such constructor, constructor throwing) gives null, so the caller
     * can fall back to its own default.
     */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
