/*
 * Binds a subtitle edit list whose ConstraintLayout root holds a single EpoxyRecyclerView found
 * under R.id.rvList. inflate builds the view from R.layout.editor_subtitle_edit_list and passes it
 * to bind; callers that already have the view call bind directly.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class SubtitleEditListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView list;

    private SubtitleEditListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleEditListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout's own root. Setting
        // attachToParent to true needs a non-null parent for the addView call below.
        View root = inflater.inflate(R.layout.editor_subtitle_edit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleEditListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvList;
            EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Uses the same R.id.rvList as SelectLanguageBinding; the root is cast only after the
            // list is found.
            return new SubtitleEditListBinding((ConstraintLayout) rootView, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
