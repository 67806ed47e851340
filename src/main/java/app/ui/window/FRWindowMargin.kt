/*
 * Holds a window's vertical and horizontal margin specs as value objects. FRWindowMargin,
 * VerticalMargin and HorizontalMargin each override equals, hashCode and toString field by field,
 * so instances built from the same numbers compare equal and hash alike. A vertical and a
 * horizontal spec never equal each other, even with identical numbers, because each equals checks
 * its own class.
 */
package app.ui.window

import androidx.compose.ui.unit.Dp

/** Margins to be used in the window. */
class FRWindowMargin(
    val v: MarginSpec.VerticalMargin,
    private val h: MarginSpec.HorizontalMargin,
) {
    override fun toString(): String = "FRWindowMargin(v=$v, h=$h)"

    /**
     * Equality defers to the specs' own equals, so margins built by separate calls still match
     * when their numbers match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FRWindowMargin) return false

        if (v != other.v) return false
        if (h != other.h) return false

        return true
    }

    override fun hashCode(): Int {
        var result = v.hashCode()
        // Uses the same two fields as equals, so equal margins always get equal hashes.
        result = 31 * result + h.hashCode()
        return result
    }

    /**
     * Declares no members of its own; the two subclasses carry all the data.
     */
    sealed class MarginSpec {

        class VerticalMargin(
            private val dimensMultiplier: Float,
            private val small: Dp,
            private val default: Dp,
            private val large: Dp,
        ) : MarginSpec() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VerticalMargin) return false

                // Uses Float.compareTo rather than ==, so NaN equals NaN and 0.0 differs from
                // -0.0. This matches Float.hashCode below and keeps equal specs on equal hashes.
                if (dimensMultiplier.compareTo(other.dimensMultiplier) != 0) return false
                if (small != other.small) return false
                if (default != other.default) return false
                if (large != other.large) return false

                return true
            }

            override fun hashCode(): Int {
                var result = dimensMultiplier.hashCode()
                result = 31 * result + small.hashCode()
                result = 31 * result + default.hashCode()
                result = 31 * result + large.hashCode()
                return result
            }

            override fun toString(): String {
                return "Vertical(dimensMultiplier=$dimensMultiplier, small=$small, default=$default, large=$large)"
            }
        }

        class HorizontalMargin(
            private val dimensMultiplier: Float,
            private val small: Dp,
            private val default: Dp,
            private val large: Dp,
        ) : MarginSpec() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HorizontalMargin) return false

                // Same float comparison as VerticalMargin, agreeing with hashCode in the same way.
                if (dimensMultiplier.compareTo(other.dimensMultiplier) != 0) return false
                if (small != other.small) return false
                if (default != other.default) return false
                if (large != other.large) return false

                return true
            }

            override fun hashCode(): Int {
                var result = dimensMultiplier.hashCode()
                result = 31 * result + small.hashCode()
                result = 31 * result + default.hashCode()
                result = 31 * result + large.hashCode()
                return result
            }

            override fun toString(): String {
                return "Horizontal(dimensMultiplier=$dimensMultiplier, small=$small, default=$default, large=$large)"
            }
        }
    }
}
