/*
 * Feeds ResourceItem entries into CustomParamFilterItemView tiles and tracks one selected
 * position, which starts at 0. Binding sets the tile's selected state first. The base binding then
 * calls convert to show the item's order as the value, along with its title and icon, and dims the
 * tile to half alpha when its visible flag is set. toggleDimmed and setSelectedDimmed flip that
 * flag, and setSelectedPosition rebinds the old and new rows.
 */
package com.fendevan.editorwidget.filter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.ResourceItem;

public class CustomParamFilterAdapter extends BaseQuickAdapter<ResourceItem, CustomParamFilterAdapter.CustomParamFilterBaseViewHolder> {

    private int selectedPosition;

    public CustomParamFilterAdapter(@Nullable List<ResourceItem> dataList) {
        super(dataList);
    }

    @Override
    protected void convert(final CustomParamFilterBaseViewHolder holder, final ResourceItem item) {
        // Items named "HSL" put the tile into its icon-only mode.
        holder.view.setParamValue(item.order, TextUtils.equals(item.name, "HSL"));
        holder.view.setFilterName(item.titleRes);
        holder.view.setFilterImage(item.iconRes);
        holder.view.setViewAlpha(item.visible ? 0.5f : 1);
    }

    public ResourceItem getSelectedItem() {
        // Throws if the list is empty or shorter than the selected position.
        return mData.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void refreshSelected() {
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomParamFilterBaseViewHolder holder, int position) {
        holder.view.setSelectState(selectedPosition == position);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public CustomParamFilterBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Click listeners are attached only if they were registered before this holder was
        // created.
        final CustomParamFilterBaseViewHolder holder = new CustomParamFilterBaseViewHolder(new CustomParamFilterItemView(parent.getContext()));
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracting the header count turns the layout position into a data index.
                    setOnItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        if (getOnItemLongClickListener() != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return setOnItemLongClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        // Rebinding both rows clears the old highlight and draws the new one.
        if (selectedPosition == oldPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public boolean toggleDimmed(int position) {
        ResourceItem item = mData.get(position);
        item.visible = !item.visible;
        notifyItemChanged(position);
        // Returns the new flag, so the caller knows whether the row is now dimmed.
        return item.visible;
    }

    public boolean setSelectedDimmed(boolean dimmed) {
        ResourceItem item = mData.get(selectedPosition);
        // Returns false when the flag already matches. It does not rebind the row, so callers use
        // refreshSelected to redraw.
        if (item.visible == dimmed) {
            return false;
        }
        item.visible = dimmed;
        return true;
    }

    public static class CustomParamFilterBaseViewHolder extends BaseViewHolder {
        CustomParamFilterItemView view;

        public CustomParamFilterBaseViewHolder(@NonNull CustomParamFilterItemView itemView) {
            super(itemView);
            view = itemView;
        }
    }

}
