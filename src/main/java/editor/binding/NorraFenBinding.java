/*
 * Keeps the four child views of a NorraFenLayout in final fields for direct access. bind tries the
 * ids in a fixed order: close icon, list, title, then divider. The first failed lookup ends the
 * labeled block and its resource name goes into the exception message, so no partly filled binding
 * is ever created. The root is cast to NorraFenLayout only once all children are present, and
 * getRoot returns it unchanged.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.component.NorraFenLayout;

/**
 * Typed references to the close icon, list, title and divider under a NorraFenLayout root.
 * bind finds all four or throws.
 */
public final class NorraFenBinding implements ViewBinding {
    @NonNull
    private final NorraFenLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divisionView;

    /**
     * Reached only from bind, with every lookup already checked to be non-null.
     */
    private NorraFenBinding(@NonNull NorraFenLayout rootView,
                                   @NonNull ImageView closeIcon, @NonNull EpoxyRecyclerView recyclerView,
                                   @NonNull TextView titleText, @NonNull View divisionView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.divisionView = divisionView;
    }

    @Override
    @NonNull
    public NorraFenLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NorraFenBinding bind(@NonNull View rootView) {
        // Keeps the current lookup's id so the throw after the block can name it.
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The lookup is scoped to rootView, so it returns only a view with this id inside this
            // layout.
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View divisionView = ViewBindings.findChildViewById(rootView, id);
            if (divisionView == null) {
                break missingId;
            }

            // A root that is not a NorraFenLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new NorraFenBinding((NorraFenLayout) rootView, closeIcon, recyclerView,
                    titleText, divisionView);
        }
        // For example, if ivClose and recyclerView exist but tvTitle does not, id is R.id.tvTitle
        // and viewDivision is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
