/*
 * Binds a history row layout holding an ImageView and a TextView under a ConstraintLayout root;
 * bind finds ivHistory then tvHistory and either builds the binding or throws naming the first one
 * not found.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final TextView tvHistory;

    private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHistory,
                               @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.ivHistory = ivHistory;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so after a break id is the one not found; e.g. with
        // ivHistory present and tvHistory absent the message names tvHistory.
        missingId: {
            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            return new HistoryItemBinding((ConstraintLayout) rootView, ivHistory, tvHistory);
        }
        // getResourceName yields package:type/entry text; the exception type is
        // NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
