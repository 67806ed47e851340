/*
 * Estimates the vertical scroll offset RecyclerView asks for, such as for its scrollbar, per flex
 * line rather than per item. It finds the first and last reference children, maps their adapter
 * positions to flex line indices, and multiplies the first line index by the average line height
 * within the laid-out span. Reflection handles are cached after their first successful lookup, and
 * failures are printed and answered with the superclass estimate or 0.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Computes the vertical scroll offset from flex line indices, reading
 * {@link FlexboxLayoutManager} internals through reflection.
 */
public class MaterialFlexboxLayoutManager extends SafeFlexboxLayoutManager {

    /**
     * These fields stay null until a lookup succeeds, so a failed lookup is retried on the next
     * call.
     */
    private Field orientationHelperField;
    private Field flexboxHelperField;
    private Method firstViewMethod;
    private Method lastViewMethod;

    public MaterialFlexboxLayoutManager(@NonNull Context context) {
        super(context);
    }

    private FlexboxHelper getFlexboxHelper() {
        try {
            if (flexboxHelperField == null) {
                flexboxHelperField = FlexboxLayoutManager.class.getDeclaredField("mFlexboxHelper");
                flexboxHelperField.setAccessible(true);
            }
            return (FlexboxHelper) flexboxHelperField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private OrientationHelper getOrientationHelperCompat() {
        try {
            if (orientationHelperField == null) {
                orientationHelperField = FlexboxLayoutManager.class.getDeclaredField("mOrientationHelper");
                orientationHelperField.setAccessible(true);
            }
            return (OrientationHelper) orientationHelperField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on failure. If the method lookup fails, computeVerticalScrollOffset falls back to
     * the superclass value.
     */
    private View findFirstView(int itemCount) {
        try {
            if (firstViewMethod == null) {
                firstViewMethod = FlexboxLayoutManager.class.getDeclaredMethod("findFirstReferenceChild", int.class);
                firstViewMethod.setAccessible(true);
            }
            return (View) firstViewMethod.invoke(this, itemCount);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private View findLastView(int itemCount) {
        try {
            if (lastViewMethod == null) {
                lastViewMethod = FlexboxLayoutManager.class.getDeclaredMethod("findLastReferenceChild", int.class);
                lastViewMethod.setAccessible(true);
            }
            return (View) lastViewMethod.invoke(this, itemCount);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }

        int itemCount = state.getItemCount();
        View startChild = findFirstView(itemCount);
        View endChild = findLastView(itemCount);
        // A null handle here means the first-view lookup threw, so the superclass estimate is
        // used; a failed last-view lookup shows up only as a null endChild below.
        if (firstViewMethod == null) {
            return super.computeVerticalScrollOffset(state);
        }
        if (state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }

        FlexboxHelper helper = getFlexboxHelper();
        if (helper == null) {
            return super.computeVerticalScrollOffset(state);
        }
        // These are adapter positions, which is how mIndexToFlexLine is indexed.
        int startFlexLinePosition = getPosition(startChild);
        int endFlexLinePosition = getPosition(endChild);
        OrientationHelper orientationHelper = getOrientationHelperCompat();
        if (orientationHelper == null) {
            return super.computeVerticalScrollOffset(state);
        }
        int laidOutArea = Math.abs(orientationHelper.getDecoratedEnd(endChild)
                - orientationHelper.getDecoratedStart(startChild));
        // FlexboxHelper and mIndexToFlexLine are reached directly from this package, with no
        // reflection.
        int[] indexToFlexLine = helper.mIndexToFlexLine;
        int startLine = indexToFlexLine[startFlexLinePosition];
        // A value of -1 means the first child's position has no flex line assigned yet.
        if (startLine == -1) {
            return 0;
        }
        float lineRange = (float) laidOutArea / (indexToFlexLine[endFlexLinePosition] - startLine + 1);
        // Earlier lines are assumed to have that height, and the second term adds how far the
        // first child has scrolled past the padding: startLine 4, lineRange 300, padding 0 and a
        // child starting at -120 give 1200 + 120 = 1320.
        return Math.round(startLine * lineRange
                + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
    }
}
