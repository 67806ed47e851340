/*
 * Binds the ai_fragment_guide layout to nine typed child views under a ConstraintLayout root,
 * among them a check box, a close icon, an Epoxy recycler list and four text views. inflate builds
 * the view tree and passes it to bind. bind looks up each child by id in field order and returns a
 * binding only when all nine are found; otherwise it throws, naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

public final class GuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkView;

    /**
     * A nested ConstraintLayout, separate from the root one returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llCheck;

    @NonNull
    public final EpoxyRecyclerView rvList;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTitle;

    private GuideBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkView,
            @NonNull ConstraintLayout clMenu,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llCheck,
            @NonNull EpoxyRecyclerView rvList,
            @NonNull TextView tvContinue,
            @NonNull TextView tvDes,
            @NonNull TextView tvPolicy,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.clMenu = clMenu;
        this.ivClose = ivClose;
        this.llCheck = llCheck;
        this.rvList = rvList;
        this.tvContinue = tvContinue;
        this.tvDes = tvDes;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the view is created without being attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.ai_fragment_guide, parent, false);
        // Attaching needs a non-null parent; a null one throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip straight to the exception with id still set
        // to that view. A missing tvDes, for example, stops after seven lookups without checking
        // tvPolicy or tvTitle.
        missingId:
        {
            id = R.id.checkView;
            CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.clMenu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llCheck;
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.rvList;
            EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root type throws ClassCastException
            // before any binding exists.
            return new GuideBinding((ConstraintLayout) rootView, checkView, clMenu, ivClose,
                    llCheck, rvList, tvContinue, tvDes, tvPolicy, tvTitle);
        }
        // getResourceName turns the numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
