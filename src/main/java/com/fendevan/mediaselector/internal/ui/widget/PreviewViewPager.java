/*
 * A ViewPager that lets a zoomed ImageViewTouch page pan sideways before a swipe turns the page.
 */
package com.fendevan.mediaselector.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // While the image can still move by dx, reporting true keeps the pager from taking the
        // drag; once the image reaches its edge the default check decides.
        if (v instanceof ImageViewTouch) {
            if (((ImageViewTouch) v).canScroll(dx)) {
                return true;
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
