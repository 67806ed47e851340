/*
 * Adjusts the media grid cell so the check view is hidden rather than only disabled, a numbered
 * selection drives the checked state, and the cover shows only while the cell is checked.
 */
package com.fendevan.template.ui.selectmedia.matisse;

import android.content.Context;
import android.util.AttributeSet;

import com.fendevan.mediaselector.internal.ui.widget.MediaGrid;

public class TemplateMediaGrid extends MediaGrid {
    public TemplateMediaGrid(Context context) {
        super(context);
    }

    public TemplateMediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCheckEnabled(boolean enable) {
        checkView.setEnabled(enable);
        checkView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setCheckNumber(String number) {
        // A null number clears the selection; any non-null string, even an empty one, counts as
        // checked.
        checked = (number != null);
        checkView.setCheckedNum(number);
        updateCoverVisibility();
    }

    @Override
    protected void updateCoverVisibility() {
        // INVISIBLE keeps the cover's layout space, so toggling it does not resize the cell.
        coverView.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
