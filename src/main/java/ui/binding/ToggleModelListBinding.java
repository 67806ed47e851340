/*
 * Builds the view for a model selection list: an Epoxy recycler view and a title label under a
 * ConstraintLayout root. The one-argument inflate passes a null parent and false to the
 * three-argument inflate. That method inflates the layout, optionally attaches it, and calls bind.
 * bind finds the two children in order or throws.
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

/**
 * 模型选择列表
 */
public final class ToggleModelListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    private ToggleModelListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleModelListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the view gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToggleModelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name is spelled "liet" in the resources and must match exactly. The
        // inflater never attaches the view itself.
        View root = inflater.inflate(com.fendevan.ai.R.layout.ai_fragment_toggle_model_liet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToggleModelListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The list is checked before the title, so if both are missing only rvList is reported.
        missingId: {
            id = com.fendevan.ai.R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children were found here. The cast still needs the root to be a
            // ConstraintLayout.
            return new ToggleModelListBinding((ConstraintLayout) rootView, rvList, tvTitle);
        }
        // The reported name is for the last id set before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
