/*
 * Wraps a view tree whose root is a FrameLayout, not a ConstraintLayout as in the sibling
 * bindings. It exposes two frame layouts, an image view and three plain views as final fields.
 * bind searches for each one by id in declaration order. Once all six exist, it builds the binding
 * with the root cast to FrameLayout. The first id not found stops the search and is named in a
 * thrown NullPointerException.
 */
package app.filter.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterSelectBinding implements ViewBinding {
    /**
     * Typed as FrameLayout so getRoot can return it without a cast; the cast happens once, in
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flSelected;

    @NonNull
    public final FrameLayout flUnselected;

    @NonNull
    public final ImageView ivChanged;

    @NonNull
    public final View viewSelectColor;

    @NonNull
    public final View viewSelectPoint;

    @NonNull
    public final View viewUnselectColor;

    private FilterSelectBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout flSelected,
        @NonNull FrameLayout flUnselected,
        @NonNull ImageView ivChanged,
        @NonNull View viewSelectColor,
        @NonNull View viewSelectPoint,
        @NonNull View viewUnselectColor
    ) {
        this.rootView = rootView;
        this.flSelected = flSelected;
        this.flUnselected = flUnselected;
        this.ivChanged = ivChanged;
        this.viewSelectColor = viewSelectColor;
        this.viewSelectPoint = viewSelectPoint;
        this.viewUnselectColor = viewUnselectColor;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSelectBinding bind(@NonNull View rootView) {
        // Holds the last id searched for. Each step writes it before its lookup, which keeps the
        // error message accurate.
        int id;
        missingId: {
            id = R.id.flSelected;
            // flSelected and flUnselected must both be FrameLayout. The generic lookup casts, so
            // another view class throws ClassCastException here.
            FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
            if (flSelected == null) {
                break missingId;
            }

            id = R.id.flUnselected;
            FrameLayout flUnselected = ViewBindings.findChildViewById(rootView, id);
            if (flUnselected == null) {
                break missingId;
            }

            id = R.id.ivChanged;
            ImageView ivChanged = ViewBindings.findChildViewById(rootView, id);
            if (ivChanged == null) {
                break missingId;
            }

            id = R.id.viewSelectColor;
            // The three view* fields are plain View, so any view class with these ids is accepted.
            View viewSelectColor = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectColor == null) {
                break missingId;
            }

            id = R.id.viewSelectPoint;
            View viewSelectPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectPoint == null) {
                break missingId;
            }

            id = R.id.viewUnselectColor;
            View viewUnselectColor = ViewBindings.findChildViewById(rootView, id);
            if (viewUnselectColor == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast, after all
            // six children were found.
            return new FilterSelectBinding((FrameLayout) rootView, flSelected, flUnselected, ivChanged,
                viewSelectColor, viewSelectPoint, viewUnselectColor);
        }
        // Example: when viewSelectPoint is missing, flSelected through viewSelectColor were found.
        // id is R.id.viewSelectPoint, and viewUnselectColor is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
