/*
 * Builds the typed holder for the cloud_more_action layout. inflate creates the view tree and
 * passes it to bind, which finds each required child by id and returns a binding that holds them.
 * Seven children are required, and bind fails on the first one it cannot find. A layout edit that
 * drops or renames one of these ids therefore breaks binding at run time rather than at build
 * time.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.cloud.R;

/**
 * View binding of layout cloud_more_action (a ConstraintLayout root with llAuthorInfo, llRename, llShareLink, llDownload, llDelete, tvTitle, tvTime).
 */
public final class CloudMoreActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout llAuthorInfo;
    @NonNull
    public final LinearLayout llRename;
    @NonNull
    public final LinearLayout llShareLink;
    @NonNull
    public final LinearLayout llDownload;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;

    private CloudMoreActionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llAuthorInfo, @NonNull LinearLayout llRename, @NonNull LinearLayout llShareLink, @NonNull LinearLayout llDownload, @NonNull LinearLayout llDelete, @NonNull TextView tvTitle, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llAuthorInfo = llAuthorInfo;
        this.llRename = llRename;
        this.llShareLink = llShareLink;
        this.llDownload = llDownload;
        this.llDelete = llDelete;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from XML are not applied, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a given parent supply layout params for
        // the root. The view is added by hand only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.cloud_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudMoreActionBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so after a break it names the missing view. Lookups run in a
        // fixed order, so only the first missing id is reported.
        int id;
        missingId: {
            id = R.id.llAuthorInfo;
            LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAuthorInfo == null) {
                break missingId;
            }
            id = R.id.llRename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }
            id = R.id.llShareLink;
            LinearLayout llShareLink = ViewBindings.findChildViewById(rootView, id);
            if (llShareLink == null) {
                break missingId;
            }
            id = R.id.llDownload;
            LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }
            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when every child is found.
            return new CloudMoreActionBinding((ConstraintLayout) rootView, llAuthorInfo, llRename, llShareLink, llDownload, llDelete, tvTitle, tvTime);
        }
        // Example: if llRename is absent, id still holds R.id.llRename, and the message ends with
        // that id's full resource name (package, type and entry).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
