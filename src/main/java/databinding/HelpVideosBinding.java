/*
 * Binds help_videos. inflate creates the layout, and bind resolves its three children into final
 * fields. Field names differ from the layout IDs they come from: backButton is read from ivBack
 * and moreButton from tvMore. Renaming a field leaves the lookup unchanged, but renaming an ID in
 * the layout requires editing bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout help_videos (a LinearLayout root with the back button ivBack, the "more"
 * button tvMore and the video list recyclerView).
 */
public final class HelpVideosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView moreButton;
    @NonNull
    public final RecyclerView recyclerView;

    private HelpVideosBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView moreButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the root stays detached. The root is attached
        // below only when attachToParent is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.help_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpVideosBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The view with ID ivBack is stored as backButton. If ivBack is missing, the error
            // reports ivBack's resource name, not the field name.
            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.tvMore;
            TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new HelpVideosBinding((LinearLayout) rootView, backButton, moreButton, recyclerView);
        }
        // id holds the first of ivBack, tvMore and recyclerView that was not found, in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
