/*
 * Holds typed references to the dialog_video_duration layout: a confirm button, a duration text
 * field and a DurationRuleView under a ConstraintLayout root. inflate() inflates the layout and
 * hands its root to bind(). bind() looks up the three children by id and throws, naming the first
 * one that is missing.
 */
package app.brasanor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.editorwidget.DurationRuleView;

/**
 * View binding of layout dialog_video_duration (a ConstraintLayout root with btnConfirm, etDuration, durationRuleView).
 */
public final class DialogVideoDurationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etDuration;
    @NonNull
    public final DurationRuleView durationRuleView;

    private DialogVideoDurationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull EditText etDuration, @NonNull DurationRuleView durationRuleView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etDuration = etDuration;
        this.durationRuleView = durationRuleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent, so the layout attributes the XML sets on the root are
        // not applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root rather than the parent;
        // attaching is done below only when asked.
        View root = inflater.inflate(R.layout.dialog_video_duration, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoDurationBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so a break leaves id on the first missing view.
        // durationRuleView is found by id like the standard views; its class only decides the cast
        // on assignment.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.etDuration;
            EditText etDuration = ViewBindings.findChildViewById(rootView, id);
            if (etDuration == null) {
                break missingId;
            }
            id = R.id.durationRuleView;
            DurationRuleView durationRuleView = ViewBindings.findChildViewById(rootView, id);
            if (durationRuleView == null) {
                break missingId;
            }
            return new DialogVideoDurationBinding((ConstraintLayout) rootView, btnConfirm, etDuration, durationRuleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
