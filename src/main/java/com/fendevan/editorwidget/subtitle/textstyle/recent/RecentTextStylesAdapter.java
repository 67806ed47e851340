/*
 * Binds recent-style items to a grid. Type 0 inflates the add tile, and type 1 inflates a preview
 * tile whose RecentTextStyleItemView gets the item's style. Each item's getItemType must return
 * one of these two registered types.
 */
package com.fendevan.editorwidget.subtitle.textstyle.recent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.editorwidget.GridSpacingItemDecoration;
import com.fendevan.editorwidget.R$id;
import com.fendevan.editorwidget.R$layout;

import app.permission.DeviceUtils;

import java.util.List;

public class RecentTextStylesAdapter extends BaseMultiItemQuickAdapter<RecentTextStyleItem, BaseViewHolder> {
    public RecentTextStylesAdapter(List<RecentTextStyleItem> data) {
        super(data);
        addItemType(0, R$layout.editor_text_style_recent_item_add);
        addItemType(1, R$layout.editor_text_style_recent_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        int space = DeviceUtils.dpToPx(recyclerView.getContext(), 10);
        // The span count of 4 matches the GridLayoutManager that RecentTextStylesFrameLayout
        // creates. The spacing is 10 dp converted to pixels for this context.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(space, 4, true));
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentTextStyleItem item) {
        switch (holder.getItemViewType()) {
            // The add tile has fixed content, so there is nothing to bind.
            case 0:
                break;
            case 1:
                ((RecentTextStyleItemView) holder.getView(R$id.recentTextStyleItem))
                        .setTextStyle(item.style);
                break;
        }
    }
}
