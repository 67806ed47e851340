/*
 * Compound view that shows a three-by-three grid of text position cells. After inflation, each of
 * the nine child cells is looked up by id and tagged with its grid number, from 1 at top-left to 9
 * at bottom-right in row order. Each cell then gets this view as its click listener and is kept in
 * a list. setGridPosition walks that list and marks as selected only the cell whose tag matches.
 */
package com.fendevan.editorwidget.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendevan.editorwidget.R;

import java.util.ArrayList;
import java.util.List;

public class TextPositionView extends RelativeLayout implements View.OnClickListener {
    /**
     * Filled once in onFinishInflate and left empty in the editor preview, so setGridPosition does
     * nothing there.
     */
    private final List<View> positionViews = new ArrayList<>();

    public interface TextPositionViewListener {
    }

    public TextPositionView(Context context) {
        super(context);
    }

    public TextPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void registerPositionView(int id, int viewOrdinal) {
        // The layout must contain every id passed here, or setTag fails on a null view.
        View view = findViewById(id);
        view.setTag(viewOrdinal);
        view.setOnClickListener(this);
        positionViews.add(view);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        registerPositionView(R.id.vPositionTopLeft, 1);
        registerPositionView(R.id.vPositionTopCenter, 2);
        registerPositionView(R.id.vPositionTopRight, 3);
        registerPositionView(R.id.vPositionCenterLeft, 4);
        registerPositionView(R.id.vPositionCenterCenter, 5);
        registerPositionView(R.id.vPositionCenterRight, 6);
        registerPositionView(R.id.vPositionBottomLeft, 7);
        registerPositionView(R.id.vPositionBottomCenter, 8);
        registerPositionView(R.id.vPositionBottomRight, 9);
    }

    public void setTextPositionViewListener(TextPositionViewListener listener) {
    }

    /**
     * Example: setGridPosition(5) selects only the center cell, while a value outside 1 to 9
     * clears every cell.
     */
    public void setGridPosition(int gridPosition) {
        for (View view : positionViews) {
            Object tag = view.getTag();
            view.setSelected(tag instanceof Integer && (int) tag == gridPosition);
        }
    }
}
