/*
 * Wraps the ai_fragment_import_market layout in an object holding nineteen required views: five
 * ConstraintLayout sections, an EditText, five ImageViews, a ProgressBar and seven TextViews.
 * inflate builds the tree from the layout resource and passes the root to bind. bind looks up
 * every child by id in the order the fields are declared and only then calls the private
 * constructor, so no partly filled object is ever created. Every field is public and final and
 * refers to a view inside the single tree whose root getRoot returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * Holds the views from {@code res/layout/ai_fragment_import_market.xml}.
 */
@SuppressWarnings("Unused")
public final class ImportMarketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id clAccessPassword; the other four layout fields follow the same
     * pattern with clFail, clImporting, clInputAccessPassword and clSuccess.
     */
    @NonNull
    public final ConstraintLayout accessPasswordLayout;

    @NonNull
    public final ConstraintLayout failLayout;

    @NonNull
    public final ConstraintLayout importingLayout;

    @NonNull
    public final ConstraintLayout inputAccessPasswordLayout;

    @NonNull
    public final ConstraintLayout successLayout;

    /**
     * Comes from the view with id etAccessPassword and must be an EditText, or the lookup's cast
     * fails.
     */
    @NonNull
    public final EditText accessPasswordInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView failIcon;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageView successIcon;

    /**
     * The only ProgressBar, taken from the view with id pbImport.
     */
    @NonNull
    public final ProgressBar importProgress;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView failText;

    /**
     * Taken from tvFailCancel, a different view from cancelText, which comes from tvCancel.
     */
    @NonNull
    public final TextView failCancelText;

    @NonNull
    public final TextView successText;

    @NonNull
    public final TextView tryNowText;

    @NonNull
    public final TextView wrongPasswordText;

    /**
     * Receives the nineteen views in the order bind resolves them; many share a type, so the
     * compiler cannot catch two swapped arguments of the same type.
     */
    private ImportMarketBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accessPasswordLayout, @NonNull ConstraintLayout failLayout,
            @NonNull ConstraintLayout importingLayout,
            @NonNull ConstraintLayout inputAccessPasswordLayout,
            @NonNull ConstraintLayout successLayout, @NonNull EditText accessPasswordInput,
            @NonNull ImageView clearIcon, @NonNull ImageView closeIcon,
            @NonNull ImageView failIcon, @NonNull ImageView lockIcon,
            @NonNull ImageView successIcon, @NonNull ProgressBar importProgress,
            @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView failText,
            @NonNull TextView failCancelText, @NonNull TextView successText,
            @NonNull TextView tryNowText, @NonNull TextView wrongPasswordText) {
        this.rootView = rootView;
        this.accessPasswordLayout = accessPasswordLayout;
        this.failLayout = failLayout;
        this.importingLayout = importingLayout;
        this.inputAccessPasswordLayout = inputAccessPasswordLayout;
        this.successLayout = successLayout;
        this.accessPasswordInput = accessPasswordInput;
        this.clearIcon = clearIcon;
        this.closeIcon = closeIcon;
        this.failIcon = failIcon;
        this.lockIcon = lockIcon;
        this.successIcon = successIcon;
        this.importProgress = importProgress;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.failText = failText;
        this.failCancelText = failCancelText;
        this.successText = successText;
        this.tryNowText = tryNowText;
        this.wrongPasswordText = wrongPasswordText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root without a parent; the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only derives layout params from parent; the
        // addView below attaches the root when attachToParent is set.
        View root = inflater.inflate(R.layout.ai_fragment_import_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportMarketBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this block by break skips the return, so the code after it runs only when a view
        // could not be found.
        missingId: {
            // The checks run in declaration order, so when several views are absent the message
            // names only the earliest, for example clAccessPassword even if clFail is also absent.
            id = R.id.clAccessPassword;
            ConstraintLayout clAccessPassword = ViewBindings.findChildViewById(rootView, id);
            if (clAccessPassword == null) {
                break missingId;
            }

            id = R.id.clFail;
            ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
            if (clFail == null) {
                break missingId;
            }

            id = R.id.clImporting;
            ConstraintLayout clImporting = ViewBindings.findChildViewById(rootView, id);
            if (clImporting == null) {
                break missingId;
            }

            id = R.id.clInputAccessPassword;
            ConstraintLayout clInputAccessPassword = ViewBindings.findChildViewById(rootView, id);
            if (clInputAccessPassword == null) {
                break missingId;
            }

            id = R.id.clSuccess;
            ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
            if (clSuccess == null) {
                break missingId;
            }

            id = R.id.etAccessPassword;
            // The generic lookup result is cast to EditText on assignment, so a view of another
            // type with this id throws ClassCastException rather than reaching the break.
            EditText etAccessPassword = ViewBindings.findChildViewById(rootView, id);
            if (etAccessPassword == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivFail;
            ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivSuccess;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.pbImport;
            ProgressBar pbImport = ViewBindings.findChildViewById(rootView, id);
            if (pbImport == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvFail;
            TextView tvFail = ViewBindings.findChildViewById(rootView, id);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tvFailCancel;
            TextView tvFailCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvFailCancel == null) {
                break missingId;
            }

            id = R.id.tvSuccess;
            TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccess == null) {
                break missingId;
            }

            id = R.id.tvTryNow;
            TextView tvTryNow = ViewBindings.findChildViewById(rootView, id);
            if (tvTryNow == null) {
                break missingId;
            }

            id = R.id.tvWrongPassword;
            // The last check; passing it means all nineteen lookups succeeded.
            TextView tvWrongPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvWrongPassword == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast; the nineteen locals follow
            // the constructor's parameter order.
            return new ImportMarketBinding((ConstraintLayout) rootView, clAccessPassword, clFail,
                    clImporting, clInputAccessPassword, clSuccess, etAccessPassword, ivClear,
                    ivClose, ivFail, ivLock, ivSuccess, pbImport, tvCancel, tvConfirm, tvFail,
                    tvFailCancel, tvSuccess, tvTryNow, tvWrongPassword);
        }
        // Only reached after a break; getResourceName maps the stored id back to its full resource
        // name, such as one ending in tvWrongPassword when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The method never returns null: a view that cannot be found always ends in this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
