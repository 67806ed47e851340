/*
 * Binds a small layout with a ConstraintLayout root, a title and a second TextView under a
 * bt-prefixed ID. bind finds R.id.btTellUs, then R.id.tvTitle, and throws a NullPointerException
 * naming whichever is missing first; otherwise it wraps both with the root.
 */
package editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class TellUsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView, even though its ID, R.id.btTellUs, carries a button-style prefix.
     */
    @NonNull
    public final TextView tellUsButton;

    @NonNull
    public final TextView title;

    private TellUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tellUsButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.tellUsButton = tellUsButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TellUsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btTellUs;
            TextView tellUsButton = ViewBindings.findChildViewById(rootView, id);
            if (tellUsButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only once both children are found.
            return new TellUsBinding((ConstraintLayout) rootView, tellUsButton, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
