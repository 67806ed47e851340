/*
 * Builds the typed holder for the draft_item_share_invite_user layout. inflate creates the tree
 * and passes it to bind. bind requires four children, the title, avatar, arrow and authority
 * views, in that order, and throws on the first one absent.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.cloud.R;

/**
 * View binding of layout draft_item_share_invite_user (a ConstraintLayout root with title, avatar, ivArrow, tvAuthority).
 */
public final class ShareInviteUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvAuthority;

    private ShareInviteUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView avatar, @NonNull ImageView ivArrow, @NonNull TextView tvAuthority) {
        this.rootView = rootView;
        this.title = title;
        this.avatar = avatar;
        this.ivArrow = ivArrow;
        this.tvAuthority = tvAuthority;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareInviteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation and only on request. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.draft_item_share_invite_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareInviteUserBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a break leaves it naming the view not found. With avatar
        // and ivArrow both missing, only avatar is reported.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tvAuthority;
            TextView tvAuthority = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthority == null) {
                break missingId;
            }
            // All four children were found. The cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new ShareInviteUserBinding((ConstraintLayout) rootView, title, avatar, ivArrow, tvAuthority);
        }
        // The NullPointerException message carries the full package:type/entry name of the failed
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
