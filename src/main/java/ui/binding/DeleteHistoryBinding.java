/*
 * Binds the dialog_delete_history layout, exposing its delete and save-to-album text views over a
 * ConstraintLayout root. Both inflate overloads end in bind, which throws if either child view is
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class DeleteHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView llDelete;

    @NonNull
    public final TextView llSaveToAlbum;

    private DeleteHistoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView llDelete,
            @NonNull TextView llSaveToAlbum) {
        this.rootView = rootView;
        this.llDelete = llDelete;
        this.llSaveToAlbum = llSaveToAlbum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root itself;
        // attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.dialog_delete_history, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break jumps to the error path with the id of the
        // view not found.
        missingId:
        {
            id = R.id.llDelete;
            TextView llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.llSaveToAlbum;
            TextView llSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (llSaveToAlbum == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DeleteHistoryBinding((ConstraintLayout) rootView, llDelete, llSaveToAlbum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
