/*
 * Horizontal strip of color swatches: an add button first, a no-color entry second unless it was
 * removed, then history colors and either the manager's colors or the preset list. Taps go through
 * the adapter click listener, which forwards the add tap, or selects a color and tells
 * OnChooseColorListener. A second tap on a selected history color instead opens a popup whose
 * click selects the next item and removes the color from ColorHistory. items holds display order
 * and itemsByColor finds items by color; each change to them is followed by notifyDataSetChanged.
 */
package com.fendevan.editorwidget.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.editorwidget.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.Logger;
import app.gradient.ColorHistory;
import app.ixvaza.StrokeStyles;
import app.permission.DeviceUtils;
import app.permission.DeviceUtils;

public class ColorChooseView extends RecyclerView {
    // 67082 stands for "no color"
    private int selectedColor = 67082;
    /**
     * Stroke color for the selection ring; 0 leaves the ring as the layout draws it, because
     * convert applies a stroke only for non-zero values.
     */
    private int selectStyleColor = 0;
    private List<ColorItem> items;
    /**
     * Being keyed by color, a color listed twice keeps only its later item here, while items holds
     * both.
     */
    private Map<Integer, ColorItem> itemsByColor; // 颜色到条目的映射，用于快速定位
    private OnChooseColorListener listener;
    private int itemSize;
    private ColorChooseAdapter adapter;
    private PopupWindow deletePopup;
    /**
     * Position of the last tapped item; the delete popup reads clickedIndex + 1 to choose the
     * color selected after a removal.
     */
    private int clickedIndex;
    private ColorItem noColorItem;
    private ColorHistory colorManager;

    /**
     * Set by removeNoColorItem so that addColor inserts at index 1 instead of 2, directly after
     * the remaining leading entries.
     */
    private boolean noColorRemoved;

    public ColorChooseView(Context context) {
        this(context, null);
    }

    public ColorChooseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setClipToPadding(false);
        // With clipToPadding off, swatches scroll through the 16dp side padding instead of being
        // cut off at its edge.
        setPadding(DeviceUtils.dpToPx(context, 16), 0, DeviceUtils.dpToPx(context, 16), 0);
        // The list is filled before the adapter is constructed with it, so the first layout
        // already shows every swatch.
        populateItems();
        itemSize = DeviceUtils.dpToPx(context, 50);
        adapter = new ColorChooseAdapter(items);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedIndex = position;
                final ColorItem item = items.get(position);
                if (item.type == ColorItem.TYPE_ADD) {
                    if (listener != null) {
                        listener.onAddClick(ColorChooseView.this);
                    }
                } else {
                    // A second tap on the selected color opens the delete popup only when a
                    // manager exists and holds that color in its history; every other color tap
                    // selects it.
                    if ((selectedColor == item.color) && colorManager != null && colorManager.containsInHistory(selectedColor)) {
                        // 删除功能
                        if (deletePopup == null) {
                            createDeletePopup();
                        }

                        // Centers the popup over the tapped swatch: a 150px item and a 90px popup
                        // give 75 - 45 = 30.
                        final int xOffset = view.getWidth() / 2 - deletePopup.getContentView().getMeasuredWidth() / 2;
                        // showAsDropDown places the popup below its anchor, so subtracting the
                        // item height, the popup height and an 8dp gap lifts it above the swatch;
                        // 150, 60 and 24px give -234.
                        final int yOffset = -(view.getHeight() + deletePopup.getContentView().getMeasuredHeight() + DeviceUtils.dpToPx(getContext(), 8));

                        // An already open popup is moved to the new anchor rather than shown a
                        // second time.
                        if (deletePopup.isShowing()) {
                            deletePopup.update(view, xOffset, yOffset, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            deletePopup.showAsDropDown(view, xOffset, yOffset);
                        }
                    } else {
                        selectedColor = item.color;
                        // A full refresh is needed because the old ring, the new ring and the add
                        // item's ring all depend on selectedColor.
                        ColorChooseView.this.adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onColorChosen(selectedColor, ColorChooseView.this);
                        }
                    }
                }
            }
        });

    }

    /**
     * Rebuilds both collections in display order. The existing list object is cleared and refilled
     * rather than replaced, because the adapter was constructed with this reference and replacing
     * the field would not change what it holds.
     */
    private void populateItems() {
        if (itemsByColor == null) {
            itemsByColor = new LinkedHashMap<>();
        } else {
            itemsByColor.clear();
        }

        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        ColorItem addItem = new ColorItem(ColorItem.TYPE_ADD);
        noColorItem = new ColorItem(ColorItem.TYPE_NO);

        items.add(addItem);
        items.add(noColorItem);
        // The no-color item is keyed by the sentinel, so the add item's ring, which shows only
        // when selectedColor is not a key, stays hidden while no color is chosen.
        itemsByColor.put(67082, noColorItem);

        // History colors come before the manager's colors; without a manager, the static preset
        // list is shown instead.
        if (colorManager != null) {
            for (final Integer color : colorManager.getHistory()) {
                final ColorItem item = new ColorItem(ColorItem.TYPE_COLOR);
                item.color = color;
                items.add(item);
                itemsByColor.put(color, item);
            }

            for (final int color : colorManager.getColors()) {
                final ColorItem item = new ColorItem(ColorItem.TYPE_COLOR);
                item.color = color;
                items.add(item);
                itemsByColor.put(color, item);
            }
        } else {
            for (final int color : ColorHistory.presetColors) {
                final ColorItem item = new ColorItem(ColorItem.TYPE_COLOR);
                item.color = color;
                items.add(item);
                itemsByColor.put(color, item);
            }
        }
    }

    private void createDeletePopup() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.editor_operation_delete_bubble_gray_popup, null);
        deletePopup = new PopupWindow(contentView);
        deletePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setFocusable(true);
        // Measuring with unspecified specs gives the content its natural size before it is first
        // shown; the click handler reads that size to compute the popup offsets.
        contentView.measure(0, 0);
        deletePopup.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopup.dismiss();
                if (colorManager != null) {
                    // Kept before selectedColor is overwritten, so the listener gets the new color
                    // and the history removal gets the old one.
                    final int colorToRemove = selectedColor;

                    // 默认选中下一个
                    selectedColor = items.get(clickedIndex + 1).color;

                    if (listener != null) {
                        listener.onColorChosen(selectedColor, ColorChooseView.this);
                    }

                    colorManager.removeHistory(colorToRemove);
                }
            }
        });
    }

    /**
     * Finds the first item showing selectedColor and scrolls only when that item is not fully on
     * screen; if nothing matches, index 0 is used.
     */
    private void makeSelectedIndexVisible() {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            ColorItem item = items.get(i);
            // The add item is skipped because its color field also holds the no-color sentinel and
            // would otherwise match first while no color is chosen.
            if (item.type != ColorItem.TYPE_ADD && item.color == selectedColor) {
                index = i;
                break;
            }
        }

        Logger.d("makeSelectedIndexVisible, index: %1$d", index);

        final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > index || layoutManager.findLastCompletelyVisibleItemPosition() < index) {
            // The offset centers the item in the strip: a width of 1080 and an itemSize of 150
            // give 540 - 75 = 465 pixels from the start edge.
            layoutManager.scrollToPositionWithOffset(index, getWidth() / 2 - itemSize / 2);
        }
    }

    /**
     * Drops the no-color entry from both collections; a later populateItems call, for example from
     * setColorManager, adds it again while noColorRemoved stays true.
     */
    public void removeNoColorItem() {
        noColorRemoved = true;
        itemsByColor.remove(67082);
        items.remove(noColorItem);
        adapter.notifyDataSetChanged();
    }

    public int getChoseColor() {
        return selectedColor;
    }

    /**
     * Changes the selection without calling the listener; the scroll is posted, so it runs later
     * from the view's message queue rather than immediately.
     */
    public void setChosenColor(int color, boolean scrollToTheColor) {
        Logger.d("setChosenColor:" + color);
        selectedColor = color;
        adapter.notifyDataSetChanged();
        if (scrollToTheColor) {
            post(new Runnable() {
                @Override
                public void run() {
                    makeSelectedIndexVisible();
                }
            });
        }
    }

    /**
     * New colors go right after the fixed leading entries, ahead of every existing color.
     */
    public void addColor(int color) {
        ColorItem item = new ColorItem(ColorItem.TYPE_COLOR);
        item.color = color;
        if (noColorRemoved) {
            items.add(1, item);
        } else {
            items.add(2, item);
        }

        // If the color is already listed, its old item stays in items, but the map now points at
        // the new one.
        itemsByColor.put(color, item);
        adapter.notifyDataSetChanged();
    }

    public void setColorManager(ColorHistory manager) {
        this.colorManager = manager;
        if (colorManager != null) {
            // The view is registered with the manager before the list is rebuilt from the
            // manager's colors.
            colorManager.addView(this);
        }
        populateItems();
        adapter.notifyDataSetChanged();
    }

    public void setEnableSelect(boolean selectable) {
        adapter.setSelectable(selectable);
    }

    public void setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
    }

    public void setsSelectStyleColor(int selectStyleColor) {
        this.selectStyleColor = selectStyleColor;
        adapter.notifyDataSetChanged();
    }

    /**
     * For an absent color the lookup yields null and the list is left unchanged. items.remove
     * matches with ColorItem.equals, so it removes the first item with the same color and type,
     * which may not be the mapped instance when a color appears twice.
     */
    public void removeColor(int color) {
        ColorItem item = itemsByColor.get(color);
        itemsByColor.remove(color);

        items.remove(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * type picks the cell layout; color matters only for TYPE_COLOR and otherwise keeps the
     * no-color sentinel.
     */
    private static class ColorItem {
        static final int TYPE_ADD = 0;
        static final int TYPE_NO = 1;
        static final int TYPE_COLOR = 2;

        private int color = 67082;
        private final int type;

        ColorItem(int type) {
            this.type = type;
        }

        /**
         * Value equality on color and type is what List.remove relies on in removeColor.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ColorItem colorItem = (ColorItem) o;
            return color == colorItem.color && type == colorItem.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(color, type);
        }
    }

    /**
     * Every cell type reads selectedColor while binding, which is why each selection change
     * refreshes the whole list.
     */
    class ColorChooseAdapter extends BaseQuickAdapter<ColorItem, BaseViewHolder> {
        private boolean selectable = true;

        public ColorChooseAdapter(List<ColorItem> data) {
            super(R.layout.item_color_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ColorItem item) {
            // Here setGone's boolean means shown. The add cell shows its ring when the selected
            // color matches no key in itemsByColor.
            if (item.type == ColorItem.TYPE_ADD) {
                helper.setGone(R.id.ivItemType, true);
                helper.setGone(R.id.ivItemColor, false);
                helper.setGone(R.id.rlSelected, !itemsByColor.containsKey(selectedColor));
                helper.setImageResource(R.id.ivItemType, R.drawable.ic_color_choose_add);
            } else if (item.type == ColorItem.TYPE_NO) {
                helper.setGone(R.id.ivItemType, true);
                helper.setGone(R.id.ivItemColor, false);
                helper.setGone(R.id.rlSelected, item.color == selectedColor);
                helper.setImageResource(R.id.ivItemType, R.drawable.ic_color_choose_prohibit);
            } else {
                helper.setGone(R.id.ivItemType, false);
                helper.setGone(R.id.ivItemColor, true);
                helper.setBackgroundColor(R.id.ivItemColor, item.color);
                // Color cells hide the ring with setVisible, which keeps its space, while the
                // other two types use setGone.
                helper.setVisible(R.id.rlSelected, item.color == selectedColor);
            }
            final View vSelected = helper.getView(R.id.rlSelected);
            // The custom ring stroke is applied only when a style color was set and the ring is
            // currently shown.
            if (0 != selectStyleColor && vSelected.getVisibility() == VISIBLE) {
                StrokeStyles.applyStroke(vSelected, null, selectStyleColor);
            }
            // Half alpha marks the ring while selection is disabled; the click listener still
            // receives taps.
            helper.setAlpha(R.id.rlSelected, selectable ? 1f : 0.5f);
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
            notifyDataSetChanged();
        }
    }

    public interface OnChooseColorListener {
        void onColorChosen(int color, ColorChooseView view);

        void onAddClick(ColorChooseView view);
    }
}
