package com.fendevan.flowmaterial.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A SmartRefreshLayout that defers vertical scroll checks to the first RecyclerView found among
 * its inflated children.
 */
public class MaterialSmartRefreshLayout extends SmartRefreshLayout {
    private RecyclerView recyclerView;

    public MaterialSmartRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Once a nested RecyclerView is known, its scroll state decides, unless the layout's own state overrides it.
    @Override
    public boolean canScrollVertically(int direction) {
        if (recyclerView != null) {
            // A negative direction asks about scrolling up. While pull-to-refresh is off the
            // RecyclerView answers; otherwise up is always reported as possible.
            if (direction < 0) {
                if (!mEnableRefresh) {
                    return recyclerView.canScrollVertically(direction);
                }
                return true;
            } else {
                if (!mEnableLoadMore) {
                    return true;
                }
                if (mRefreshFooter != null) {
                    // Math.abs makes the check symmetric: a footer moved beyond its height either
                    // way reports downward scrolling as impossible, whatever the list says.
                    if (Math.abs(mRefreshFooter.getView().getTranslationY()) > mFooterHeight){
                        return false;
                    }
                }
                return recyclerView.canScrollVertically(direction);
            }
        } else {
            return super.canScrollVertically(direction);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children are inflated. A RecyclerView added later is not found, so
        // recyclerView stays null and scroll checks fall back to super.
        findRecyclerView(this);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean result = super.onNestedPreFling(target, velocityX, velocityY);

        return result;
    }

    // Searches the view tree depth-first for a RecyclerView.
    private void findRecyclerView(ViewGroup vp) {
        if (vp == null) {
            return;
        }
        for (int i = 0; i < vp.getChildCount(); i++) {
            View v = vp.getChildAt(i);
            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
                break;
            } else if (v instanceof ViewGroup) {
                findRecyclerView((ViewGroup) v);
                if (recyclerView != null) {
                    break;
                }
            }
        }
    }
}
