/*
 * Wraps the dialog_setup_ai_key layout, whose root is a NestedScrollView, in an object with twelve
 * typed references: an EditText, two ConstraintLayouts, two ImageViews and seven TextViews.
 * inflate builds the view tree and hands its root to bind, which looks up each child by id in a
 * fixed order and calls the private constructor only once all are found. getRoot returns the
 * scroll view itself, which is what a caller shows or attaches.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * Holds the views from {@code res/layout/dialog_setup_ai_key.xml}.
 */
@SuppressWarnings("Unused")
public final class SetupAiKeyDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to NestedScrollView; getRoot returns it with that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText keyInput;

    /**
     * Filled from the view with id flInputKey, which must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout inputKeyLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView showStatusIcon;

    /**
     * Filled from the child with id root, a ConstraintLayout inside the scroll view and not the
     * same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final TextView aiKeyText;

    /**
     * Taken from the view with id tvAIKeyValidateError.
     */
    @NonNull
    public final TextView aiKeyErrorText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView howToGetKeyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView validateText;

    /**
     * Parameters follow bind's lookup order under new names; seven are TextViews, so a swap among
     * them compiles and silently mislabels fields.
     */
    private SetupAiKeyDialogBinding(@NonNull NestedScrollView rootView, @NonNull EditText keyInput,
            @NonNull ConstraintLayout inputKeyLayout, @NonNull ImageView clearIcon,
            @NonNull ImageView showStatusIcon, @NonNull ConstraintLayout rootContent,
            @NonNull TextView aiKeyText, @NonNull TextView aiKeyErrorText,
            @NonNull TextView cancelText, @NonNull TextView descriptionText,
            @NonNull TextView howToGetKeyText, @NonNull TextView titleText,
            @NonNull TextView validateText) {
        this.rootView = rootView;
        this.keyInput = keyInput;
        this.inputKeyLayout = inputKeyLayout;
        this.clearIcon = clearIcon;
        this.showStatusIcon = showStatusIcon;
        this.rootContent = rootContent;
        this.aiKeyText = aiKeyText;
        this.aiKeyErrorText = aiKeyErrorText;
        this.cancelText = cancelText;
        this.descriptionText = descriptionText;
        this.howToGetKeyText = howToGetKeyText;
        this.titleText = titleText;
        this.validateText = validateText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SetupAiKeyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupAiKeyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps attaching in the addView below, which runs only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_setup_ai_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupAiKeyDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this block lands on the throw; the return inside is the only other way
        // out.
        missingId: {
            id = R.id.etInputKey;
            EditText etInputKey = ViewBindings.findChildViewById(rootView, id);
            if (etInputKey == null) {
                break missingId;
            }

            id = R.id.flInputKey;
            ConstraintLayout flInputKey = ViewBindings.findChildViewById(rootView, id);
            if (flInputKey == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivShowStatus;
            ImageView ivShowStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivShowStatus == null) {
                break missingId;
            }

            // Looked up under rootView, so it yields the inner ConstraintLayout stored as
            // rootContent rather than the scroll view.
            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvAIKey;
            TextView tvAIKey = ViewBindings.findChildViewById(rootView, id);
            if (tvAIKey == null) {
                break missingId;
            }

            id = R.id.tvAIKeyValidateError;
            // The generic result is cast to TextView when assigned, so a non-TextView with this id
            // throws ClassCastException here instead of breaking out.
            TextView tvAIKeyValidateError = ViewBindings.findChildViewById(rootView, id);
            if (tvAIKeyValidateError == null) {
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

            id = R.id.tvHowToGetKey;
            TextView tvHowToGetKey = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToGetKey == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValidate;
            TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
            if (tvValidate == null) {
                break missingId;
            }

            // A root that is not a NestedScrollView fails this cast with ClassCastException, even
            // though all twelve children were found.
            return new SetupAiKeyDialogBinding((NestedScrollView) rootView, etInputKey,
                    flInputKey, ivClear, ivShowStatus, root, tvAIKey, tvAIKeyValidateError,
                    tvCancel, tvDescription, tvHowToGetKey, tvTitle, tvValidate);
        }
        // Turns the id of the first view not found into its full resource name, for example one
        // ending in tvValidate if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
