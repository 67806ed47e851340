package com.fendevan.core.util;

import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.fendevan.data.bean.VideoSlice;

import java.util.Iterator;
import java.util.List;

import log.Logger;

/**
 * Converts speed curves into per-segment playback speeds and durations. In a curve, x runs 0..1
 * along the clip and y is the curve value.
 */
public class SpeedCurves {

    /**
     * Parallel to speedValues: entry i labels speedValues[i], so both arrays must keep the same
     * length and order.
     */
    public static final String[] speedLabels = {
            "1/10x", "1/8x", "1/4x", "1/3x", "1/2x",
            "3/4x", "1x", "1.25x", "1.5x", "1.75x", "2x",
            "4x", "6x", "8x", "10x"
    };

    public static final float[] speedValues = {
            0.1f, 0.125f, 0.25f, 1f / 3f, 0.5f, 0.75f, 1f,
            1.25f, 1.5f, 1.75f, 2f, 4f, 6f, 8f, 10f
    };

    private static final float LINE_SLOPE = 0.45f; // control point offset as a fraction of the segment width

    /**
     * Converts a curve value to a speed scale; values near zero map to 1.
     */
    public static float slopeToScale(float k) {
        // Positive values scale by 14 and negative values by 1.75, so k = 1 gives 15x and k = -0.5
        // gives 0.125x. Values within 0.001 of zero give exactly 1.
        if (k > 0.001f) {
            return k * 0.875f * 2f * 8f + 1f;
        } else if (k < -0.001f) {
            return k * 0.875f * 2f + 1f;
        }
        return 1f; // zero
    }

    /**
     * Calculates speed for a specific position on the curve with a fixed scale.
     */
    public static float curveScaleAt(List<PointF> points, float x) {
        // Points must be non-empty, since an empty list throws NoSuchElementException, and sorted
        // by ascending x. Between two points the curve is a straight line. An x outside the
        // points' range, on either side, falls back to the last point.
        Iterator<PointF> it = points.iterator();
        PointF p1 = it.next();
        PointF p2;

        for (; it.hasNext(); p1 = p2) {
            p2 = it.next();

            if (x == p1.x) { // exactly on a point.
                return slopeToScale(p1.y);
            } else if (x == p2.x) { // exactly on a point.
                return slopeToScale(p2.y);
            }

            if (x > p1.x && x < p2.x) { // interpolate linearly.
                float k = (p2.y - p1.y) / (p2.x - p1.x);
                // Intercept of the line through p1 and p2, so k * x + b equals p1.y at p1.x and
                // p2.y at p2.x.
                float b = (p1.y * p2.x - p2.y * p1.x) / (p2.x - p1.x);
                float y = x * k + b;
                return slopeToScale(y);
            }
        }

        // fallback as boundary (x > 100%)
        return slopeToScale(p1.y);
    }

    /**
     * Splits 0..1 into speeds.length equal buckets, with each boundary belonging to the lower
     * bucket: with four speeds, 0.5 returns speeds[1]. Below 0 returns the first speed and 1 or
     * more the last. Null or empty speeds return fallbackSpeed.
     */
    public static float getSpeedAt(float[] speeds, @FloatRange(from = 0, to = 1) float process, float fallbackSpeed) {
        if (speeds != null && speeds.length > 0) {
            if (process < 0) {
                return speeds[0];
            } else if (process >= 1) {
                return speeds[speeds.length - 1];
            }
            float base = 0;
            float step = 1f / speeds.length;
            for (int i = 0; i < speeds.length; i++) {
                base += step;
                if (process >= 0 && process <= base) {
                    return speeds[i];
                }
            }
        }
        return fallbackSpeed;
    }

    /**
     * Same mapping as slopeToScale but without its dead zone around zero: y = 1 gives 15 and y =
     * -0.5 gives 0.125.
     */
    private static float getSpeedFromCurve(List<PointF> curve, float posFraction) {
        PointF sample = interpolateCurvePoint(curve, posFraction);
        float y = sample.y;
        if (y > 0f) {
            return y * 14f + 1f;
        }
        return y < 0f ? 1f - Math.abs(y) * 2f * 0.875f : 1f;
    }

    /**
     * Starts at 30 and halves until each segment spans at least 50,000 us, so one second gives 15.
     * Durations below 50,000 us end at 0, and generateSpeeds then returns an empty array.
     */
    private static int calcSegmentCount(long durationUs) {
        int N = 30;
        float durationSec = durationUs * 1f;
        while (durationSec / N < 50_000f) {
            N /= 2;
        }
        return N;
    }

    private static float quantizeSpeedAt(List<PointF> curve, float posFraction) {
        float s = getSpeedFromCurve(curve, posFraction);
        int base = (int) s;
        float decimal = s - base;
        // Rounds the fraction to the nearest eighth, so 2.3 becomes 2.25.
        int scaled = Math.round(decimal * 8f); // quantize to steps of 0.125
        return base + (scaled / 8f);
    }

    /**
     * A null or empty curve gives null. When controlType is 1 or more, the smoothed curve is
     * sampled at each segment start and quantized. Otherwise the straight-line curve is sampled at
     * segment midpoints, using 10 segments per second clamped to 2..30 (1.5 s gives 15).
     */
    public static float[] generateSpeeds(List<PointF> curve, long durationUs, int controlType) {
        if (curve == null || curve.isEmpty()) {
            return null;
        }
        if (controlType >= 1) {
            int N = calcSegmentCount(durationUs);
            float segSec = (durationUs * 1f) / N;
            Logger.d("getSpeeds count " + N + " segSeconds " + segSec);
            float[] speeds = new float[N];
            for (int i = 0; i < N; i++) {
                // This equals i / N, so the end of the clip is never sampled.
                float posFraction = (i * segSec) / durationUs;
                speeds[i] = quantizeSpeedAt(curve, posFraction);
            }
            return speeds;
        } else {
            int N = Math.max(2, Math.min(Math.round((durationUs * 10L) / 1_000_000f), 30));
            float step = 1f / N;
            float[] speeds = new float[N];
            for (int i = 0; i < N; i++) {
                float posFraction = i * step;
                // Midpoints: with N = 4 the samples are 0.125, 0.375, 0.625 and 0.875.
                speeds[i] = curveScaleAt(curve, (posFraction + step / 2));
            }
            return speeds;
        }
    }

    /**
     * find a point between the p1 and p2 by a given pos in the Bezier curve
     *
     * @param points given Bezier control points
     * @param pos given position
     * @return the point in the Bezier curve
     */
    private static PointF interpolateCurvePoint(List<PointF> points, float pos) {
        // An empty list gives (0, 0), and a single point is returned as the list's own instance.
        // Past the last point, the final segment is evaluated with t above 1.
        if (points == null || points.isEmpty()) {
            return new PointF();
        } else if (points.size() == 1) {
            return points.get(0);
        }

        // falls back to the last point when no point is at or after pos
        int index = points.size() - 1;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).x >= pos) {
                index = i;
                break;
            }
        }
        index = Math.min(index, points.size() - 1);
        if (index == 0) {
            return points.get(0);
        }

        PointF p1 = points.get(index - 1);
        PointF p2 = points.get(index);
        // Each inner control point shares the y of its end point, so the curve leaves and reaches
        // every point with zero slope.
        PointF p3 = new PointF(p1.x + (p2.x - p1.x) * LINE_SLOPE, p1.y);
        PointF p4 = new PointF(p2.x - (p2.x - p1.x) * LINE_SLOPE, p2.y);
        return evaluateBezier(new PointF[]{ p1, p3, p4, p2 }, (pos - p1.x) / (p2.x - p1.x));
    }

    /**
     * Find one point in the Bezier curve
     *
     * @param points Bezier control points
     * @param t the percentage of the curve
     * @return the evaluated point in the Bezier curve
     */
    private static PointF evaluateBezier(PointF[] points, float t) {
        PointF result = new PointF();
        float tt = t * t;
        float ttt = tt * t;

        // Power-basis coefficients of the cubic Bezier, so each axis is c*t^3 + b*t^2 + a*t + P0.
        float a = (points[1].x - points[0].x) * 3;
        float b = (points[2].x - points[1].x) * 3 - a;
        float c = points[3].x - points[0].x - a - b;

        float m = (points[1].y - points[0].y) * 3;
        float n = (points[2].y - points[1].y) * 3 - m;
        float p = points[3].y - points[0].y - m - n;

        result.x =  c * ttt + b * tt + a * t + points[0].x;
        result.y =  p * ttt + n * tt + m * t + points[0].y;
        return result;
    }

    /**
     * Split the curve at x offset, each part can call {@link #generateSpeeds(List, long, int)} independently.
     */
    public static void splitCurve(List<PointF> curve, @NonNull List<PointF> firstCurve, @NonNull List<PointF> secondCurve, float xOffset) {
        // Both outputs are cleared first. xOffset must lie strictly between 0 and 1 because it
        // divides both parts. x is rescaled into each part: with xOffset 0.25, x 0.1 becomes 0.4
        // in the first part and x 0.625 becomes 0.5 in the second.
        firstCurve.clear();
        secondCurve.clear();

        Iterator<PointF> it = curve.iterator();
        PointF p1 = it.next();
        PointF p2;

        for (; it.hasNext(); p1 = p2) {
            p2 = it.next();

            if (xOffset > p2.x) { // first curve.
                firstCurve.add(new PointF(p1.x / xOffset, p1.y));
            } else if (xOffset < p1.x) { // second curve.
                secondCurve.add(new PointF((p2.x - xOffset) / (1f - xOffset), p2.y));
            } else if (xOffset > p1.x && xOffset < p2.x) { // needs split.
                float yOffset = lineYAt(p1, p2, xOffset);
                firstCurve.add(new PointF(p1.x / xOffset, p1.y));
                firstCurve.add(new PointF(1f, yOffset));
                secondCurve.add(new PointF(0f, yOffset));
                secondCurve.add(new PointF((p2.x - xOffset) / (1f - xOffset), p2.y));
            } else if (xOffset == p1.x) {
                firstCurve.add(new PointF(1f, p1.y));
                secondCurve.add(new PointF(0f, p1.y));
                secondCurve.add(new PointF((p2.x - xOffset) / (1f - xOffset), p2.y));
            } else if (xOffset == p2.x) { // the next segment starts on it and adds both ends there.
                firstCurve.add(new PointF(p1.x / xOffset, p1.y));
            }
        }
    }

    /**
     * Outside the p1..p2 range the line is extrapolated.
     */
    public static float lineYAt(PointF p1, PointF p2, float x) {
        if (x == p1.x) {
            return p1.y;
        } else if (x == p2.x) {
            return p2.y;
        }
        float k = (p2.y - p1.y) / (p2.x - p1.x);
        float b = (p1.y * p2.x - p2.y * p1.x) / (p2.x - p1.x);
        return x * k + b;
    }

    /**
     * Null and empty curves count as flat. Otherwise every y must lie within 0.001 of zero.
     */
    public static boolean isFlatCurve(List<PointF> curve) {
        if (curve == null) {
            return true;
        }
        final float threshold = 0.001f;
        float level = 0f;
        for (PointF point : curve) {
            if (Math.abs(point.y - level) > threshold) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without per-segment speeds, the source duration is divided by the single slice speed.
     */
    public static long getTrimmedDurationUs(VideoSlice slice) {
        float[] speeds = slice.getSpeeds();
        if (speeds == null || speeds.length <= 0) {
            return (long) (slice.getOriginalDurationUsForTrimmingWithoutSpeed() * 1d / slice.getSpeed());
        }
        long trimmedDurationUs = SpeedCurves.calcArithmeticDuration(slice.getOriginalDurationUsForTrimmingWithoutSpeed(), speeds);
        return trimmedDurationUs;
    }

    public static long getSliceDurationUs(@NonNull VideoSlice slice) {
        if (slice.getSpeeds() == null || slice.getSpeeds().length <= 0) {
            return (long) (slice.getDurationUs() / slice.getSpeed());
        } else {
            return calcArithmeticDuration(slice.getDurationUs(), slice.getSpeeds());
        }
    }

    /**
     * Calculates the played duration of equal segments, each played at its own speed.
     */
    public static long calcArithmeticDuration(long originalDurationUs, @NonNull float[] speeds) {
        // Every segment covers the same source length and plays for that length divided by its
        // speed. 10,000,000 us with speeds {1, 2} gives 5,000,000 + 2,500,000 = 7,500,000. An
        // empty array gives 0.
        int size = speeds.length;
        float segDur = (originalDurationUs * 1f) / size;
        float durationUs = 0;

        for (float speed : speeds) {
            durationUs += segDur / speed;
        }
        return (long) durationUs;
    }

    /**
     * Calculates a duration scaled by the harmonic mean of the speeds.
     */
    private static long calcHarmonicDuration(long originalDurationUs, float[] speeds) {
        // Returns the duration times the harmonic mean of the speeds, matching the fallback, which
        // also multiplies. 10,000,000 us with {1, 2} gives 13,333,333.
        int size = speeds.length;
        double sum = 0;
        for (float speed : speeds) {
            sum += 1f / speed;
        }
        return (long) ((originalDurationUs / sum) * size);
    }

    public static long calcArithmeticOrFallback(long originalDurationUs, float[] speeds, float fallbackSpeed) {
    	if (speeds != null && speeds.length > 0) {
    		return calcArithmeticDuration(originalDurationUs, speeds);
    	} else {
    		// Unlike calcHarmonicOrFallback, this fallback divides by the speed.
    		return (long) (originalDurationUs * 1d / fallbackSpeed);
    	}
    }

    public static long calcHarmonicOrFallback(long originalDurationUs, float[] speeds, float fallbackSpeed) {
        if (speeds != null && speeds.length > 0) {
            return calcHarmonicDuration(originalDurationUs, speeds);
        } else {
            return (long) (originalDurationUs * 1d * fallbackSpeed);
        }
    }

    /**
     * Maps a position on the played timeline to the source timeline, and null or empty speeds multiply by
     * the slice speed. With duration 10,000,000 us and speeds {2, 1}, the first segment plays for
     * 2,500,000 us, so 3,000,000 maps to 5,000,000 + 500,000 = 5,500,000. Positions beyond the
     * played end map to the full source duration.
     */
    public static long mapPositionWithSpeeds(@NonNull VideoSlice slice, long positionUs) {
        if (positionUs <= 0) {
            return 0;
        }

        double mappedPosition = 0;
        double segStartPosition = 0;

        float[] speeds = slice.getSpeeds();
        if (speeds == null || speeds.length <= 0) { // use speed
            return (long) (positionUs * 1d * slice.getSpeed());
        }
        int length = speeds.length;

        double segLen = (slice.getDurationUs() * 1d) / length;

        for (float speed : speeds) {
            double playDur = segLen / speed;
            if (positionUs > segStartPosition && positionUs <= segStartPosition + playDur) {
                // inside of current
                mappedPosition += ((positionUs - segStartPosition) * speed);
                break;
            } else {
                mappedPosition += segLen;
            }

            segStartPosition += playDur;
        }

        return Math.round(mappedPosition);
    }
}
