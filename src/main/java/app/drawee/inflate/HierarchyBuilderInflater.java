/*
 * Reads the GenericDraweeHierarchy styleable attributes from an XML attribute set and copies them
 * onto a GenericDraweeHierarchyBuilder. inflateBuilder creates a builder from the context's
 * resources and hands it to applyAttributes. applyAttributes walks only the attributes actually
 * present. It passes drawables and scale types straight to the builder, and keeps corner flags,
 * the corner radius and the progress-bar rotation interval in locals. Those locals are applied
 * after the loop, once every corner flag and the layout direction are known, so the result does
 * not depend on where in the set they appear. loadDrawable and getScaleType turn single
 * typed-array entries into values, and ensureRoundingParams lazily attaches one RoundingParams to
 * the builder.
 */
package app.drawee.inflate;

import V1.r;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.R;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

public class HierarchyBuilderInflater {

    /**
     * Returns null when the entry holds no resource reference, because getResourceId falls back to
     * 0, so an attribute given as a plain value yields no drawable rather than an error. Otherwise
     * the id is resolved through the context and its theme.
     */
    public static Drawable loadDrawable(Context context, TypedArray sa, int index) {
        final int resId = sa.getResourceId(index, 0);
        if (resId == 0) {
            return null;
        }
        return context.getDrawable(resId);
    }

    /**
     * Creates and stores a RoundingParams only when s() returns null, then returns whatever s()
     * now holds. This lets every rounding attribute in one pass edit the same object instead of
     * replacing earlier settings.
     */
    private static RoundingParams ensureRoundingParams(GenericDraweeHierarchyBuilder instance) {
        if (instance.s() == null) {
            instance.K(new RoundingParams());
        }
        return instance.s();
    }

    /**
     * Maps the integer enum value to an r constant: -1 gives null, and each of 0 through 8 gives
     * its own constant (for example 2 returns r.e). The -2 fallback appears only for an absent
     * entry, and it falls to the default branch and throws, as does any value above 8. Callers
     * must therefore pass an index the typed array actually holds.
     */
    public static r getScaleType(TypedArray sa, int index) {
        switch (sa.getInt(index, -2)) {
            case -1:
                return null;
            case 0:
                return r.a;
            case 1:
                return r.d;
            case 2:
                return r.e;
            case 3:
                return r.f;
            case 4:
                return r.g;
            case 5:
                return r.h;
            case 6:
                return r.i;
            case 7:
                return r.j;
            case 8:
                return r.k;
            default:
                throw new RuntimeException("XML attribute not specified!");
        }
    }

    /**
     * When F2.b_2.d() is true, the work is bracketed by F2.b_2.a with a label and F2.b_2.b; either
     * way the builder starts from the context's Resources.
     */
    public static GenericDraweeHierarchyBuilder inflateBuilder(Context context, AttributeSet attrs) {
        if (F2.b_2.d()) {
            F2.b_2.a("GenericDraweeHierarchyBuilder#inflateBuilder");
        }
        Resources resources = context.getResources();
        GenericDraweeHierarchyBuilder builder = applyAttributes(new GenericDraweeHierarchyBuilder(resources), context, attrs);
        if (F2.b_2.d()) {
            F2.b_2.b();
        }
        return builder;
    }

    /**
     * Mutates and returns the given builder. With null attrs the radius and interval stay 0, so
     * both post-loop branches are skipped and the builder comes back unchanged.
     */
    public static GenericDraweeHierarchyBuilder applyAttributes(GenericDraweeHierarchyBuilder builder, Context context,
            AttributeSet attrs) {

        // Corner flags default to true so that, without any per-corner attribute, a radius rounds
        // all four corners. Each physical corner is later ANDed with its matching start/end flag.
        boolean roundTopStart = true;
        boolean roundTopEnd = true;
        boolean roundBottomStart = true;
        boolean roundBottomEnd = true;
        boolean roundTopLeft = true;
        boolean roundTopRight = true;
        boolean roundBottomLeft = true;
        boolean roundBottomRight = true;
        int roundingRadius = 0;
        int roundingOverlayColor = 0;
        int roundingBorderWidth = 0;
        int roundingBorderColor = 0;
        int roundingBorderPadding = 0;
        int rotateAnimationIntervalMs = 0;

        if (attrs != null) {
            TypedArray sa = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
            try {

                // getIndexCount and getIndex visit only attributes that are present, so
                // unspecified scale types never reach getScaleType's throwing default.
                final int count = sa.getIndexCount();
                for (int i = 0; i < count; ++i) {
                    int index = sa.getIndex(i);

                    if (index == R.styleable.GenericDraweeHierarchy_actualImageScaleType) {
                        builder.v(getScaleType(sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImage) {
                        builder.D(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage) {
                        builder.F(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImage) {
                        builder.G(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_fadeDuration) {
                        builder.y(sa.getInt(index, 0));
                    } else if (index == R.styleable.GenericDraweeHierarchy_viewAspectRatio) {
                        builder.x(sa.getFloat(index, 0));
                    } else if (index == R.styleable.GenericDraweeHierarchy_placeholderImageScaleType) {
                        builder.E(getScaleType(sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_retryImage) {
                        builder.I(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_retryImageScaleType) {
                        builder.J(getScaleType(sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_failureImage) {
                        builder.A(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_failureImageScaleType) {
                        builder.B(getScaleType(sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_progressBarImageScaleType) {
                        builder.H(getScaleType(sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
                        // Only remembered here, because the wrapper built from it also needs the
                        // builder's n() value after the loop.
                        rotateAnimationIntervalMs = sa.getInteger(index, rotateAnimationIntervalMs);
                    } else if (index == R.styleable.GenericDraweeHierarchy_backgroundImage) {
                        builder.w(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_overlayImage) {
                        builder.C(loadDrawable(context, sa, index));
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundAsCircle) {
                        // All rounding attributes go to the one RoundingParams from
                        // ensureRoundingParams, so circle, overlay colour and border settings
                        // combine instead of overwriting each other.
                        ensureRoundingParams(builder).q(sa.getBoolean(index, false));
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundedCornerRadius) {
                        // Held until the end because the radius is split across corners only after
                        // all corner flags and the layout direction are known.
                        roundingRadius = sa.getDimensionPixelSize(index, roundingRadius);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundTopLeft) {
                        roundTopLeft = sa.getBoolean(index, roundTopLeft);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundTopRight) {
                        roundTopRight = sa.getBoolean(index, roundTopRight);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomLeft) {
                        roundBottomLeft = sa.getBoolean(index, roundBottomLeft);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomRight) {
                        roundBottomRight = sa.getBoolean(index, roundBottomRight);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundTopStart) {
                        roundTopStart = sa.getBoolean(index, roundTopStart);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundTopEnd) {
                        roundTopEnd = sa.getBoolean(index, roundTopEnd);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomStart) {
                        roundBottomStart = sa.getBoolean(index, roundBottomStart);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundBottomEnd) {
                        roundBottomEnd = sa.getBoolean(index, roundBottomEnd);
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundWithOverlayColor) {
                        ensureRoundingParams(builder).o(
                                sa.getColor(index, roundingOverlayColor));
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderWidth) {
                        ensureRoundingParams(builder).m(
                                sa.getDimensionPixelSize(index, roundingBorderWidth));
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderColor) {
                        ensureRoundingParams(builder).l(sa.getColor(index, roundingBorderColor));
                    } else if (index == R.styleable.GenericDraweeHierarchy_roundingBorderPadding) {
                        ensureRoundingParams(builder).p(
                                sa.getDimensionPixelSize(index, roundingBorderPadding));
                    }
                }
            } finally {
                // recycle sits in finally, so the typed array is released even if getScaleType
                // throws. The corner resolution below shares that finally block and also runs
                // before such an exception propagates.
                sa.recycle();

                int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
                // Start and end map to physical sides by direction: in LTR start is left, in RTL
                // start is right. Example: RTL with roundTopStart false leaves roundTopRight false
                // and roundTopLeft true.
                boolean isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL;

                // if RTL is used mirror TopLeft with TopRight and BottomLeft with BottomRight
                if (isRTL) {
                    roundTopLeft = roundTopLeft && roundTopEnd;
                    roundTopRight = roundTopRight && roundTopStart;
                    roundBottomRight = roundBottomRight && roundBottomStart;
                    roundBottomLeft = roundBottomLeft && roundBottomEnd;
                } else {
                    roundTopLeft = roundTopLeft && roundTopStart;
                    roundTopRight = roundTopRight && roundTopEnd;
                    roundBottomRight = roundBottomRight && roundBottomEnd;
                    roundBottomLeft = roundBottomLeft && roundBottomStart;
                }
            }
        }

        // Passes to builder.G a V1.b_2 built from n() and the interval, but only when n() is
        // non-null and the interval is positive; zero or negative leaves the builder untouched.
        if (builder.n() != null && rotateAnimationIntervalMs > 0) {
            builder.G(new V1.b_2(builder.n(), rotateAnimationIntervalMs));
        }

        // A positive radius is passed in top-left, top-right, bottom-right, bottom-left order,
        // with 0 for each corner whose resolved flag is false. For example, radius 16 with only
        // roundBottomLeft false gives (16, 16, 16, 0).
        if (roundingRadius > 0) {
            ensureRoundingParams(builder)
                    .n(
                            roundTopLeft ? roundingRadius : 0,
                            roundTopRight ? roundingRadius : 0,
                            roundBottomRight ? roundingRadius : 0,
                            roundBottomLeft ? roundingRadius : 0);
        }

        return builder;
    }
}
