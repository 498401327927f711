/*
 * Wraps one shared SecureRandom; nextInt returns 0 to bound minus one and throws for a bound of
 * zero or less.
 */
package com.quanetec.beatpoker.common.util;

import java.security.SecureRandom;

public class RandomUtils {

    private static SecureRandom random = new SecureRandom();

    public static double nextDouble() {
        return random.nextDouble();
    }

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

}
