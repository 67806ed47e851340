/*
 * Gathers the blur-size edit field, close icon, blur list, seek bar, title and divider under a
 * BlurMenuLayout root into final fields, so menu code can read them directly. bind walks the six
 * ids in a fixed order and stops at the first one with no matching view. It then throws a
 * NullPointerException that carries that id's resource name. Otherwise it builds the binding
 * around the root cast to BlurMenuLayout, and getRoot returns that same root object.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.KeyPreImeEditText;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.blur.BlurMenuLayout;

public final class BlurMenuBinding implements ViewBinding {
    @NonNull
    private final BlurMenuLayout rootView;

    @NonNull
    public final KeyPreImeEditText blurSizeEdit;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final EpoxyRecyclerView blurRecycler;

    @NonNull
    public final SeekBar blurSeekBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divisionView;

    /**
     * Only bind calls this, after each of the six lookups has returned a non-null view.
     */
    private BlurMenuBinding(@NonNull BlurMenuLayout rootView, @NonNull KeyPreImeEditText blurSizeEdit,
                            @NonNull ImageView closeIcon, @NonNull EpoxyRecyclerView blurRecycler,
                            @NonNull SeekBar blurSeekBar, @NonNull TextView titleText,
                            @NonNull View divisionView) {
        this.rootView = rootView;
        this.blurSizeEdit = blurSizeEdit;
        this.closeIcon = closeIcon;
        this.blurRecycler = blurRecycler;
        this.blurSeekBar = blurSeekBar;
        this.titleText = titleText;
        this.divisionView = divisionView;
    }

    @Override
    @NonNull
    public BlurMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlurMenuBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so that when a break leaves the block it
        // still names the view that was missing.
        int id;
        missingId: {
            id = R.id.etBlurSize;
            KeyPreImeEditText blurSizeEdit = ViewBindings.findChildViewById(rootView, id);
            if (blurSizeEdit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rvBlur;
            EpoxyRecyclerView blurRecycler = ViewBindings.findChildViewById(rootView, id);
            if (blurRecycler == null) {
                break missingId;
            }

            id = R.id.sbBlur;
            SeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (blurSeekBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // divisionView is typed as plain View, so a view of any class with this id passes the
            // lookup.
            id = R.id.viewDivision;
            View divisionView = ViewBindings.findChildViewById(rootView, id);
            if (divisionView == null) {
                break missingId;
            }

            // The cast to BlurMenuLayout runs only after every child lookup succeeds; a root of
            // another type throws ClassCastException here.
            return new BlurMenuBinding((BlurMenuLayout) rootView, blurSizeEdit, closeIcon, blurRecycler,
                    blurSeekBar, titleText, divisionView);
        }
        // If etBlurSize and ivClose are found but rvBlur is not, id is still R.id.rvBlur here and
        // the message reports its resource name. The later ids, sbBlur, tvTitle and viewDivision,
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
