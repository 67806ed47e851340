/*
 * Has the same shape as FilterFooterTipBinding: bind finds the one required text view, tvTip,
 * under a ConstraintLayout root, or throws naming it.
 */
package app.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTip;

    private FilterTipBinding(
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
    public static FilterTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTip;
            // Searches the descendants of rootView for tvTip. A null result means it is absent and
            // leads to the throw.
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only after tvTip is found, so a root of another type gives
            // ClassCastException.
            return new FilterTipBinding((ConstraintLayout) rootView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
