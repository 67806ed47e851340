/*
 * Pads a horizontal LinearLayoutManager list so that its first item starts at the middle of the
 * parent and its last item ends with half a parent width of space after it. Vertical lists, lists
 * without an adapter and other layout managers get no offsets.
 */
package com.fendevan.editorwidget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalEdgeItemDecoration extends RecyclerView.ItemDecoration  {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(adapter != null && layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            if(orientation == LinearLayoutManager.VERTICAL){
                return;
            }

            int childPosition = parent.getChildAdapterPosition(view);
            int itemCount = adapter.getItemCount();
            // Half the parent width is used on both ends; for example, a parent 1080 px wide gives
            // 540 px.
            int right = parent.getWidth() / 2;
            // With a single item, position 0 is also the last one, but only this branch runs, so
            // only the leading pad is applied.
            if(childPosition == 0){
                outRect.set(right, 0, 0, 0);
            } else if(childPosition == itemCount - 1){
                outRect.set(0, 0, right, 0);
            }
        }
    }
}
