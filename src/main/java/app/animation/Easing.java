/*
 * Cubic easing curves mapping elapsed time to a value that moves from start to start plus change.
 */
package app.animation;

/**
 * Easing equations for object's transforms
 */
public final class Easing {

    public static float easeInOutCubic(float time, float start, float change, float duration) {
        // At time equal to duration/2, t becomes 1, so the second branch runs with t = -1 and
        // yields start plus change/2.
        float t = time / (duration / 2f);
        if (t < 1) {
            return change / 2f * t * t * t + start;
        }
        t -= 2;
        return change / 2f * (t * t * t + 2) + start;
    }

    public static float easeOutCubic(float time, float start, float change, float duration) {
        float t = time / duration - 1;
        return change * (t * t * t + 1) + start;
    }

}
