/*
 * Holds typed references to six views in a ConstraintLayout root: a title, edit and remove icons,
 * and head, sub-head and body texts. bind() looks them up in that order on a view that is already
 * inflated. There is no inflate method, so the caller supplies the view.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with titleView, editView, removeView, headView, subHeadView, bodyView.
 */
public final class LanreZoTextBinding implements ViewBinding {
    /**
     * Kept private; getRoot() is the only way to reach it, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView editView;
    @NonNull
    public final ImageView removeView;
    @NonNull
    public final TextView headView;
    @NonNull
    public final TextView subHeadView;
    @NonNull
    public final TextView bodyView;

    private LanreZoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ImageView editView, @NonNull ImageView removeView, @NonNull TextView headView, @NonNull TextView subHeadView, @NonNull TextView bodyView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.editView = editView;
        this.removeView = removeView;
        this.headView = headView;
        this.subHeadView = subHeadView;
        this.bodyView = bodyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanreZoTextBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any missing view jump straight to the error path. id always
        // holds the view being searched, so the error names the first missing view and the rest
        // are skipped.
        missingId: {
            id = R.id.titleView;
            // findChildViewById searches the root's descendants but not the root itself, so the
            // root's own id never satisfies a lookup.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.editView;
            ImageView editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }
            id = R.id.removeView;
            ImageView removeView = ViewBindings.findChildViewById(rootView, id);
            if (removeView == null) {
                break missingId;
            }
            id = R.id.headView;
            TextView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }
            id = R.id.subHeadView;
            TextView subHeadView = ViewBindings.findChildViewById(rootView, id);
            if (subHeadView == null) {
                break missingId;
            }
            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            return new LanreZoTextBinding((ConstraintLayout) rootView, titleView, editView, removeView, headView, subHeadView, bodyView);
        }
        // This path runs only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of the id, and the NullPointerException carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
