/*
 * Pads the first and last items of a horizontal linear RecyclerView by half the list's width, so
 * the first item starts at the middle and the last item ends there.
 */
package com.fendevan.editorwidget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenteredEdgeItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    final RecyclerView.Adapter adapter = parent.getAdapter();
    // Other layout managers, vertical lists and a missing adapter keep the default offsets from
    // super.
    if (adapter != null &&
        layoutManager instanceof LinearLayoutManager &&
        ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
      int pos = parent.getChildAdapterPosition(view);
      int maxPos = adapter.getItemCount() - 1;
      int halfWidth = parent.getWidth() / 2;
      // With a single item, position 0 is also maxPos, so only the left offset is set; halfWidth
      // uses integer division, so a width of 1081 gives 540.
      if (pos == 0) {
        outRect.set(halfWidth, 0, 0, 0);
      } else if (pos == maxPos) {
        outRect.set(0, 0, halfWidth, 0);
      }
    }
  }
}
