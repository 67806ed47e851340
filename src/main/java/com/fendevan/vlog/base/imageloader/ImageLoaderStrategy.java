/*
 * Contract for an image loading backend. Setup calls such as fitCenter, placeholder and
 * disableCache return an ImageLoaderStrategy so they can be chained before load draws into an
 * ImageView and reports to the callback. clear releases the image from a view.
 */
package com.fendevan.vlog.base.imageloader;

import android.widget.ImageView;

import imageloader.ImageLoaderCallback;

public interface ImageLoaderStrategy {

    /**
     * Names which corners or sides get rounding; ImageLoaderOptions carries one as its cornerType.
     */
    enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT,
    }

    void load(ImageView view, ImageLoaderCallback callback);
    void clear(ImageView view);

    ImageLoaderStrategy fitCenter();
    ImageLoaderStrategy centerCrop();
    ImageLoaderStrategy withCrossFade();
    ImageLoaderStrategy asCircle();

    ImageLoaderStrategy placeholder(int resId);
    ImageLoaderStrategy error(int resId);

    ImageLoaderStrategy disableCache();

}
