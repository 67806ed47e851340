/*
 * Stand-in for RatioLayout (net.soulwolf.widget:ratiolayout, JCenter only, not served): which side a
 * ratio layout keeps while the other follows the ratio.
 */
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_AUTO, DATUM_WIDTH, DATUM_HEIGHT
}
