/*
 * Draws random timer timeouts from RandomUtils offset by MIN_TIMEOUT, and checks that a value lies
 * between 10000 and 60000 inclusive.
 */
package com.quanetec.beatpoker.core.rules;

import com.quanetec.beatpoker.common.util.RandomUtils;

public class TimeoutUtil {
  /** 定时器最小超时时间 */
  private static final int MIN_TIMEOUT = 10000;
  
  /** 定时器最大超时时间 */
  private static final int MAX_TIMEOUT = 60000;
  
  
  /**
   * 生成定时器时间
   */
  public static int randomTimeout() {
    return RandomUtils.nextInt(MAX_TIMEOUT - MIN_TIMEOUT) + MIN_TIMEOUT;
  }
  
  /**
   * 判断定时器时间是否有效
   */
  public static boolean isValidTimeout(int timeout) {
    return (timeout >= MIN_TIMEOUT && timeout <= MAX_TIMEOUT);
  }
}
