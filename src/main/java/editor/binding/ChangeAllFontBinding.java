/*
 * Holds typed references to the four child views of a ChangeAllFontLayout, so callers reach them
 * without repeated lookups. The static bind method looks up each child by resource ID in a fixed
 * order. It stops at the first one that is not found and throws an exception naming that ID.
 * Otherwise it builds the instance through the private constructor. getRoot returns the same
 * layout object that was passed to bind.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.font.ChangeAllFontLayout;

public final class ChangeAllFontBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns the concrete
     * ChangeAllFontLayout type rather than a plain View.
     */
    @NonNull
    private final ChangeAllFontLayout rootView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView changeAllText;
    @NonNull
    public final TextView changedFontText;
    @NonNull
    public final TextView startFontText;

    /**
     * Private, so bind is the only way to get an instance, and each view it receives has already
     * been checked as non-null.
     */
    private ChangeAllFontBinding(
            @NonNull ChangeAllFontLayout rootView,
            @NonNull ImageView arrowIcon,
            @NonNull TextView changeAllText,
            @NonNull TextView changedFontText,
            @NonNull TextView startFontText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.changeAllText = changeAllText;
        this.changedFontText = changedFontText;
        this.startFontText = startFontText;
    }

    @NonNull
    public static ChangeAllFontBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the shared error path,
        // with id still holding the ID that was not found. For example, if tvChangeAll is absent,
        // id equals R.id.tvChangeAll when the break lands.
        missingId:
        {
            id = R.id.ivArrow;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.tvChangeAll;
            TextView changeAllText = ViewBindings.findChildViewById(rootView, id);
            if (changeAllText == null) {
                break missingId;
            }

            id = R.id.tvChangedFont;
            TextView changedFontText = ViewBindings.findChildViewById(rootView, id);
            if (changedFontText == null) {
                break missingId;
            }

            id = R.id.tvStartFont;
            TextView startFontText = ViewBindings.findChildViewById(rootView, id);
            if (startFontText == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root of another type
            // fails with ClassCastException rather than with the missing-view error.
            return new ChangeAllFontBinding((ChangeAllFontLayout) rootView, arrowIcon,
                changeAllText, changedFontText, startFontText);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ChangeAllFontLayout getRoot() {
        return rootView;
    }

}
