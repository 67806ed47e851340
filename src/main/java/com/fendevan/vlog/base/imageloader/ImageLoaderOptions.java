/*
 * Holds fixed image loading settings that a Builder fills in. Calling build() copies the builder's
 * current fields into a new ImageLoaderOptions, so changing the builder afterwards leaves options
 * already built unchanged. Fields the builder never sets keep its defaults: size 0, both caches
 * enabled, no circle crop and scale type -1.
 */
package com.fendevan.vlog.base.imageloader;

public class ImageLoaderOptions {
    private final boolean animationDisabled;
    /**
     * Numeric scale code, which is -1 when unset, 1 for fit center, 2 for center crop and 5 for
     * center inside.
     */
    private final int scaleType;
    private final int width;
    private final int height;
    private final boolean diskCacheEnabled;
    private final boolean memoryCacheEnabled;
    private final boolean circle;
    private final String cacheKey;
    private final int radius;
    private final ImageLoaderStrategy.CornerType cornerType;

    /**
     * Reads each value from the builder when the options are built; values are not read again
     * later.
     */
    public ImageLoaderOptions(Builder builder) {
        width = builder.width;
        height = builder.height;
        diskCacheEnabled = builder.diskCacheEnabled;
        memoryCacheEnabled = builder.memoryCacheEnabled;
        circle = builder.circle;
        scaleType = builder.scaleType;
        cacheKey = builder.cacheKey;
        radius = builder.radius;
        cornerType = builder.cornerType;
        animationDisabled = builder.animationDisabled;
    }

    public ImageLoaderStrategy.CornerType getCornerType() {
        return cornerType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Extras getExtras() {
        return null;
    }

    public int getRadius() {
        return radius;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isAnimationDisabled() {
        return animationDisabled;
    }

    public boolean isCircle() {
        return circle;
    }

    public static final class Extras {
    }


    public static class Builder {

        private final boolean animationFixed;
        private String cacheKey;
        /**
         * Zero width and height mean no size was requested.
         */
        private int width = 0;
        private int height = 0;
        private boolean diskCacheEnabled = true;
        private boolean memoryCacheEnabled = true;
        private boolean circle = false;
        private int radius;
        private int scaleType;
        private ImageLoaderStrategy.CornerType cornerType;
        private boolean animationDisabled;

        public Builder() {
            animationFixed = false;
            // -1 means no scale type was chosen
            scaleType = -1;
            animationDisabled = false;
        }

        /**
         * The scale setters overwrite one shared field, so the last call wins;
         * useFitCenter().useCenterCrop() leaves the code at 2.
         */
        public Builder useCenterInside() {
            scaleType = 5;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can make several option sets.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }

        public Builder useFitCenter() {
            scaleType = 1;
            return this;
        }

        public Builder useCenterCrop() {
            scaleType = 2;
            return this;
        }

        /**
         * Returns void, so it cannot be chained like the other setters and must be called on the
         * builder variable.
         */
        public void disableAnimation() {
            animationDisabled = true;
        }

        public Builder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
