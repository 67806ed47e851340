/*
 * Turns the child views declared for it in layout XML into the pages of a ViewPager. After
 * inflation it takes the children out, keeps them in a list, and installs an adapter that adds
 * each page back on demand and never removes it. The offscreen limit covers every page. A listener
 * is told each time a page is added, and touch paging is switched off while the view is disabled.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class StaticViewPager extends ViewPager {
    /**
     * Filled once in onFinishInflate; the adapter installed there reads it for the page count and
     * for each page.
     */
    private List<View> children;
    private OnChildInstantiateListener childInstantiateListener;

    public interface OnChildInstantiateListener{
        void onChildInstantiated(View child, int position);
    }

    public StaticViewPager(Context context) {
        super(context);
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = getChildCount();
        if (childCount > 0) {
            // A limit of one less than the page count keeps every page within the retained range
            // from any current page; for example, 3 pages gives a limit of 2.
            setOffscreenPageLimit(childCount - 1);
        }
        children = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            Logger.d("Get child at %d: %s", i, child);
            children.add(child);
        }
        // Removal happens in a second loop because removing inside the getChildAt loop would shift
        // the later indices and skip children.
        for (View view : children) {
            removeView(view);
        }
        Logger.d("onFinishInflate, childcount: " + children.size());
        setAdapter(new PagerAdapter() {
            @Override public int getCount() {
                return children.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View child = children.get(position);
                container.addView(child);
                // The listener is read when each page is added, so one set before a page is first
                // instantiated still receives that page.
                if (childInstantiateListener != null){
                    childInstantiateListener.onChildInstantiated(child, position);
                }
                return child;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Left empty, so a page view stays in the container once added.
            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled pager neither intercepts nor consumes touches, so swipes do not change the
        // page.
        if (isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setChildInstantiateListener(OnChildInstantiateListener childInstantiateListener) {
        this.childInstantiateListener = childInstantiateListener;
    }
}
