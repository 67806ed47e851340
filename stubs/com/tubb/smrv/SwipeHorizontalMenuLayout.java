// Stand-in for SwipeMenuRecyclerView's SwipeHorizontalMenuLayout (com.tubb.smrv:swipemenu-recyclerview),
// which no registry serves. Written from the project's callers (editor/binding/SwipeMenuItemBinding,
// SubtitleEditItem): a row whose right menu (the child with id smMenuViewRight) is revealed by a
// horizontal swipe to the left, when swiping is enabled.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private boolean swipeEnable = true;
    private final int touchSlop;
    private float downX;
    private int downScrollX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            smoothCloseMenu(0);
        }
    }

    /** Hides the menu again; the stand-in does not animate, whatever the duration. */
    public void smoothCloseMenu(int duration) {
        scrollTo(0, 0);
    }

    /**
     * Jumps open at once whatever the duration, whereas the library scrolls it open over the given
     * time.
     */
    public void smoothOpenMenu(int duration) {
        scrollTo(menuWidth(), 0);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0 && getScrollX() >= menuWidth();
    }

    private View menuView() {
        int id = getResources().getIdentifier("smMenuViewRight", "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menuView();
        if (menu != null && menu.getParent() == this) {
            // The menu sits just past the right edge; scrolling left by its width shows it.
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        int max = menuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int x = downScrollX + (int) (downX - ev.getX());
                scrollTo(Math.max(0, Math.min(max, x)), 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half the menu it snaps open, otherwise closed.
                if (getScrollX() > max / 2) {
                    smoothOpenMenu(0);
                } else {
                    smoothCloseMenu(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
