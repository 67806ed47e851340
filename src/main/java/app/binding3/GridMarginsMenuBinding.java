/*
 * Holds typed references to a tag name, a count and a see-all text inside a ConstraintLayout root.
 * bind() takes a view that is already inflated and looks up the three children in that order.
 * There is no inflate method here, so the caller inflates the layout itself.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Binding for a ConstraintLayout root with tvTagName, tvCount, tvSeeAll.
 */
public final class GridMarginsMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTagName;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSeeAll;

    private GridMarginsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTagName, @NonNull TextView tvCount, @NonNull TextView tvSeeAll) {
        this.rootView = rootView;
        this.tvTagName = tvTagName;
        this.tvCount = tvCount;
        this.tvSeeAll = tvSeeAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridMarginsMenuBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. When a lookup returns null, the break leaves id on
        // that view's id and the exception below names it; the views after it are never looked up.
        missingId: {
            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tvSeeAll;
            TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeAll == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new GridMarginsMenuBinding((ConstraintLayout) rootView, tvTagName, tvCount, tvSeeAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
