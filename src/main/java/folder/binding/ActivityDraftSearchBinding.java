/*
 * Binds the draft search screen to typed fields: back and clear icons, the search box, two Epoxy
 * lists (history and results) and the empty-result prompt image and text. inflate builds
 * R.layout.draft_activity_draft_search and passes the root to bind. bind finds the seven children
 * in a fixed order and throws on the first one missing, so a returned binding has every view. The
 * root must be a LinearLayout, which getRoot returns.
 */
package folder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of layout draft_activity_draft_search (a LinearLayout root with ivBack, etSearch, ivClose, rvHistoryList, rvList, ivSearchEmptyPrompt, tvSearchEmptyPrompt).
 */
public final class ActivityDraftSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final EpoxyRecyclerView rvHistoryList;
    @NonNull
    public final EpoxyRecyclerView rvList;
    @NonNull
    public final ImageView ivSearchEmptyPrompt;
    @NonNull
    public final TextView tvSearchEmptyPrompt;

    /**
     * Private, so bind is the only caller. All seven views have been found before this runs.
     */
    private ActivityDraftSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull EpoxyRecyclerView rvHistoryList, @NonNull EpoxyRecyclerView rvList, @NonNull ImageView ivSearchEmptyPrompt, @NonNull TextView tvSearchEmptyPrompt) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.rvHistoryList = rvHistoryList;
        this.rvList = rvList;
        this.ivSearchEmptyPrompt = ivSearchEmptyPrompt;
        this.tvSearchEmptyPrompt = tvSearchEmptyPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDraftSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDraftSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach. A given parent only supplies layout params, and
        // the explicit addView below, which needs a non-null parent, does the attaching.
        View root = inflater.inflate(R.layout.draft_activity_draft_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDraftSearchBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id set to the view that was not found, because each step
        // assigns id before it searches.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvHistoryList;
            // Both lists are required: the layout must contain rvHistoryList as well as rvList, or
            // bind fails.
            EpoxyRecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryList == null) {
                break missingId;
            }
            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.ivSearchEmptyPrompt;
            // The empty-result prompt's image and text are found independently. Each one is
            // required, and a missing image is reported before the text is ever checked.
            ImageView ivSearchEmptyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchEmptyPrompt == null) {
                break missingId;
            }
            id = R.id.tvSearchEmptyPrompt;
            TextView tvSearchEmptyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmptyPrompt == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout's root is not a LinearLayout.
            return new ActivityDraftSearchBinding((LinearLayout) rootView, ivBack, etSearch, ivClose, rvHistoryList, rvList, ivSearchEmptyPrompt, tvSearchEmptyPrompt);
        }
        // Only one id is reported: the first missing one in lookup order, starting with ivBack and
        // ending with tvSearchEmptyPrompt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
