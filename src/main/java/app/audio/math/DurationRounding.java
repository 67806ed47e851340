/*
 * Rescales an integer duration for a playback speed and a scaled rational rate, doing each
 * division in BigDecimal so every rounding step is explicit and the result comes back as an exact
 * long.
 */
package app.audio.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class DurationRounding {
    /**
     * Floors the quotient times the fractional part of divisor/step; for example value 1000,
     * divisor 3, step 2 gives 333.33 × 0.5, floored to 166.
     */
    static long floorFraction(BigDecimal value, BigDecimal divisor, BigDecimal step) {
        BigDecimal quotient = value.divide(divisor, 20, RoundingMode.HALF_EVEN);
        BigDecimal fraction = divisor.divide(step, 20, RoundingMode.HALF_EVEN);
        RoundingMode roundingMode = RoundingMode.FLOOR;
        return quotient.multiply(fraction.subtract(fraction.setScale(0, roundingMode))).setScale(0, roundingMode).longValueExact();
    }

    public static long adjustDuration(int numerator, int denominator, float speed, float scale, long duration) {
        float factor = ((float) numerator / denominator) * scale;
        double relativeSpeed = speed / scale;
        BigDecimal factorDecimal = new BigDecimal(String.valueOf(factor));
        BigDecimal result = BigDecimal.valueOf(duration);
        // Speeds inside this narrow band around 1 leave the duration unchanged, and a speed of
        // zero makes the division throw.
        if (relativeSpeed > 1.0000100135803223d || relativeSpeed < 0.9999899864196777d) {
            result = result.divide(BigDecimal.valueOf(relativeSpeed), RoundingMode.HALF_EVEN);
        }
        return factor == 1.0f ? result.longValueExact() : result.divide(factorDecimal, RoundingMode.HALF_EVEN).longValueExact() - floorFraction(result, BigDecimal.valueOf(numerator), factorDecimal);
    }
}
