/*
 * Turns numbers into short readable text: byte sizes in binary units with two decimals, and counts
 * with decimal suffixes from k to E and at most one decimal.
 */
package com.fendevan.common.utils;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class FileSizeFormatter {
    /**
     * Keys are powers of 1000; floorEntry picks the largest key not above the value.
     */
    private final static NavigableMap<Long, String> unitSuffixes = new TreeMap<Long, String>();
    static {
        unitSuffixes.put(1_000L, "k");
        unitSuffixes.put(1_000_000L, "M");
        unitSuffixes.put(1_000_000_000L, "G");
        unitSuffixes.put(1_000_000_000_000L, "T");
        unitSuffixes.put(1_000_000_000_000_000L, "P");
        unitSuffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String formatByteSize(long byteSize) {
        if (byteSize == 0) {
            return "0 B";
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.00");

        // Each step divides by a power of 1024 and "#.00" always keeps two decimals, so 1536 gives
        // "1.50 KB" and 500 gives "500.00 B"; from 1024^3 upward the unit is "G".
        return byteSize < 1024 ? decimalFormat.format((double) byteSize) + " B"
                : byteSize < 1024 * 1024 ? decimalFormat.format((double) byteSize / 1024) + " KB"
                : byteSize < 1024 * 1024 * 1024 ? decimalFormat.format((double) byteSize / (1024 * 1024))
                + " MB" : decimalFormat.format((double) byteSize / (1024 * 1024 * 1024)) + " G";
    }

    /**
     * format the number to make it easier to read
     *
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = unitSuffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one digit past the unit: 1234 gives 12, shown as "1.2k"; 2000 gives 20, whose
        // tenth is whole, so "2k"; 15000 gives 150, not below 100, so "15k".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
