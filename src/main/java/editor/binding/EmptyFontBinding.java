/*
 * Wraps an empty-state ConstraintLayout that has one icon and two text views. bind resolves them
 * by ID in the order icon, import text, title. It throws on the first one that is missing, so the
 * caller learns of at most one absent view per call. getRoot returns the layout that was passed
 * in.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class EmptyFontBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView importFontText;
    @NonNull
    public final TextView titleText;

    private EmptyFontBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView emptyIcon,
            @NonNull TextView importFontText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.importFontText = importFontText;
        this.titleText = titleText;
    }

    /**
     * Either returns a binding whose fields are all non-null or throws; it never returns a partly
     * filled binding.
     */
    @NonNull
    public static EmptyFontBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in sequence inside the labeled block. Each check breaks out with id left
        // on the failing ID, so no later lookup runs after a failure.
        missingId:
        {
            id = R.id.ivEmpty;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.tvImportFont;
            TextView importFontText = ViewBindings.findChildViewById(rootView, id);
            if (importFontText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, after all three children were found. A root
            // of another type therefore passes every lookup and then fails here with
            // ClassCastException.
            return new EmptyFontBinding((ConstraintLayout) rootView, emptyIcon, importFontText,
                titleText);
        }
        // The label and this local variable share the name missingId without conflict, because
        // Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
