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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout project_protect_config_layout (a ConstraintLayout root with etAccessPassword, ivRefreshPassword, flReadOnly, flProtectProject, sbReadOnly, sbProtectProject, tvExpiration, llExpiration, llExportLimits, tvExportLimits, groupProtect).
 */
public final class ProjectProtectConfigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etAccessPassword;
    @NonNull
    public final ImageView ivRefreshPassword;
    @NonNull
    public final FrameLayout flReadOnly;
    @NonNull
    public final FrameLayout flProtectProject;
    @NonNull
    public final SwitchCompat sbReadOnly;
    @NonNull
    public final SwitchCompat sbProtectProject;
    @NonNull
    public final TextView tvExpiration;
    @NonNull
    public final LinearLayout llExpiration;
    @NonNull
    public final LinearLayout llExportLimits;
    @NonNull
    public final TextView tvExportLimits;
    @NonNull
    public final Group groupProtect;

    private ProjectProtectConfigBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccessPassword, @NonNull ImageView ivRefreshPassword, @NonNull FrameLayout flReadOnly, @NonNull FrameLayout flProtectProject, @NonNull SwitchCompat sbReadOnly, @NonNull SwitchCompat sbProtectProject, @NonNull TextView tvExpiration, @NonNull LinearLayout llExpiration, @NonNull LinearLayout llExportLimits, @NonNull TextView tvExportLimits, @NonNull Group groupProtect) {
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectProtectConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectProtectConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.project_protect_config_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectProtectConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            id = R.id.sbReadOnly;
            SwitchCompat sbReadOnly = ViewBindings.findChildViewById(rootView, id);
            if (sbReadOnly == null) {
                break missingId;
            }
            id = R.id.sbProtectProject;
            SwitchCompat sbProtectProject = ViewBindings.findChildViewById(rootView, id);
            if (sbProtectProject == null) {
                break missingId;
            }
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
            id = R.id.groupProtect;
            Group groupProtect = ViewBindings.findChildViewById(rootView, id);
            if (groupProtect == null) {
                break missingId;
            }
            return new ProjectProtectConfigBinding((ConstraintLayout) rootView, etAccessPassword, ivRefreshPassword, flReadOnly, flProtectProject, sbReadOnly, sbProtectProject, tvExpiration, llExpiration, llExportLimits, tvExportLimits, groupProtect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
