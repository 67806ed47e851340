/*
 * Exposes a host's enabled and visible state and dp-to-pixel conversion.
 */
package ui.viewport;

public interface ViewportHost {
    boolean isEnabled();

    boolean isVisible();

    int toPixels(float dp);
}
