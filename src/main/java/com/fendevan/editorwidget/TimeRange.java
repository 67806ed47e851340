/*
 * Closed interval of microseconds in which both ends count for contains and overlap tests. The
 * factory checks that begin is not after end; the setters do not repeat that check. Equality and
 * hashing use both bounds. Static and instance helpers format a time as seconds, or as minutes and
 * seconds, with two decimals.
 */
package com.fendevan.editorwidget;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class TimeRange implements Serializable {

    private long mBegin;
    private long mEnd;

    private TimeRange(@IntRange(from = 0) long begin, @IntRange(from = 0) long end) {
        // An equal begin and end is accepted and gives a zero-length range.
        if(begin > end){
            throw new IllegalArgumentException("Begin: " + begin + " must be less or equal to end: " + end);
        }
        mBegin = begin;
        mEnd = end;
    }

    public static TimeRange create(@IntRange(from = 0) long begin, @IntRange(from = 0) long end) {
        return new TimeRange(begin , end);
    }

    /**
     * If the total is over 60 s, the text takes the form "mm:ss.ss"; otherwise it is the seconds
     * alone. For example, 75_000_000 with a 90 s total gives "01:15.00", and 3_456_789 with a 10 s
     * total gives "3.46".
     */
    public static String formatCursorTimeUs(long us, long totalTimeUs) {
        float timeS = us / 1000_000f;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        if (totalTimeUs > 60 * 1000_000) {
            // The time is rounded to hundredths before the minutes are taken, so 59_996_000
            // becomes 60.00 s and prints as "01:00.00" rather than "00:60.00".
            timeS = Math.round(us / 10_000d) / 100f;
            int min = Float.valueOf(timeS / 60).intValue();
            String minStr = null;
            if (min < 10) {
                minStr = new DecimalFormat("00").format(min);
            } else {
                minStr = Integer.valueOf(min).toString();
            }
            return minStr + ":" + decimalFormat.format(timeS % 60);
        } else {
            return decimalFormat.format(timeS % 60);
        }
    }

    /**
     * Touching endpoints count as overlap; for example, [0,10] and [10,20] intersect in [10,10].
     */
    private boolean isIntersect(@NonNull TimeRange other){
        final long thisBegin = begin();
        final long thisEnd = end();
        final long otherBegin = other.begin();
        final long otherEnd = other.end();

        boolean thisBeginLessThanOtherEnd = thisBegin <= otherEnd;
        boolean thisEndGreatThanOtherBegin = thisEnd >= otherBegin;
        return thisBeginLessThanOtherEnd && thisEndGreatThanOtherBegin;
    }

    public long begin() {
        return mBegin;
    }

    public boolean contains(long us) {
        return us >= mBegin && us <= mEnd;
    }

    public long duration() {
        return mEnd - mBegin;
    }

    public long end() {
        return mEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(!(obj instanceof TimeRange)){
            return false;
        }
        return mBegin == ((TimeRange) obj).mBegin && mEnd == ((TimeRange) obj).mEnd;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the same way Long.hashCode does and combines the two, so
        // ranges that are equal by equals share a hash.
        return 31 * (int) (mBegin ^ (mBegin >>> 32)) + (int) (mEnd ^ (mEnd >>> 32));
    }

    /**
     * Always uses the minutes form, whatever the total; for example, 5_000_000 gives "00:05.00".
     */
    public String formatTimeUs(long us){
        float timeS = Math.round(us / 10_000d) / 100f;
        int min = Float.valueOf(timeS / 60).intValue();
        String minStr = null;
        if(min < 10){
            minStr = new DecimalFormat("00").format(min);
        } else{
            minStr = Integer.valueOf(min).toString();
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return minStr + ":" + decimalFormat.format(timeS % 60);
    }

    public long getDurationUs() {
        return mEnd - mBegin;
    }

    @Nullable
    public TimeRange intersect(@NonNull TimeRange other) {
        if (!isIntersect(other)) {
            return null;
        }
        // Overlap is already checked, so the larger begin never exceeds the smaller end and create
        // does not throw; for example, [0,100] with [50,200] gives [50,100].
        return TimeRange.create(Math.max(begin(), other.begin()), Math.min(end(), other.end()));
    }

    /**
     * No begin-to-end check here; a begin set past end makes duration negative.
     */
    public void setBegin(long begin) {
        mBegin = begin;
    }

    public void setEnd(long end) {
        mEnd = end;
    }

    @Override
    public String toString() {
        return "[" + mBegin + ", " + mEnd + "]";
    }

    @Nullable
    public TimeRange intersect(@NonNull TimeRange other, TimeRange temp) {
        if (!isIntersect(other)) {
            return null;
        }
        if(temp == null){
            return TimeRange.create(Math.max(begin(), other.begin()), Math.min(end(), other.end()));
        }
        temp.setBegin(Math.max(begin(), other.begin()));
        temp.setEnd(Math.min(end(), other.end()));
        return temp;
    }
}
