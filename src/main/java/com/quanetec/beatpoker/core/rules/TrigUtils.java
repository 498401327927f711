/*
 * Cosine and sine of an angle given in degrees, converted through Math.toRadians.
 */
package com.quanetec.beatpoker.core.rules;

public class TrigUtils {

    public static double cosDegrees(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double sinDegrees(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }
}
