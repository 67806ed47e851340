/*
 * Converts between a slice's source time and its playback time, using either one constant speed or
 * an array of per-segment speeds, and builds such arrays from curves of PointF points whose x runs
 * over 0..1. A speed array splits the source duration into equal segments, and each segment plays
 * for its length divided by its speed. computeDuration sums those playback lengths, and
 * toSpeedAdjustedTime walks the same segments backwards from a display time. generateSpeeds
 * samples a curve either by straight-line interpolation or by Bezier smoothing with 1/8 rounding.
 * splitCurve cuts one curve into two curves, each rescaled to 0..1.
 */
package app.media2;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.VideoSlice;

import java.util.Iterator;
import java.util.List;

import log.Logger;

/**
 * 每个slide实际速率由 原始时间/速率，计算得出
 */
public class SpeedCurve {


    /**
     * Index-aligned with SPEED_LABELS; both hold 13 entries in ascending order.
     */
    public static final float[] SPEED_VALUES = {1 / 8F, 1 / 4F, 1 / 3F, 1 / 2F, 3 / 4F,
            1F, 1.25F, 1.5F, 1.75F, 2F, 4F, 6F, 8F};

    public static final String[] SPEED_LABELS = {"1/8x", "1/4x", "1/3x", "1/2x", "3/4x",
            "1x", "1.25x", "1.5x", "1.75x", "2x", "4x", "6x", "8x"};

    /**
     * Each of the count source segments lasts durationUs/count and plays for that length divided
     * by its speed. For example, 1,000,000 us with {1, 2} gives 500,000 + 250,000 = 750,000. The
     * sum is kept in float, and an empty array returns 0.
     */
    public static long computeDuration(long durationUs, @NonNull float[] speeds) {
        final int count = speeds.length;
        final float srcDurationUs = durationUs;
        final float segmentUs = srcDurationUs * 1f / count;

        float dstDurationUs = 0f;
        for (int i = 0; i < count; i++) {
            dstDurationUs += segmentUs / speeds[i];
        }
        return (long) dstDurationUs;
    }

    public static long computeDurationWithFallback(long durationUs, float[] speeds, float defaultSpeed) {
        if (speeds != null && speeds.length > 0) {
            return computeDuration(durationUs, speeds);
        } else {
            // Used when speeds is null or empty; the 1.0 factor makes the division happen in
            // double.
            return (long) (1.0 * durationUs / defaultSpeed);
        }
    }

    /**
     * Starts at 30 segments and halves the count until each segment is at least 50,000 us. For
     * example, 1,000,000 us is 33,333 per segment at 30, so it drops to 15 (66,666 per segment).
     * Any duration under 50,000 us halves down to 0 segments.
     */
    private static int computeSegmentCount(long durationUs) {
        int count = 30;
        final float srcDurationUs = durationUs;
        while (true) {
            if (srcDurationUs / count < 50000) {
                count = count / 2;
                continue;
            }
            break;
        }
        return count;
    }


    /**
     * Same rule as computeDurationWithFallback, with the duration, the speed array and the
     * constant speed all read from the slice.
     */
    public static long getSlicePlaybackDurationUs(@NonNull VideoSlice slice) {
        long durationUs;
        if (slice.getSpeeds() != null && slice.getSpeeds().length > 0) {
            durationUs = SpeedCurve.computeDuration(slice.getDurationUs(), slice.getSpeeds());
        } else {
            durationUs = (long) (slice.getDurationUs() / slice.getSpeed());
        }
        return durationUs;
    }

    /**
     * Inverse of computeDuration: from a playback length it recovers the source length as
     * durationUs * count / sum(1/speed). For example, 750,000 with {1, 2} gives 750,000 / 1.5 * 2
     * = 1,000,000.
     */
    private static long computeHarmonicDuration(long durationUs, float[] speeds) {
        final int count = speeds.length;
        double dstDurationUs = 0f;
        for (int i = 0; i < count; i++) {
            dstDurationUs += 1.f / speeds[i];
        }
        return (long) (durationUs / dstDurationUs * count);
    }

    public static long computeHarmonicDurationWithFallback(long durationUs, float[] speeds, float defaultSpeed) {
        if (speeds != null && speeds.length > 0) {
            return computeHarmonicDuration(durationUs, speeds);
        } else {
            // The constant-speed inverse multiplies instead of dividing, mirroring
            // computeDurationWithFallback.
            return (long) (1.0 * durationUs * defaultSpeed);
        }
    }

    //转换播放时间轴 display time => original time
    // 转换原理：优先使用速度曲线还原
    public static long toSpeedAdjustedTime(@NonNull VideoSlice slice, long time) {
        // Display times at or before the start map to source time 0.
        if (time <= 0) {
            return 0;
        }

        final float[] speeds = slice.getSpeeds();
        if (speeds == null || speeds.length <= 0) {
            return (long) (time * 1.0 * slice.getSpeed());
        }

        final int count = speeds.length;
        // Each source segment has the same length, while its display length depends on its speed.
        // With 1,000,000 us and {1, 2}, display time 600,000 passes segment 0 (display 0..500,000,
        // adding 500,000) and lands in segment 1 (display 500,000..750,000). If time is past the
        // last segment, the loop ends without a hit and the whole source duration is returned.
        double segmentDurationUs = slice.getDurationUs() * 1.0 / count;

        double originTimeUs = 0.0; //return
        double currentStartUs = 0.0;
        double currentEndUs = 0.0;

        finish:
        {
            for (int i = 0; i < count; i++) {
                final float speed = speeds[i];
                double dstDurationUs = segmentDurationUs / speed;
                currentEndUs = currentStartUs + dstDurationUs;
                // 如果命中，跳出循环
                if (time > currentStartUs && time <= currentEndUs) {
                    double deltaTime = time - currentStartUs;
                    // Multiplying display time by speed converts it back to source time. In the
                    // example, 100,000 * 2 gives 200,000, for a total of 700,000.
                    originTimeUs += deltaTime * speed;
                    break finish;
                } else {
                    currentStartUs += dstDurationUs;
                    originTimeUs += segmentDurationUs;
                }
            }
        }
        return Math.round(originTimeUs);
    }

    public static long getOriginalPlaybackDurationUs(VideoSlice slice) {
        long originalDurationUs;
        final float[] speeds = slice.getSpeeds();
        if (speeds != null && speeds.length > 0) {
            // Same shape as getSlicePlaybackDurationUs, but it uses the slice's untrimmed-by-speed
            // original duration.
            originalDurationUs = computeDuration(slice.getOriginalDurationUsForTrimmingWithoutSpeed(), speeds);
        } else {
            originalDurationUs = (long) (slice.getOriginalDurationUsForTrimmingWithoutSpeed() * 1.0 / slice.getSpeed());
        }
        return originalDurationUs;
    }


    private static float sampleSpeedRounded(List<PointF> curve, float t) {
        final float speed = getSpeedFromCurve(curve, t);
        final int integerPart = (int) speed;
        final float fraction = speed - integerPart;
        // 把小数部分量化到 1/8 的倍数，只能选取0/8,1/8,2/8...
        final float quantizedFraction = Math.round(fraction * 8.0f) / 8.0f;
        return integerPart + quantizedFraction;
    }


    /**
     * Finds the first point whose x is at least the target. When no point reaches x, it uses the
     * last pair, so the Bezier parameter exceeds 1. An empty or null list gives a zero point, and
     * a single point, or a target at or before the first x, returns the stored point itself.
     */
    private static PointF findCurvePoint(List<PointF> points, float x) {

        if (points == null || points.isEmpty()) {
            return new PointF();
        }
        if (points.size() == 1) {
            return points.get(0);
        }
        int indexRight = 0;
        for (int i = 0; i < points.size(); i++) {
            indexRight = i;
            if (points.get(i).x >= x) {
                break;
            }
        }
        indexRight = Math.min(indexRight, points.size() - 1);
        if (indexRight == 0) {
            return points.get(0);
        } else {
            final PointF p1 = points.get(indexRight - 1);
            final PointF p2 = points.get(indexRight);
            // Bezier控制点
            final PointF control1 = new PointF(p1.x + (p2.x - p1.x) * 0.45f, p1.y);
            final PointF control2 = new PointF(p2.x - (p2.x - p1.x) * 0.45f, p2.y);
            return evaluateBezier(new PointF[]{p1, control1, control2, p2}, (x - p1.x) / (p2.x - p1.x));
        }
    }

    private static float getSpeedFromCurve(List<PointF> curve, float currentDurationRatio) {

        final PointF point = findCurvePoint(curve, currentDurationRatio);
        //还原实际速度
        if (point.y > 0) {
            // Positive y maps onto 1..15, and negative y maps as 1 - 1.75|y|. For example, y = 0.5
            // gives 8, and y = -0.5 gives 0.125.
            return 1.0f + point.y * 14.0f;
        } else if (point.y < 0) {
            final float speed = 1.0f - 2 * Math.abs(point.y) * 0.875f;
            return speed;
        } else {
            return 1.f;
        }
    }


    public static float toCurveValue(float y) {
        // A dead band of ±0.001 reads as speed 1. Outside it, this uses the same scale as
        // getSpeedFromCurve.
        if (y > 0.001f) {
            return 1.0f + y * 14f;
        } else if (y < -0.001f) {
            return 1.0f + y * 1.75f;
        } else {
            return 1.0f;
        }
    }

    /**
     * Interpolates linearly between consecutive points. The curve needs at least one point,
     * because iterator.next throws on an empty list, and t beyond every segment takes the last
     * point's value. For example, with points (0,0) and (1,1), t = 0.25 gives y = 0.25, which
     * becomes 4.5.
     */
    public static float getCurveValueAt(List<PointF> curve, float t) {
        Iterator<PointF> iterator = curve.iterator();
        PointF p1 = iterator.next();

        while (iterator.hasNext()) {
            PointF p2 = iterator.next();


            if (t == p1.x) {
                return toCurveValue(p1.y);
            }
            if (t == p2.x) {
                return toCurveValue(p2.y);
            }
            if (t > p1.x && t < p2.x) {
                float slope = (p2.y - p1.y) / (p2.x - p1.x);
                // b is the intercept of the line through p1 and p2, so slope * t + b is the
                // interpolated y.
                float b = (p1.y * p2.x - p2.y * p1.x) / (p2.x - p1.x);
                return toCurveValue(slope * t + b);
            }

            p1 = p2;
        }
        return toCurveValue(p1.y);
    }


    /**
     * A null or empty curve gives null. With type < 1, the curve is sampled linearly at segment
     * centres; otherwise it is sampled through the Bezier path, rounded to 1/8, at segment starts.
     */
    public static float[] generateSpeeds(List<PointF> curve, long durationUs, int type) {
        if (curve == null || curve.isEmpty()) {
            return null;
        }
        if (type < 1) {
            // Converts the duration to tenths of a second and clamps it to 2..30 samples. For
            // example, 2,000,000 us gives 20 samples centred at 0.025, 0.075, and so on.
            final int count = Math.max(2, Math.min(Math.round(durationUs * 10L / 1E06F), 30));
            float step = 1.0f / count;
            float[] speedCurve = new float[count];
            for (int i = 0; i < count; i++) {
                // 取中点
                float sampleStart = i * step;
                float centerT = sampleStart + step / 2f;
                speedCurve[i] = SpeedCurve.getCurveValueAt(curve, centerT);
            }
            return speedCurve;
        } else {
            final int count = SpeedCurve.computeSegmentCount(durationUs);
            // The per-segment length in microseconds; a 0 count from computeSegmentCount yields an
            // empty array.
            final float segSeconds = durationUs * 1f / count;
            Logger.d("getSpeeds count " + count + " segSeconds " + segSeconds);
            float[] speeds = new float[count];
            for (int i = 0; i < count; i++) {
                float originTimeUs = segSeconds * i;
                // The ratio i/count runs over [0, 1) and never reaches the curve's end.
                float durationRatio = originTimeUs / durationUs;
                speeds[i] = sampleSpeedRounded(curve, durationRatio);
            }
            return speeds;

        }
    }


    // 线性插值：给定两点，计算  x 对应的 y
    public static float interpolateY(PointF p1, PointF p2, float x) {
        if (x == p1.x) {
            return p1.y;
        }
        if (x == p2.x) {
            return p2.y;
        }
        // Evaluates the line through both points. For example, (0,0) and (0.5,1) at x = 0.25 give
        // 0.5.
        return (p2.y - p1.y) / (p2.x - p1.x) * x + (p1.y * p2.x - p2.y * p1.x) / (p2.x - p1.x);
    }

    public static boolean isFlat(List<PointF> curve) {
        // Null, empty, or all-y-within-0.001 curves count as flat, which matches the dead band in
        // toCurveValue.
        if (curve == null) {
            return true;
        }
        for (PointF point : curve) {
            if (Math.abs(point.y - 0) > 0.001f) {
                return false;
            }
        }
        return true;
    }


    /**
     * Evaluates a cubic Bezier in power form, with coefficients derived from the four points. t =
     * 0 gives points[0], and t = 1 gives points[3].
     */
    private static PointF evaluateBezier(PointF[] points, float t) {
        PointF result = new PointF();

        float t2 = t * t;
        float t3 = t2 * t;

        float cx1 = 3 * (points[1].x - points[0].x);
        float cx2 = 3 * (points[2].x - points[1].x) - cx1;
        float cx3 = points[3].x - points[0].x - cx1 - cx2;

        float cy1 = 3 * (points[1].y - points[0].y);
        float cy2 = 3 * (points[2].y - points[1].y) - cy1;
        float cy3 = points[3].y - points[0].y - cy1 - cy2;

        result.x = cx3 * t3 + cx2 * t2 + cx1 * t + points[0].x;
        result.y = cy3 * t3 + cy2 * t2 + cy1 * t + points[0].y;

        return result;
    }

    /**
     * Expects a non-empty curve and splitPoint strictly between 0 and 1, since it divides by both
     * splitPoint and 1 - splitPoint. Each segment adds its left end to leftCurve or its right end
     * to rightCurve, so shared points are not duplicated. Splitting (0,0),(1,1) at 0.25 gives left
     * (0,0),(1,0.25) and right (0,0.25),(1,1).
     */
    public static void splitCurve(List<PointF> srcCurve, @NonNull List<PointF> leftCurve, @NonNull List<PointF> rightCurve, float splitPoint) {
        leftCurve.clear();
        rightCurve.clear();
        Iterator<PointF> iterator = srcCurve.iterator();
        PointF p1 = iterator.next();

        while (iterator.hasNext()) {
            PointF p2 = iterator.next();
            if (splitPoint > p2.x) {
                //完全包含leftCurve
                leftCurve.add(new PointF(p1.x / splitPoint, p1.y));

            } else if (splitPoint < p1.x) {
                //完全包含rightCurve
                rightCurve.add(new PointF((p2.x - splitPoint) / (1 - splitPoint), p2.y));

            } else if (splitPoint > p1.x && splitPoint < p2.x) {
                //原始片段必须被分为2个
                float y = interpolateY(p1, p2, splitPoint);
                // Left x values are scaled by 1/splitPoint, and right x values by (x -
                // splitPoint)/(1 - splitPoint), so each half spans 0..1.
                leftCurve.add(new PointF(p1.x / splitPoint, p1.y));
                leftCurve.add(new PointF(1, y));
                rightCurve.add(new PointF(0, y));
                rightCurve.add(new PointF((p2.x - splitPoint) / (1 - splitPoint), p2.y));

            } else if (splitPoint == p1.x) {
                //分割点刚好落在第一个点上
                leftCurve.add(new PointF(1, p1.y));
                rightCurve.add(new PointF(0, p1.y));
                rightCurve.add(new PointF((p2.x - splitPoint) / (1 - splitPoint), p2.y));
            } else if (splitPoint == p2.x) {
                //分割点刚好落在第二个点上: the next segment starts on it and adds both ends there
                leftCurve.add(new PointF(p1.x / splitPoint, p1.y));
            }
            // The current right end becomes the next segment's left end.
            p1 = p2;

        }
    }

}
