/*
 * Holds typed references to a title text view and a tell-us button inside a ConstraintLayout root.
 * The constructor is private, so bind is the way in. bind looks up each child by ID in turn and
 * either builds the binding or throws NullPointerException naming the first ID it could not find.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with tvTitle, btTellUs.
 */
public final class TellUsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView btTellUs;

    private TellUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView btTellUs) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btTellUs = btTellUs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TellUsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup share one error path. id is assigned before
        // each search, so after a break it holds the ID that failed. For example, when the title
        // is found but the button is not, the message names btTellUs.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.btTellUs;
            TextView btTellUs = ViewBindings.findChildViewById(rootView, id);
            if (btTellUs == null) {
                break missingId;
            }
            // The root is cast without a check, so a root of any other type throws
            // ClassCastException here.
            return new TellUsBinding((ConstraintLayout) rootView, tvTitle, btTellUs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
