/*
 * Holds an Epoxy list of images and three text labels for cost, prompt, and time and count, all
 * under a ConstraintLayout root. There is no inflate method here, so callers must inflate the
 * layout themselves and pass its root to bind. bind checks the four children in a fixed order and
 * throws on the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

public final class ImageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvImageList;

    @NonNull
    public final TextView tvCostCredit;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvTimeAndNumber;

    private ImageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView rvImageList, @NonNull TextView tvCostCredit,
            @NonNull TextView tvPrompt, @NonNull TextView tvTimeAndNumber) {
        this.rootView = rootView;
        this.rvImageList = rvImageList;
        this.tvCostCredit = tvCostCredit;
        this.tvPrompt = tvPrompt;
        this.tvTimeAndNumber = tvTimeAndNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order of lookups decides what error is reported. For example, if tvPrompt and
        // tvTimeAndNumber are both absent, the break happens while id holds tvPrompt, so only
        // tvPrompt is named and tvTimeAndNumber is never checked.
        missingId: {
            id = R.id.rvImageList;
            EpoxyRecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
            if (rvImageList == null) {
                break missingId;
            }

            id = R.id.tvCostCredit;
            TextView tvCostCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCostCredit == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvTimeAndNumber;
            TextView tvTimeAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndNumber == null) {
                break missingId;
            }

            // The constructor is reached only after all four lookups return non-null, which
            // supports the @NonNull markings on the public fields.
            return new ImageListBinding((ConstraintLayout) rootView, rvImageList, tvCostCredit,
                    tvPrompt, tvTimeAndNumber);
        }
        // Runs only after a break; the id left from the failed step becomes the resource name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
