/*
 * Four-column grid of eight fixed colors with one marked as selected. A tap, caught by
 * RecyclerItemClickListener, stores that color in selectedColor and rebinds every cell. The
 * adapter then calls setSelected on the ColorItemView whose color equals it, which draws the ring.
 * setSelectedColor takes the same path when called from code.
 */
package com.fendevan.editorwidget.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.editorwidget.GridSpacingItemDecoration;
import com.fendevan.editorwidget.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.touch.RecyclerItemClickListener;

public class ColorPanel extends RecyclerView {
    /**
     * 0xffffffff is Color.WHITE, so the white swatch shows as selected until another color is
     * chosen.
     */
    private int selectedColor = Color.WHITE;
    private List<Integer> colors;

    public ColorPanel(Context context) {
        this(context, null);
    }

    public ColorPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In layout preview no colors, layout manager or adapter are set up, so the grid renders
        // empty.
        if (isInEditMode()) {
            return;
        }

        colors = new ArrayList<>();
        colors.add(0xff000000);
        colors.add(0xffffffff);
        colors.add(0xffffcc01);
        colors.add(0xffff3420);
        colors.add(0xff00ffbb);
        colors.add(0xff0083ff);
        colors.add(0xff705de5);
        colors.add(0xffff045f);

        // The span count of 4 here matches the 4 passed to the spacing decoration below; change
        // both together.
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new ColorPanelAdapter());
        addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.color_panel_item_spacing), 4, false));
        addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                selectedColor = colors.get(position);
                getAdapter().notifyDataSetChanged();
            }
        }));
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        getAdapter().notifyDataSetChanged();
    }

    public void setColorSelectedListener(OnColorSelectedListener listener) {

    }

    private class ColorPanelAdapter extends Adapter<ColorViewHolder> {

        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ColorItemView itemView = (ColorItemView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.color_panel_item, parent, false);
            return new ColorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            final Integer color = colors.get(position);
            // color is unboxed for the comparison, so equality is by ARGB value; a selectedColor
            // that is not in the list marks no cell.
            holder.bind(color, color == selectedColor);
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }

    private class ColorViewHolder extends ViewHolder {

        private final ColorItemView colorItemView;

        ColorViewHolder(ColorItemView itemView) {
            super(itemView);
            this.colorItemView = itemView;
        }

        void bind(int color, boolean isSelected) {
            // Both calls redraw the swatch: setColor posts an invalidate, and setSelected changes
            // the state that onDraw reads.
            colorItemView.setColor(color);
            colorItemView.setSelected(isSelected);
        }
    }

    public interface OnColorSelectedListener {
    }
}
