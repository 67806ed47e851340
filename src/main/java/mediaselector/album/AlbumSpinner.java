/*
 * Lists albums from a CursorAdapter in a modal ListPopupWindow and mirrors the chosen album's name
 * in a bound TextView whose end drawable is an up or down caret. Callers bind the TextView and set
 * the adapter before the first click, since the click, dismiss and selection paths read both. A
 * click turns the caret up and either shows the popup or hands off to a popup listener; picking a
 * row or calling setSelection dismisses the popup and writes that cursor row's album name, and
 * dismissal restores the down caret.
 */
package mediaselector.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;

import uiutil.AnimationSupport;

public class AlbumSpinner {

    private TextView textView;

    private ListPopupWindow listPopup;
    private CursorAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private AlbumSpinnerPopupListener popupListener;

    public AlbumSpinner(@NonNull Context context) {
        listPopup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        listPopup.setModal(true);
        listPopup.setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopup.setOnDismissListener(this::onDismiss);
        listPopup.setOnItemClickListener(this::onItemClick);
    }

    private void onDismiss() {
        updateArrowIcon(false);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        updateSelectedAlbum(parent.getContext(), position);
        if (itemSelectedListener != null) itemSelectedListener.onItemSelected(parent, view, position, id);
    }

    private void onTextClick(View v) {
        // The caret turns up on every click; it only returns to down when the popup's dismiss
        // listener fires.
        updateArrowIcon(true);
        if (popupListener != null) {
            // With a listener set, the popup is not shown here; it stays closed unless something
            // calls showWithHeight.
            popupListener.onSpinnerClick();
        } else {
            int itemHeight = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
            // Height fits at most six rows: with a 100 px row, 4 albums give 400 px and 10 albums
            // are capped at 600 px, the rest scrolling.
            listPopup.setHeight(adapter.getCount() > 6 ? itemHeight * 6 : (itemHeight * adapter.getCount()));
            listPopup.show();
        }
    }

    private void updateSelectedAlbum(Context context, int position) {
        // Dismissing first also fires onDismiss, which restores the down caret.
        listPopup.dismiss();
        Cursor c = adapter.getCursor();
        c.moveToPosition(position);
        Album album = Album.fromCursor(c);
        String displayName = album.getDisplayName(context);
        // Without a bound TextView the cursor is still moved but nothing is displayed.
        if (this.textView == null) return;
        if (this.textView.getVisibility() == View.VISIBLE) {
            this.textView.setText(displayName);
        } else {
            // The TextView starts hidden from binding, so the first selection fades it in from
            // transparent when animations are available.
            if (AnimationSupport.isAvailable()) {
                this.textView.setAlpha(0f);
                this.textView.setVisibility(View.VISIBLE);
                this.textView.setText(displayName);
                this.textView
                        .animate()
                        .alpha(1f)
                        .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                        .start();
            } else {
                this.textView.setVisibility(View.VISIBLE);
                this.textView.setText(displayName);
            }
        }
    }

    private void updateArrowIcon(boolean upCaret) {
        // The current end drawable's color filter is saved and reapplied so the newly loaded arrow
        // keeps the tint set at binding.
        ColorFilter filter = this.textView.getCompoundDrawablesRelative()[2].getColorFilter();
        if (upCaret) {
            this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    this.textView.getContext().getDrawable(R.drawable.ic_matisse_up_arrow),
                    null
            );
        } else {
            this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    this.textView.getContext().getDrawable(R.drawable.ic_matisse_down_arrow),
                    null
            );
        }
        this.textView.getCompoundDrawablesRelative()[2].setColorFilter(filter);
    }

    public void setAdapter(CursorAdapter adapter) {
        this.listPopup.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setAnchorView(View view) {
        this.listPopup.setAnchorView(view);
    }

    public void bindTextView(TextView textView) {
        bindTextViewWithDrag(textView, false);
    }

    /**
     * The TextView must already have an end compound drawable; it is tinted with the theme's
     * album_element_color (0 if unset) and the view stays hidden until an album is selected.
     */
    public void bindTextViewWithDrag(TextView textView, boolean draggable) {
        this.textView = textView;
        Drawable drawable = this.textView.getCompoundDrawablesRelative()[2];
        TypedArray ta = this.textView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = ta.getColor(0, 0);
        ta.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.textView.setVisibility(View.GONE);
        this.textView.setOnClickListener(this::onTextClick);

        if (draggable) {
            // Lets a press-and-drag on the text open the popup and pick a row in one gesture.
            this.textView.setOnTouchListener(listPopup.createDragToOpenListener(this.textView));
        }
    }

    public void setSelection(Context context, int position) {
        // Moves the popup's list selection and updates the shown name, which also dismisses the
        // popup.
        this.listPopup.setSelection(position);
        updateSelectedAlbum(context, position);
    }

    public void setPopupListener(AlbumSpinnerPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    public void showWithHeight(int height) {
        listPopup.setHeight(height);
        listPopup.show();
    }

    public interface AlbumSpinnerPopupListener {
        void onSpinnerClick();
    }
}
