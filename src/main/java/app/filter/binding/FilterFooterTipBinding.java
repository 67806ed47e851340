/*
 * Wraps a view tree rooted at a ConstraintLayout whose single required child, tvTip, is looked up
 * once by bind and kept as a final field.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterFooterTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTip;

    private FilterFooterTipBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView tvTip
    ) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterFooterTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTip;
            // A null result means no descendant has this id, and the break leads to the throw
            // naming tvTip.
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a wrong root type raises
            // ClassCastException, not the missing-view error.
            return new FilterFooterTipBinding((ConstraintLayout) rootView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
