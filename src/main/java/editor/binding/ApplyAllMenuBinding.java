/*
 * Holds typed references to the two buttons and three text views inside an ApplyAllMenuLayout
 * root, so callers do not repeat the lookups. The static bind method is the only way to get an
 * instance. It looks up each view by id under the given root in a fixed order. It then either
 * builds the binding with all five views or throws, naming the first id it could not find. getRoot
 * returns the root that was passed to bind.
 */
package editor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.ApplyAllMenuLayout;
import com.fendevan.editorwidget.R;

public final class ApplyAllMenuBinding implements ViewBinding {
    @NonNull
    private final ApplyAllMenuLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that an instance only ever comes from bind, which has already checked that every
     * view is present.
     */
    private ApplyAllMenuBinding(@NonNull ApplyAllMenuLayout rootView, @NonNull Button applyButton,
                                @NonNull Button cancelButton, @NonNull TextView contentText,
                                @NonNull TextView tipText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ApplyAllMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyAllMenuBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed; the throw below relies on that.
        int id;
        missingId: {
            id = R.id.btApply;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.btCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root that is not an
            // ApplyAllMenuLayout throws ClassCastException here instead of the missing-view
            // exception.
            return new ApplyAllMenuBinding((ApplyAllMenuLayout) rootView, applyButton, cancelButton,
                    contentText, tipText, titleText);
        }
        // Reached only through a break. For example, if btApply is found but btCancel is not, id
        // is still R.id.btCancel, so only that first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
