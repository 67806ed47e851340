/*
 * Inflates the template_dialog_image_type layout and exposes typed references to its LinearLayout
 * root and sixteen children: four ConstraintLayouts, four ImageViews and eight TextViews. Both
 * inflate overloads end in bind. bind looks up every child by id in a fixed order, stops at the
 * first one that is missing and throws with its resource name, so a constructed instance always
 * holds all sixteen views. The class only stores references and sets no listeners or values on the
 * views.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class ImageTypeDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four ConstraintLayout fields are the first ids bind checks, before the ImageViews and
     * the TextViews.
     */
    @NonNull
    public final ConstraintLayout clJpg;

    @NonNull
    public final ConstraintLayout clPdf;

    @NonNull
    public final ConstraintLayout clPdfCmyk;

    @NonNull
    public final ConstraintLayout clPng;

    @NonNull
    public final ImageView ivJpgCheck;

    @NonNull
    public final ImageView ivPdfCheck;

    @NonNull
    public final ImageView ivPdfCmykCheck;

    @NonNull
    public final ImageView ivPngCheck;

    /**
     * The TextView fields are checked in the same order in which they are declared. That order
     * only decides which id the error names when several are missing.
     */
    @NonNull
    public final TextView tvJpg;

    @NonNull
    public final TextView tvJpgHint;

    @NonNull
    public final TextView tvPdf;

    @NonNull
    public final TextView tvPdfCmyk;

    @NonNull
    public final TextView tvPdfCmykHint;

    @NonNull
    public final TextView tvPdfHint;

    @NonNull
    public final TextView tvPng;

    @NonNull
    public final TextView tvPngHint;

    /**
     * Parameters follow the field order and must match the argument order in bind's final call.
     * Many of them share a type, so a swap would still compile and silently mix up views.
     */
    private ImageTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clJpg,
            @NonNull ConstraintLayout clPdf, @NonNull ConstraintLayout clPdfCmyk,
            @NonNull ConstraintLayout clPng, @NonNull ImageView ivJpgCheck, @NonNull ImageView ivPdfCheck,
            @NonNull ImageView ivPdfCmykCheck, @NonNull ImageView ivPngCheck, @NonNull TextView tvJpg,
            @NonNull TextView tvJpgHint, @NonNull TextView tvPdf, @NonNull TextView tvPdfCmyk,
            @NonNull TextView tvPdfCmykHint, @NonNull TextView tvPdfHint, @NonNull TextView tvPng,
            @NonNull TextView tvPngHint) {
        this.rootView = rootView;
        this.clJpg = clJpg;
        this.clPdf = clPdf;
        this.clPdfCmyk = clPdfCmyk;
        this.clPng = clPng;
        this.ivJpgCheck = ivJpgCheck;
        this.ivPdfCheck = ivPdfCheck;
        this.ivPdfCmykCheck = ivPdfCmykCheck;
        this.ivPngCheck = ivPngCheck;
        this.tvJpg = tvJpg;
        this.tvJpgHint = tvJpgHint;
        this.tvPdf = tvPdf;
        this.tvPdfCmyk = tvPdfCmyk;
        this.tvPdfCmykHint = tvPdfCmykHint;
        this.tvPdfHint = tvPdfHint;
        this.tvPng = tvPng;
        this.tvPngHint = tvPngHint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to generate layout params from, so the
        // root's own layout attributes are not turned into params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only as a source of layout params; the view is attached by hand on
        // the next lines when asked.
        View root = inflater.inflate(R.layout.template_dialog_image_type, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTypeDialogBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block with its id for the error message.
        int id;
        // Example: if clPdf is absent, id already holds R.id.clPdf at the break, so the message
        // names clPdf even when later views are missing too.
        missingId: {
            id = R.id.clJpg;
            ConstraintLayout clJpg = ViewBindings.findChildViewById(rootView, id);
            if (clJpg == null) {
                break missingId;
            }

            id = R.id.clPdf;
            ConstraintLayout clPdf = ViewBindings.findChildViewById(rootView, id);
            if (clPdf == null) {
                break missingId;
            }

            id = R.id.clPdfCmyk;
            ConstraintLayout clPdfCmyk = ViewBindings.findChildViewById(rootView, id);
            if (clPdfCmyk == null) {
                break missingId;
            }

            id = R.id.clPng;
            ConstraintLayout clPng = ViewBindings.findChildViewById(rootView, id);
            if (clPng == null) {
                break missingId;
            }

            // Reached only once all four ConstraintLayouts were found; each later step likewise
            // assumes every earlier one passed.
            id = R.id.ivJpgCheck;
            ImageView ivJpgCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivJpgCheck == null) {
                break missingId;
            }

            id = R.id.ivPdfCheck;
            ImageView ivPdfCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivPdfCheck == null) {
                break missingId;
            }

            id = R.id.ivPdfCmykCheck;
            ImageView ivPdfCmykCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivPdfCmykCheck == null) {
                break missingId;
            }

            id = R.id.ivPngCheck;
            ImageView ivPngCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivPngCheck == null) {
                break missingId;
            }

            // A view that has one of these ids but is of another type fails with
            // ClassCastException at the assignment, instead of taking the missing-id path.
            id = R.id.tvJpg;
            TextView tvJpg = ViewBindings.findChildViewById(rootView, id);
            if (tvJpg == null) {
                break missingId;
            }

            id = R.id.tvJpgHint;
            TextView tvJpgHint = ViewBindings.findChildViewById(rootView, id);
            if (tvJpgHint == null) {
                break missingId;
            }

            id = R.id.tvPdf;
            TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvPdf == null) {
                break missingId;
            }

            id = R.id.tvPdfCmyk;
            TextView tvPdfCmyk = ViewBindings.findChildViewById(rootView, id);
            if (tvPdfCmyk == null) {
                break missingId;
            }

            id = R.id.tvPdfCmykHint;
            TextView tvPdfCmykHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPdfCmykHint == null) {
                break missingId;
            }

            id = R.id.tvPdfHint;
            TextView tvPdfHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPdfHint == null) {
                break missingId;
            }

            id = R.id.tvPng;
            TextView tvPng = ViewBindings.findChildViewById(rootView, id);
            if (tvPng == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means every one of the sixteen references is
            // non-null.
            id = R.id.tvPngHint;
            TextView tvPngHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPngHint == null) {
                break missingId;
            }

            // The arguments line up one for one with the constructor's parameters. The cast
            // requires a LinearLayout root, or it throws ClassCastException.
            return new ImageTypeDialogBinding((LinearLayout) rootView, clJpg, clPdf, clPdfCmyk, clPng, ivJpgCheck,
                    ivPdfCheck, ivPdfCmykCheck, ivPngCheck, tvJpg, tvJpgHint, tvPdf, tvPdfCmyk, tvPdfCmykHint,
                    tvPdfHint, tvPng, tvPngHint);
        }
        // Reached only through a break, with id holding the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
