/*
 * Gives typed access to the views of the draft_more_action layout: a ConstraintLayout root and
 * nineteen children. Fourteen of the children are LinearLayouts, and the rest are an ImageView,
 * three TextViews and one plain View. Both inflate overloads end in bind, which looks up the
 * children one at a time and builds the binding only once all nineteen are found. The instance
 * keeps no other state, and its public final fields point at views inside the tree that getRoot
 * returns.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout draft_more_action (a ConstraintLayout root with contentLayout, avatar, username, description, nameText, division2, llAuthorInfo, llShare, llCopy, llEdit, llExport, llCovertToProject, llRename, llDelete, llCustomAction, llRemove, llUpload, llPublish, llVideoDuration).
 */
public final class DraftMoreActionBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, which ViewBinding requires, while the
     * children are public so callers can read them directly.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView username;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView nameText;
    /**
     * Typed as plain View, so any widget carrying this id is accepted, and only View methods are
     * reachable through this field.
     */
    @NonNull
    public final View division2;
    @NonNull
    public final LinearLayout llAuthorInfo;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llExport;
    /**
     * The field, its R.id constant and the constructor parameter all share the spelling
     * llCovertToProject, so a search for any one of them finds the others.
     */
    @NonNull
    public final LinearLayout llCovertToProject;
    @NonNull
    public final LinearLayout llRename;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llCustomAction;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final LinearLayout llUpload;
    @NonNull
    public final LinearLayout llPublish;
    @NonNull
    public final LinearLayout llVideoDuration;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private DraftMoreActionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView avatar, @NonNull TextView username, @NonNull TextView description, @NonNull TextView nameText, @NonNull View division2, @NonNull LinearLayout llAuthorInfo, @NonNull LinearLayout llShare, @NonNull LinearLayout llCopy, @NonNull LinearLayout llEdit, @NonNull LinearLayout llExport, @NonNull LinearLayout llCovertToProject, @NonNull LinearLayout llRename, @NonNull LinearLayout llDelete, @NonNull LinearLayout llCustomAction, @NonNull LinearLayout llRemove, @NonNull LinearLayout llUpload, @NonNull LinearLayout llPublish, @NonNull LinearLayout llVideoDuration) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.username = username;
        this.description = description;
        this.nameText = nameText;
        this.division2 = division2;
        this.llAuthorInfo = llAuthorInfo;
        this.llShare = llShare;
        this.llCopy = llCopy;
        this.llEdit = llEdit;
        this.llExport = llExport;
        this.llCovertToProject = llCovertToProject;
        this.llRename = llRename;
        this.llDelete = llDelete;
        this.llCustomAction = llCustomAction;
        this.llRemove = llRemove;
        this.llUpload = llUpload;
        this.llPublish = llPublish;
        this.llVideoDuration = llVideoDuration;
    }

    /**
     * Returns the same ConstraintLayout that bind received, narrowed from View so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. Without a parent, the root's layout_
     * attributes have nothing to build layout params from until the root is added somewhere.
     */
    @NonNull
    public static DraftMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's layout params; attaching is
        // left false here and done by addView below when asked. A true attachToParent with a null
        // parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.draft_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftMoreActionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the break it holds the id that was not found.
        // For example, if avatar and llDelete are both missing, checking stops at avatar and the
        // message names avatar's resource.
        int id;
        missingId: {
            // Each lookup searches rootView's child views by id and returns null when none
            // matches, which is what each check below tests.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.division2;
            View division2 = ViewBindings.findChildViewById(rootView, id);
            if (division2 == null) {
                break missingId;
            }
            id = R.id.llAuthorInfo;
            LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAuthorInfo == null) {
                break missingId;
            }
            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }
            id = R.id.llCopy;
            LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) {
                break missingId;
            }
            id = R.id.llEdit;
            LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }
            id = R.id.llExport;
            LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
            if (llExport == null) {
                break missingId;
            }
            id = R.id.llCovertToProject;
            LinearLayout llCovertToProject = ViewBindings.findChildViewById(rootView, id);
            if (llCovertToProject == null) {
                break missingId;
            }
            id = R.id.llRename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }
            // A later id is checked only when all earlier ones are present, so restoring one
            // missing view in the layout can reveal the next missing one.
            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.llCustomAction;
            LinearLayout llCustomAction = ViewBindings.findChildViewById(rootView, id);
            if (llCustomAction == null) {
                break missingId;
            }
            id = R.id.llRemove;
            LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
            if (llRemove == null) {
                break missingId;
            }
            id = R.id.llUpload;
            LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
            if (llUpload == null) {
                break missingId;
            }
            id = R.id.llPublish;
            LinearLayout llPublish = ViewBindings.findChildViewById(rootView, id);
            if (llPublish == null) {
                break missingId;
            }
            id = R.id.llVideoDuration;
            LinearLayout llVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (llVideoDuration == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException
            // if the root view is not a ConstraintLayout.
            return new DraftMoreActionBinding((ConstraintLayout) rootView, contentLayout, avatar, username, description, nameText, division2, llAuthorInfo, llShare, llCopy, llEdit, llExport, llCovertToProject, llRename, llDelete, llCustomAction, llRemove, llUpload, llPublish, llVideoDuration);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception type is NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
