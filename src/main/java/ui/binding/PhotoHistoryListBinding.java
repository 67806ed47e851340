/*
 * Binds the ai_fragment_genertate_photo_history_list layout, exposing an Epoxy recycler list and a
 * history text view over a ConstraintLayout root. Both inflate overloads end in bind, which throws
 * when either child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

public final class PhotoHistoryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvList;

    @NonNull
    public final TextView tvHistory;

    private PhotoHistoryListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView rvList,
            @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is detached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoHistoryListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; any attaching happens by
        // hand just after.
        View root = inflater.inflate(R.layout.ai_fragment_genertate_photo_history_list, parent, false);
        // A true attachToParent needs a non-null parent, or this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoHistoryListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break reports rvList if it is missing and
        // tvHistory otherwise.
        missingId:
        {
            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new PhotoHistoryListBinding((ConstraintLayout) rootView, rvList, tvHistory);
        }
        // The resource name, not the raw number, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
