/*
 * Formats byte sizes in binary units, and counts with metric suffixes.
 */
package com.fendevan.common.utils;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatter {
  /**
   * Keyed by each unit's lower bound so that floorEntry finds the largest unit not above the
   * value.
   */
  private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

  static {
    suffixes.put(1_000L, "k");
    suffixes.put(1_000_000L, "M");
    suffixes.put(1_000_000_000L, "G");
    suffixes.put(1_000_000_000_000L, "T");
    suffixes.put(1_000_000_000_000_000L, "P");
    suffixes.put(1_000_000_000_000_000_000L, "E");
  }

  /**
   * Steps by 1024 and always shows two decimals: 500 gives "500.00 B" and 1536 gives "1.50 KB".
   * One GiB and above uses " G".
   */
  public static String formatBytes(long bytes) {
    if (bytes == 0) {
      return "0 B";
    }
    DecimalFormat df = new DecimalFormat("#.00");
    if (bytes < 1024) {
      return df.format((double) bytes) + " B";
    }
    if (bytes < 1024 * 1024) {
      return (df.format((double) bytes / 1024)) + " KB";
    }
    if (bytes < 1024 * 1024 * 1024) {
      return (df.format((double) bytes / (1024 * 1024))) + " MB";
    }
    return (df.format((double) bytes / (1024 * 1024 * 1024))) + " G";
  }

  /**
   * Shows one decimal only below 10 units and only when the tenth is nonzero. For 1,234,567 it
   * picks "M" with a shift of 100,000; truncated is 12, giving "1.2M". 1,000,000 gives "1M" and
   * 123,456 gives "123k".
   */
  public static String formatCount(long value) {
    // Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
    if (value == Long.MIN_VALUE) {
      return formatCount(Long.MIN_VALUE + 1);
    }
    if (value < 0) {
      return "-" + formatCount(-value);
    }
    if (value < 1000) {
      return Long.toString(value); //deal with easy case
    }

    Map.Entry<Long, String> e = suffixes.floorEntry(value);
    Long divideBy = e.getKey();
    String suffix = e.getValue();

    long shift = divideBy / 10; // 计算一位小数
    long truncated = value / shift;
    boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
    return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
  }
}
