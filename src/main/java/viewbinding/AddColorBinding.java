/*
 * Wraps the add-color screen layout, whose root is a ConstraintLayout, and holds typed references
 * to its views so callers avoid repeated lookups. The two inflate overloads build the view tree
 * and hand its root to bind. bind searches for each required child by id in field order, stops at
 * the first one it cannot find and throws with that id's resource name, and otherwise builds the
 * binding through the private constructor. Callers that already hold the inflated root can call
 * bind directly.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Binding for R.layout.lanrezo_activity_add_color. All twelve child views are required and
 * assigned once, so the fields never change after construction.
 */
public final class AddColorBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etStyleName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final EpoxyRecyclerView rvAddColorList;

    @NonNull
    public final TextView tvAddColorWarn;

    @NonNull
    public final TextView tvAddNameWarn;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvColorAddCount;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvReadImage;

    @NonNull
    public final TextView tvStyleName;

    @NonNull
    public final TextView tvTitle;

    private AddColorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etStyleName,
            @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitleBar,
            @NonNull EpoxyRecyclerView rvAddColorList, @NonNull TextView tvAddColorWarn,
            @NonNull TextView tvAddNameWarn, @NonNull TextView tvColor,
            @NonNull TextView tvColorAddCount, @NonNull TextView tvCreate,
            @NonNull TextView tvReadImage, @NonNull TextView tvStyleName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etStyleName = etStyleName;
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.rvAddColorList = rvAddColorList;
        this.tvAddColorWarn = tvAddColorWarn;
        this.tvAddNameWarn = tvAddNameWarn;
        this.tvColor = tvColor;
        this.tvColorAddCount = tvColorAddCount;
        this.tvCreate = tvCreate;
        this.tvReadImage = tvReadImage;
        this.tvStyleName = tvStyleName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static AddColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // false stops the inflater from attaching it, which would make it return the parent.
        // Attaching is done by hand below, so bind always receives the layout's own root. With
        // attachToParent true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.lanrezo_activity_add_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddColorBinding bind(@NonNull View rootView) {
        // Each step sets this before it searches, so when a break leaves the block, id still names
        // the view that was not found.
        int id;
        // Any absent view breaks out to the throw below, and only a complete set of views reaches
        // the return inside.
        missingId: {
            id = R.id.etStyleName;
            // The result type comes from this assignment, so a view with this id but of another
            // class fails with ClassCastException rather than the NullPointerException below.
            EditText etStyleName = ViewBindings.findChildViewById(rootView, id);
            if (etStyleName == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rlTitleBar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rvAddColorList;
            EpoxyRecyclerView rvAddColorList = ViewBindings.findChildViewById(rootView, id);
            if (rvAddColorList == null) {
                break missingId;
            }

            id = R.id.tvAddColorWarn;
            TextView tvAddColorWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvAddColorWarn == null) {
                break missingId;
            }

            id = R.id.tvAddNameWarn;
            TextView tvAddNameWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNameWarn == null) {
                break missingId;
            }

            id = R.id.tvColor;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tvColorAddCount;
            TextView tvColorAddCount = ViewBindings.findChildViewById(rootView, id);
            if (tvColorAddCount == null) {
                break missingId;
            }

            id = R.id.tvCreate;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tvReadImage;
            TextView tvReadImage = ViewBindings.findChildViewById(rootView, id);
            if (tvReadImage == null) {
                break missingId;
            }

            id = R.id.tvStyleName;
            TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all twelve lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new AddColorBinding((ConstraintLayout) rootView, etStyleName, ivBack, rlTitleBar, rvAddColorList, tvAddColorWarn, tvAddNameWarn, tvColor, tvColorAddCount, tvCreate, tvReadImage, tvStyleName, tvTitle);
        }
        // Example: if tvColor and tvTitle are both absent, the walk stops at tvColor with id still
        // equal to R.id.tvColor, so the message names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
