/*
 * Binds the cloud_fragment_share_link layout. inflate builds the tree, may add it to a parent, and
 * hands the root to bind. bind gathers the Epoxy list and four text views by id, returning a
 * binding only when every one is present and throwing otherwise.
 */
package binding;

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

/**
 * View binding of layout cloud_fragment_share_link (a ConstraintLayout root with rvList, btnInvite, tvRestricted, tvAnyoneAuthority, btnCopyLink).
 */
public final class DraftListState implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EpoxyRecyclerView rvList;
    @NonNull
    public final TextView btnInvite;
    @NonNull
    public final TextView tvRestricted;
    @NonNull
    public final TextView tvAnyoneAuthority;
    @NonNull
    public final TextView btnCopyLink;

    private DraftListState(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rvList, @NonNull TextView btnInvite, @NonNull TextView tvRestricted, @NonNull TextView tvAnyoneAuthority, @NonNull TextView btnCopyLink) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.btnInvite = btnInvite;
        this.tvRestricted = tvRestricted;
        this.tvAnyoneAuthority = tvAnyoneAuthority;
        this.btnCopyLink = btnCopyLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftListState inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftListState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the layout's own root for bind, while the parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.cloud_fragment_share_link, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftListState bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order rvList, btnInvite, tvRestricted, tvAnyoneAuthority,
        // btnCopyLink, and the first null breaks out; if tvRestricted and btnCopyLink are both
        // absent, the error names tvRestricted.
        missingId: {
            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.btnInvite;
            TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }
            id = R.id.tvRestricted;
            TextView tvRestricted = ViewBindings.findChildViewById(rootView, id);
            if (tvRestricted == null) {
                break missingId;
            }
            id = R.id.tvAnyoneAuthority;
            TextView tvAnyoneAuthority = ViewBindings.findChildViewById(rootView, id);
            if (tvAnyoneAuthority == null) {
                break missingId;
            }
            id = R.id.btnCopyLink;
            TextView btnCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyLink == null) {
                break missingId;
            }
            // Throws ClassCastException for a root that is not a ConstraintLayout.
            return new DraftListState((ConstraintLayout) rootView, rvList, btnInvite, tvRestricted, tvAnyoneAuthority, btnCopyLink);
        }
        // getResourceName yields package:type/entry, so the message reads like "Missing required
        // view with ID: <package>:id/rvList".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
