/*
 * Connects R.layout.ai_item_vendor_app_title to the seven views of one model row. inflate builds
 * the row and bind resolves every child below its root, throwing if any is missing. Unlike the
 * other bindings in this package, bind resolves all views before checking them, and its error
 * names the layout rather than the missing id.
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

import com.fendevan.ai.R;

/**
 * A model's row of the AI model list (ai_item_vendor_app_title): its icon, name, description and
 * credit note, the chosen mark and the divider under it.
 */
public final class VendorAppTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only View methods such as visibility and click listeners are
     * available without a cast.
     */
    @NonNull
    public final View content;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvCreditDescription;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final View divider;

    /**
     * Private, so an instance exists only after bind found all seven views.
     */
    private VendorAppTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View content, @NonNull ImageView ivImage,
            @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView tvCreditDescription,
            @NonNull ImageView ivSelected, @NonNull View divider) {
        this.rootView = rootView;
        this.content = content;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvCreditDescription = tvCreditDescription;
        this.ivSelected = ivSelected;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VendorAppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens by hand next. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.ai_item_vendor_app_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VendorAppTitleBinding bind(@NonNull View rootView) {
        // All seven lookups run even if an early one returns null; each searches below rootView,
        // not rootView itself.
        View content = ViewBindings.findChildViewById(rootView, R.id.content);
        ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
        TextView tvCreditDescription = ViewBindings.findChildViewById(rootView, R.id.tvCreditDescription);
        ImageView ivSelected = ViewBindings.findChildViewById(rootView, R.id.ivSelected);
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        // One combined check, so the exception does not tell which of the seven views is missing.
        // Finding that out means checking the layout by hand.
        if (content == null || ivImage == null || tvTitle == null || tvDescription == null
                || tvCreditDescription == null || ivSelected == null || divider == null) {
            throw new NullPointerException("Missing required view in ai_item_vendor_app_title");
        }
        // The cast throws ClassCastException unless the row's root is a ConstraintLayout.
        return new VendorAppTitleBinding((ConstraintLayout) rootView, content, ivImage, tvTitle, tvDescription,
                tvCreditDescription, ivSelected, divider);
    }
}
