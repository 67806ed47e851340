/*
 * Contract for an integer transform that can be switched on or off.
 */
package adjust;

public interface ValueAdjuster {
    boolean isEnabled();

    int adjust(int base);
}
