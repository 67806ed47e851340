/*
 * Binds the share dialog's protect settings layout to twenty typed views plus its
 * ProjectProtectConfigLayout root. inflate builds project_protect_config_layout detached and adds
 * it to the parent on request; bind then looks up every view under the root in a fixed order and
 * builds the binding only when all twenty are present. The first absent id stops the lookup and is
 * named in a NullPointerException, so removing or renaming any of these views in the layout fails
 * here on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.common.ui.project.share.ProjectProtectConfigLayout;
import com.fendevan.common.widget.SwitchButton;

/**
 * View binding of layout project_protect_config_layout (the share dialog's protect settings:
 * read-only and protect switches, expiration, export limit, access password, and their labels).
 */
public final class ProjectProtectConfigBinding implements ViewBinding {
    /**
     * Typed as the custom layout class, so getRoot gives callers that class's own methods without
     * a cast.
     */
    @NonNull
    private final ProjectProtectConfigLayout rootView;
    /**
     * Every public field is filled by bind through the private constructor and is non-null once a
     * binding exists.
     */
    @NonNull
    public final EditText etAccessPassword;
    @NonNull
    public final ImageView ivRefreshPassword;
    /**
     * Each switch is bound twice: its FrameLayout row here and the SwitchButton itself below; they
     * are separate views with separate ids.
     */
    @NonNull
    public final FrameLayout flReadOnly;
    @NonNull
    public final FrameLayout flProtectProject;
    @NonNull
    public final SwitchButton sbReadOnly;
    @NonNull
    public final SwitchButton sbProtectProject;
    /**
     * Expiration has both a LinearLayout and a TextView field, as export limits do below; each is
     * found by its own id.
     */
    @NonNull
    public final TextView tvExpiration;
    @NonNull
    public final LinearLayout llExpiration;
    @NonNull
    public final LinearLayout llExportLimits;
    @NonNull
    public final TextView tvExportLimits;
    /**
     * A ConstraintLayout Group: changing its visibility changes every view it references in the
     * layout together.
     */
    @NonNull
    public final Group groupProtect;
    @NonNull
    public final TextView tvConfigTitle;
    @NonNull
    public final TextView tvReadOnly;
    /**
     * Title and description TextViews are bound separately from their switches, so text and switch
     * state can be updated independently.
     */
    @NonNull
    public final TextView tvReadOnlyDesc;
    /**
     * Three access-limit TextViews follow, each looked up by its own id; none of them is optional.
     */
    @NonNull
    public final TextView tvAccessLimit;
    @NonNull
    public final TextView tvAccessLimitHint;
    @NonNull
    public final TextView tvAccessLimitDesc;
    @NonNull
    public final TextView tvPassword;
    @NonNull
    public final TextView tvPasswordDesc;
    @NonNull
    public final TextView tvPasswordLabel;

    /**
     * Private: instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ProjectProtectConfigBinding(@NonNull ProjectProtectConfigLayout rootView, @NonNull EditText etAccessPassword, @NonNull ImageView ivRefreshPassword, @NonNull FrameLayout flReadOnly, @NonNull FrameLayout flProtectProject, @NonNull SwitchButton sbReadOnly, @NonNull SwitchButton sbProtectProject, @NonNull TextView tvExpiration, @NonNull LinearLayout llExpiration, @NonNull LinearLayout llExportLimits, @NonNull TextView tvExportLimits, @NonNull Group groupProtect, @NonNull TextView tvConfigTitle, @NonNull TextView tvReadOnly, @NonNull TextView tvReadOnlyDesc, @NonNull TextView tvAccessLimit, @NonNull TextView tvAccessLimitHint, @NonNull TextView tvAccessLimitDesc, @NonNull TextView tvPassword, @NonNull TextView tvPasswordDesc, @NonNull TextView tvPasswordLabel) {
        this.rootView = rootView;
        this.etAccessPassword = etAccessPassword;
        this.ivRefreshPassword = ivRefreshPassword;
        this.flReadOnly = flReadOnly;
        this.flProtectProject = flProtectProject;
        this.sbReadOnly = sbReadOnly;
        this.sbProtectProject = sbProtectProject;
        this.tvExpiration = tvExpiration;
        this.llExpiration = llExpiration;
        this.llExportLimits = llExportLimits;
        this.tvExportLimits = tvExportLimits;
        this.groupProtect = groupProtect;
        this.tvConfigTitle = tvConfigTitle;
        this.tvReadOnly = tvReadOnly;
        this.tvReadOnlyDesc = tvReadOnlyDesc;
        this.tvAccessLimit = tvAccessLimit;
        this.tvAccessLimitHint = tvAccessLimitHint;
        this.tvAccessLimitDesc = tvAccessLimitDesc;
        this.tvPassword = tvPassword;
        this.tvPasswordDesc = tvPasswordDesc;
        this.tvPasswordLabel = tvPasswordLabel;
    }

    @Override
    @NonNull
    public ProjectProtectConfigLayout getRoot() {
        // Returns the same root instance that bind cast, with no further lookup.
        return rootView;
    }

    @NonNull
    public static ProjectProtectConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes from the XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectProtectConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added by hand, so bind receives the inflated root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.project_protect_config_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the binding for the inflated view, whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ProjectProtectConfigBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so when a lookup returns null and breaks
        // out, id holds exactly the view that was missing.
        missingId: {
            // Lookups search the root's descendants, not the root itself, in the same order as the
            // fields.
            id = R.id.etAccessPassword;
            EditText etAccessPassword = ViewBindings.findChildViewById(rootView, id);
            if (etAccessPassword == null) {
                break missingId;
            }
            id = R.id.ivRefreshPassword;
            ImageView ivRefreshPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivRefreshPassword == null) {
                break missingId;
            }
            id = R.id.flReadOnly;
            FrameLayout flReadOnly = ViewBindings.findChildViewById(rootView, id);
            if (flReadOnly == null) {
                break missingId;
            }
            id = R.id.flProtectProject;
            FrameLayout flProtectProject = ViewBindings.findChildViewById(rootView, id);
            if (flProtectProject == null) {
                break missingId;
            }
            // A view with the right id but another class would throw ClassCastException at this
            // assignment, not the missing-view error.
            id = R.id.sbReadOnly;
            SwitchButton sbReadOnly = ViewBindings.findChildViewById(rootView, id);
            if (sbReadOnly == null) {
                break missingId;
            }
            id = R.id.sbProtectProject;
            SwitchButton sbProtectProject = ViewBindings.findChildViewById(rootView, id);
            if (sbProtectProject == null) {
                break missingId;
            }
            // From here on the lookups cover the expiration and export-limit views, then the group
            // and the text labels; the order only affects which missing id is reported first.
            id = R.id.tvExpiration;
            TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiration == null) {
                break missingId;
            }
            id = R.id.llExpiration;
            LinearLayout llExpiration = ViewBindings.findChildViewById(rootView, id);
            if (llExpiration == null) {
                break missingId;
            }
            id = R.id.llExportLimits;
            LinearLayout llExportLimits = ViewBindings.findChildViewById(rootView, id);
            if (llExportLimits == null) {
                break missingId;
            }
            id = R.id.tvExportLimits;
            TextView tvExportLimits = ViewBindings.findChildViewById(rootView, id);
            if (tvExportLimits == null) {
                break missingId;
            }
            // Group is a View subclass, so it is found like the others.
            id = R.id.groupProtect;
            Group groupProtect = ViewBindings.findChildViewById(rootView, id);
            if (groupProtect == null) {
                break missingId;
            }
            id = R.id.tvConfigTitle;
            TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigTitle == null) {
                break missingId;
            }
            id = R.id.tvReadOnly;
            TextView tvReadOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvReadOnly == null) {
                break missingId;
            }
            id = R.id.tvReadOnlyDesc;
            TextView tvReadOnlyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvReadOnlyDesc == null) {
                break missingId;
            }
            id = R.id.tvAccessLimit;
            TextView tvAccessLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessLimit == null) {
                break missingId;
            }
            id = R.id.tvAccessLimitHint;
            TextView tvAccessLimitHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessLimitHint == null) {
                break missingId;
            }
            id = R.id.tvAccessLimitDesc;
            TextView tvAccessLimitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessLimitDesc == null) {
                break missingId;
            }
            id = R.id.tvPassword;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }
            id = R.id.tvPasswordDesc;
            TextView tvPasswordDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordDesc == null) {
                break missingId;
            }
            // Last lookup; reaching the constructor below means all twenty views were found.
            id = R.id.tvPasswordLabel;
            TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordLabel == null) {
                break missingId;
            }
            // The root must be a ProjectProtectConfigLayout; another root type throws
            // ClassCastException here.
            return new ProjectProtectConfigBinding((ProjectProtectConfigLayout) rootView, etAccessPassword, ivRefreshPassword, flReadOnly, flProtectProject, sbReadOnly, sbProtectProject, tvExpiration, llExpiration, llExportLimits, tvExportLimits, groupProtect, tvConfigTitle, tvReadOnly, tvReadOnlyDesc, tvAccessLimit, tvAccessLimitHint, tvAccessLimitDesc, tvPassword, tvPasswordDesc, tvPasswordLabel);
        }
        // getResourceName turns the id into its package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
