/*
 * Holds typed references to the root FrameLayout of layout_ads and its two child FrameLayouts.
 * inflate builds the layout and then hands its root to bind. bind looks up both children by id and
 * throws a NullPointerException that names the first id it cannot find, so a binding exists only
 * once both children were found.
 */
package com.fendevan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout layout_ads (a FrameLayout root with flContainer, adContainer).
 */
public final class LayoutAdsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout adContainer;

    private LayoutAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards. The view is attached only when
        // attachToParent is true, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.layout_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets either failed lookup jump straight to the error below, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // The cast expects the root to be a FrameLayout; a root of another view type throws
            // ClassCastException here.
            return new LayoutAdsBinding((FrameLayout) rootView, flContainer, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
