/*
 * Wraps the dialog_share_ai_key layout, rooted at a NestedScrollView, in an object holding fifteen
 * required child views. inflate builds the tree and passes its root to bind, which resolves each
 * child by id, one after another, and calls the private constructor only when every one is found;
 * otherwise it throws and no object exists. Nine children are TextViews, alongside one plain View,
 * an EditText, two ImageViews, a LinearLayout and a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * Holds the views from {@code res/layout/dialog_share_ai_key.xml}.
 */
@SuppressWarnings("Unused")
public final class ShareAiKeyDialogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Declared as plain View, so any view type with id divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText accessPasswordInput;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView randomIcon;

    /**
     * Filled from the view with id llConfig, which must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout configLayout;

    /**
     * The child with id root inside the scroll view, a separate object from rootView.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final TextView accessPasswordTitleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView generateText;

    @NonNull
    public final TextView titleText;

    /**
     * usageCountText and usageCountTitleText come from tvUsageCount and tvUsageCountTitle;
     * validityText and validityTitleText pair the same way with tvValidity and tvValidityTitle.
     */
    @NonNull
    public final TextView usageCountText;

    @NonNull
    public final TextView usageCountTitleText;

    @NonNull
    public final TextView validityText;

    @NonNull
    public final TextView validityTitleText;

    /**
     * Parameters mirror bind's lookup order; nine are TextViews, so two swapped TextView arguments
     * compile and quietly point fields at the wrong views.
     */
    private ShareAiKeyDialogBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
            @NonNull EditText accessPasswordInput, @NonNull ImageView copyIcon,
            @NonNull ImageView randomIcon, @NonNull LinearLayout configLayout,
            @NonNull ConstraintLayout rootContent, @NonNull TextView accessPasswordTitleText,
            @NonNull TextView cancelText, @NonNull TextView descriptionText,
            @NonNull TextView generateText, @NonNull TextView titleText,
            @NonNull TextView usageCountText, @NonNull TextView usageCountTitleText,
            @NonNull TextView validityText, @NonNull TextView validityTitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.accessPasswordInput = accessPasswordInput;
        this.copyIcon = copyIcon;
        this.randomIcon = randomIcon;
        this.configLayout = configLayout;
        this.rootContent = rootContent;
        this.accessPasswordTitleText = accessPasswordTitleText;
        this.cancelText = cancelText;
        this.descriptionText = descriptionText;
        this.generateText = generateText;
        this.titleText = titleText;
        this.usageCountText = usageCountText;
        this.usageCountTitleText = usageCountTitleText;
        this.validityText = validityText;
        this.validityTitleText = validityTitleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareAiKeyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareAiKeyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params; attaching is left to the addView below, run
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_ai_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareAiKeyDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any break out of this block skips the return and reaches the throw with id naming the
        // view that could not be found.
        missingId: {
            id = R.id.divider;
            // No cast is needed for a plain View, so this check fails only if no view under
            // rootView has the id.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.etAccessPassword;
            // Assigning to EditText casts the generic result, so a view of the wrong type with
            // this id throws ClassCastException instead of breaking out.
            EditText etAccessPassword = ViewBindings.findChildViewById(rootView, id);
            if (etAccessPassword == null) {
                break missingId;
            }

            id = R.id.ivCopy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.ivRandom;
            ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
            if (ivRandom == null) {
                break missingId;
            }

            id = R.id.llConfig;
            LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
            if (llConfig == null) {
                break missingId;
            }

            // Searched for under rootView, giving the inner ConstraintLayout later stored as
            // rootContent.
            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvAccessPasswordTitle;
            TextView tvAccessPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessPasswordTitle == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvGenerate;
            TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUsageCount;
            TextView tvUsageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageCount == null) {
                break missingId;
            }

            id = R.id.tvUsageCountTitle;
            TextView tvUsageCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageCountTitle == null) {
                break missingId;
            }

            id = R.id.tvValidity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) {
                break missingId;
            }

            id = R.id.tvValidityTitle;
            TextView tvValidityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityTitle == null) {
                break missingId;
            }

            // Reached only with all fifteen views found; the root must still be a NestedScrollView
            // for this cast to succeed.
            return new ShareAiKeyDialogBinding((NestedScrollView) rootView, divider,
                    etAccessPassword, ivCopy, ivRandom, llConfig, root, tvAccessPasswordTitle,
                    tvCancel, tvDescription, tvGenerate, tvTitle, tvUsageCount, tvUsageCountTitle,
                    tvValidity, tvValidityTitle);
        }
        // For example, if only tvValidityTitle is absent, every earlier check passes, id holds its
        // id, and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a view that cannot be found always surfaces as this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
