/*
 * Builds the showcase screen view and holds typed references to its menu container, copy and
 * select-photo icons, and three text labels. inflate creates the layout and hands the result to
 * bind. bind finds the six children in a fixed order and wraps them with the ConstraintLayout
 * root. Callers should use inflate or bind, because the constructor is private.
 */
package ui.binding;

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

/**
 * 展示页
 */
public final class ShowcaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The menu is kept as a plain ConstraintLayout here. Other bindings in this package wrap the
     * same clMenu id in a MenuBinding instead.
     */
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivSelectPhoto;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvRatio;

    @NonNull
    public final TextView tvUsePrompt;

    private ShowcaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMenu,
            @NonNull ImageView ivCopy, @NonNull ImageView ivSelectPhoto, @NonNull TextView tvPrompt,
            @NonNull TextView tvRatio, @NonNull TextView tvUsePrompt) {
        this.rootView = rootView;
        this.clMenu = clMenu;
        this.ivCopy = ivCopy;
        this.ivSelectPhoto = ivSelectPhoto;
        this.tvPrompt = tvPrompt;
        this.tvRatio = tvRatio;
        this.tvUsePrompt = tvUsePrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached;
        // the caller must add it to a view tree later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to resolve layout params. Attaching is handled separately below,
        // so inflate never attaches through the inflater.
        View root = inflater.inflate(com.fendevan.ai.R.layout.ai_fragment_showcase, parent, false);
        // This path needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowcaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There are six lookups, from clMenu to tvUsePrompt. The first null ends the block with id
        // still set to that view's id, and the later lookups are skipped.
        missingId: {
            id = com.fendevan.ai.R.id.clMenu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.ivCopy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.ivSelectPhoto;
            ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPhoto == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.tvRatio;
            TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.tvUsePrompt;
            TextView tvUsePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvUsePrompt == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here even when all six children were found.
            return new ShowcaseBinding((ConstraintLayout) rootView, clMenu, ivCopy,
                    ivSelectPhoto, tvPrompt, tvRatio, tvUsePrompt);
        }
        // id is the id of the failed lookup, and getResourceName turns it into text such as
        // "package:id/entry" for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
