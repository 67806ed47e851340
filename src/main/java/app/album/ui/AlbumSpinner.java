/*
 * Turns a TextView title into a drop-down of albums shown in a modal ListPopupWindow backed by a
 * CursorAdapter. bindTo or bindView must run before the popup opens or closes, because
 * setArrowIcon reads the title's end drawable. setAdapter must run before any click or selection,
 * because both read the adapter's cursor. Clicking the title flips the arrow up, then either calls
 * the PopupOpenListener or sizes and shows the popup itself. Choosing a row, or calling
 * selectItem, builds an Album from the cursor row and writes its display name into the title.
 */
package app.album.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;

public class AlbumSpinner {

    private final ListPopupWindow listPopup;
    /**
     * The same adapter is given to the popup; its cursor is read when a row is selected.
     */
    private CursorAdapter adapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private PopupOpenListener openListener;
    /**
     * Null until bindTo; the title that opens the popup and shows the chosen album's name.
     */
    private TextView displayView;

    public AlbumSpinner(@NonNull final Context context) {
        listPopup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        // Modal, so the popup keeps focus while shown; any dismissal reaches onPopupDismissed,
        // which turns the arrow back down.
        listPopup.setModal(true);
        listPopup.setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopup.setOnDismissListener(this::onPopupDismissed);
        listPopup.setOnItemClickListener(this::onItemClicked);
    }

    private void onPopupDismissed() {
        setArrowIcon(false);
    }

    /**
     * Updates the title first, then forwards the unchanged click arguments to the outside
     * listener, if one is set.
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        selectAlbum(parent.getContext(), position);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }

    private void onTitleClicked(View view) {
        setArrowIcon(true);
        if (openListener != null) {
            openListener.onPopupOpen();
        } else {
            int itemHeight = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
            // Caps the list at six rows: with 48px items, 10 albums give 288px and 3 albums give
            // 144px.
            int height = adapter.getCount() > 6 ? itemHeight * 6 : itemHeight * adapter.getCount();
            listPopup.setHeight(height);
            listPopup.show();
        }
    }

    private void selectAlbum(Context context, int position) {
        // Dismissing first closes the popup on both paths, a row click and selectItem.
        listPopup.dismiss();
        Cursor cursor = adapter.getCursor();
        // Album.fromCursor reads whichever row the cursor sits on, so position must be an adapter
        // position.
        cursor.moveToPosition(position);
        Album album = Album.fromCursor(cursor);
        String title = album.getDisplayName(context);
        if (displayView != null) {
            if (displayView.getVisibility() == View.VISIBLE) {
                displayView.setText(title);
            } else {
                displayView.setAlpha(0f);
                displayView.setVisibility(View.VISIBLE);
                displayView.setText(title);
                displayView.animate()
                        .alpha(1f)
                        .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                        .start();
            }
        }
    }

    private void setArrowIcon(boolean up) {
        // Index 2 is the end drawable (start, top, end, bottom order). Its filter is carried over
        // so the tint set in bindTo is reapplied to the replacement arrow.
        ColorFilter filter = displayView.getCompoundDrawablesRelative()[2].getColorFilter();
        if (up) {

            displayView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, displayView.getContext()
                    .getDrawable(R.drawable.ic_matisse_up_arrow), null);
        } else {
            displayView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, displayView.getContext()
                    .getDrawable(R.drawable.ic_matisse_down_arrow), null);
        }
        displayView.getCompoundDrawablesRelative()[2].setColorFilter(filter);
    }

    public void setAdapter(CursorAdapter adapter) {
        listPopup.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setAnchorView(View anchorView) {
        listPopup.setAnchorView(anchorView);
    }

    /**
     * Same as bindTo without the drag-to-open touch listener.
     */
    public void bindView(TextView displayView) {
        bindTo(displayView, false);
    }

    public void bindTo(TextView displayView, boolean updateOnTouch) {
        this.displayView = displayView;
        // The TextView must already have an end compound drawable, which is tinted below.
        Drawable arrow = this.displayView.getCompoundDrawablesRelative()[2];// right drawable
        TypedArray ta = this.displayView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        // Falls back to 0 when the theme lacks album_element_color; the TypedArray is recycled
        // once the color is read.
        int color = ta.getColor(0, 0);
        ta.recycle();
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.displayView.setVisibility(View.GONE);
        this.displayView.setOnClickListener(this::onTitleClicked);
        if (updateOnTouch) {
            // Lets a press on the title drag straight onto a popup row, so opening and choosing
            // take one gesture.
            this.displayView.setOnTouchListener(listPopup.createDragToOpenListener(this.displayView));
        }
    }

    /**
     * Updates the popup selection and the title like a click, but does not call
     * itemSelectedListener.
     */
    public void selectItem(Context context, int index) {
        listPopup.setSelection(index);
        selectAlbum(context, index);
    }

    public void setOpenListener(PopupOpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * Show the popup with a specified height.
     *
     * @param height The height of the popup window.
     */
    public void showWithHeight(int height) {
        listPopup.setHeight(height);
        listPopup.show();
    }

    /**
     * When set, this replaces the built-in sizing and showing of the popup in onTitleClicked.
     */
    public interface PopupOpenListener {
        void onPopupOpen();
    }
}
