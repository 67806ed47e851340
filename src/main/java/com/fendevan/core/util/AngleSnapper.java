/*
 * Snaps requested rotation angles to a multiple of 90 degrees when one lies within 5 degrees ahead
 * of the direction of travel, then holds that value until a request moves more than 5 degrees
 * away. snapAngle drives this state, and setAngle seeds the angle without snapping.
 */
package com.fendevan.core.util;

@SuppressWarnings({"WeakerAccess"})
public class AngleSnapper {

    private final float snapThreshold = 5f;

    // Negative entries are needed because Java's % keeps the sign of the dividend, so a negative
    // angle yields a negative remainder.
    private final float[] snapAngles = {0f, -90f, -180f, -270f, -360f, 360f, 270f, 180f, 90f};

    private boolean snapped = false;

    private float currentAngle = 0f;

    public AngleSnapper() {
    }

    private void update(float absoluteAngle) {
        if (snapped) {
            // While snapped, small moves are absorbed: at 90, a request of 92 returns 90, but 96
            // clears the snap and is then considered afresh.
            if (Math.abs(absoluteAngle - currentAngle) > snapThreshold) {
                resetSnap();
            } else {
                return;
            }
        }
        float delta = absoluteAngle - this.currentAngle;
        if (delta > 0) {
            // angle increasing
            for (float snapAngle : snapAngles) {
                // Only snap targets ahead of the motion count: rising from 80 to 87, the remainder
                // 87 is 3 below 90, so the result becomes 0 * 360 + 90 = 90.
                if (snapAngle - (absoluteAngle % 360f) < snapThreshold
                        && snapAngle > absoluteAngle % 360f) {
                    absoluteAngle = (int) (absoluteAngle / 360f) * 360 + snapAngle;
                    snapped = true;
                    break;
                }
            }
        } else if (delta < 0) {
            // angle decreasing
            for (float snapAngle : snapAngles) {
                if (absoluteAngle % 360f - snapAngle < snapThreshold
                        && absoluteAngle % 360f > snapAngle) {
                    absoluteAngle = (int) (absoluteAngle / 360f) * 360 + snapAngle;
                    snapped = true;
                    break;
                }
            }
        }
        this.currentAngle = absoluteAngle;
    }

    /**
     * @param absoluteAngle the requested angle in degrees.
     * @return the angle, snapped to a multiple of 90 degrees when close to one.
     */
    public float snapAngle(float absoluteAngle) {
        update(absoluteAngle);
        return currentAngle;
    }

    public void setAngle(float absoluteAngle, boolean autoSnap) {
        this.currentAngle = absoluteAngle;
        if (!autoSnap) {
            resetSnap();
        }
    }

    private void resetSnap() {
        this.snapped = false;
    }
}
