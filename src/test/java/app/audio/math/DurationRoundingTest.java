/*
 * Expects adjustDuration to divide 1000 ms by the speed, giving 500 at 2x and 2000 at 0.5x, and to
 * leave it unchanged for a speed within a hair of one.
 */
package app.audio.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationRoundingTest {

    @Test
    public void speedDividesTheDurationAndNearOneSpeedsLeaveIt() {
        assertEquals(500L, DurationRounding.adjustDuration(1, 1, 2f, 1f, 1000L));
        assertEquals(1000L, DurationRounding.adjustDuration(1, 1, 1.000001f, 1f, 1000L));
        assertEquals(2000L, DurationRounding.adjustDuration(1, 1, 0.5f, 1f, 1000L));
    }
}
