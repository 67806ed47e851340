/*
 * Static cubic curves that map an elapsed time in 0..duration to a value running from beginValue
 * to beginValue + changeValue.
 */
package app.animation.easing;

/**
 * Utility class to calculate animation positions based on cubic functions.
 */
final public class CubicEasing {

    static public float easeInOutCubic(float calculatedTime, float beginValue, float changeValue,
                                       float duration) {
        // Time is rescaled so half the duration becomes 1. Below that the curve accelerates (t=25,
        // d=100, c=10 gives 0.625); from there on it decelerates (t=50 gives 5).
        if ((calculatedTime /= duration / 2.0f) < 1) {
            return changeValue / 2.0f * calculatedTime * calculatedTime * calculatedTime + beginValue;
        } else {
            float ts = calculatedTime - 2;
            return changeValue / 2.0f * (ts * ts * ts + 2) + beginValue;
        }
    }


    static public float easeOutCubic(float calculatedTime, float beginValue, float changeValue,
                                     float duration) {
        float ts = (calculatedTime / duration) - 1;
        return changeValue * (ts * ts * ts + 1) + beginValue;
    }

}
