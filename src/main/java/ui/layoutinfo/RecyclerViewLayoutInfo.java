/*
 * Adapts a RecyclerView and its LinearLayoutManager to ListLayout. Visible adapter positions and
 * child lookup by index come from the layout manager, while the child count and the index of a
 * view come from the RecyclerView itself.
 */
package ui.layoutinfo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewLayoutInfo implements ListLayout {

    @NonNull
    private final RecyclerView recyclerView;

    @NonNull
    private final LinearLayoutManager layoutManager;

    public RecyclerViewLayoutInfo(
            @NonNull LinearLayoutManager layoutManager,
            @NonNull RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getFirstVisiblePosition() {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when no item
        // is visible, and findLastVisibleItemPosition below does the same.
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public View getChildAt(int index) {
        // The index counts currently attached child views from zero, not adapter positions, so it
        // ranges up to getChildCount minus one.
        return layoutManager.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public int indexOfChild(View view) {
        return recyclerView.indexOfChild(view);
    }
}
