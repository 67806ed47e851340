/*
 * Provides typed access to the ConstraintLayout root of the trash screen layout and its eleven
 * required child views. inflate creates the layout, optionally attaching it to a parent. bind
 * resolves each id in a fixed order, building the binding only when all are present and otherwise
 * throwing a NullPointerException that names the first missing id.
 */
package app.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.brasanor.R;

public final class DraftTrashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomAction;

    /**
     * Filled from the view with id division1, not division; it is typed as plain View, so any view
     * class at that id is accepted.
     */
    @NonNull
    public final View division;

    @NonNull
    public final FrameLayout flHeader;

    /**
     * A Group is a helper object that sits in the view hierarchy, so it must be present under its
     * id like any other view.
     */
    @NonNull
    public final Group groupBottomAction;

    @NonNull
    public final View headerDivision;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llRestore;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTitle;

    private DraftTrashBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout clBottomAction,
                              @NonNull View division,
                              @NonNull FrameLayout flHeader,
                              @NonNull Group groupBottomAction,
                              @NonNull View headerDivision,
                              @NonNull ImageView ivBack,
                              @NonNull LinearLayout llDelete,
                              @NonNull LinearLayout llRestore,
                              @NonNull EpoxyRecyclerView recyclerView,
                              @NonNull TextView tvSelectAll,
                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBottomAction = clBottomAction;
        this.division = division;
        this.flHeader = flHeader;
        this.groupBottomAction = groupBottomAction;
        this.headerDivision = headerDivision;
        this.ivBack = ivBack;
        this.llDelete = llDelete;
        this.llRestore = llRestore;
        this.recyclerView = recyclerView;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftTrashBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the view is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraftTrashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. When attaching is requested, addView below does it, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.draft_activity_trash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraftTrashBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the first missing id in
        // lookup order, which the message below reports.
        int id;
        // Any break jumps past the return to the throw; returning the binding is the only normal
        // way out of this block.
        missingId:
        {
            id = R.id.clBottomAction;
            ConstraintLayout clBottomAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomAction == null) {
                break missingId;
            }
            id = R.id.division1;
            // Neither this lookup nor the headerDivision lookup casts, so these two can fail only
            // by being absent.
            View division1 = ViewBindings.findChildViewById(rootView, id);
            if (division1 == null) {
                break missingId;
            }
            id = R.id.flHeader;
            FrameLayout flHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }
            id = R.id.groupBottomAction;
            Group groupBottomAction = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupBottomAction == null) {
                break missingId;
            }
            id = R.id.headerDivision;
            View headerDivision = ViewBindings.findChildViewById(rootView, id);
            if (headerDivision == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.llDelete;
            LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.llRestore;
            LinearLayout llRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRestore == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvSelectAll;
            TextView tvSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            // Arguments follow the constructor's parameter order, with division1 filling the
            // division field.
            return new DraftTrashBinding((ConstraintLayout) rootView, clBottomAction, division1, flHeader,
                    groupBottomAction, headerDivision, ivBack, llDelete, llRestore, recyclerView, tvSelectAll,
                    tvTitle);
        }
        // getResourceName turns the saved id into its resource name for the message; it throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
