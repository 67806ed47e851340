/*
 * Binds a font search view: a ConstraintLayout root with a header FrameLayout, an
 * EpoxyRecyclerView and a nested search header whose own children are bound through
 * SearchHeaderBinding. inflate creates it from R.layout.editor_view_subtitle_font_search and calls
 * bind. bind finds the three children in order, passes the header's contents to the nested
 * binding, and throws a NullPointerException naming the first missing ID.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class SubtitleFontSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    /**
     * Holds a nested binding rather than a view, built from the view found under
     * R.id.searchHeader.
     */
    @NonNull
    public final SearchHeaderBinding searchHeader;

    private SubtitleFontSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flHeader, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull SearchHeaderBinding searchHeader) {
        this.rootView = rootView;
        this.flHeader = flHeader;
        this.recyclerView = recyclerView;
        this.searchHeader = searchHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleFontSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below after inflating with false, so a null parent is usable
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.editor_view_subtitle_font_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleFontSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flHeader;
            FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchHeader;
            // Looked up as a plain View because only its presence is checked here; its typed
            // children come from the nested bind call.
            View searchHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchHeader == null) {
                break missingId;
            }
            // The header view is an included layout, so its children are bound by
            // SearchHeaderBinding. Anything that call throws passes straight through this
            // method.
            SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

            // The root cast follows the nested bind, so failures surface in order: missing IDs
            // here, then anything from the header binding, then a wrong root type.
            return new SubtitleFontSearchBinding((ConstraintLayout) rootView, flHeader, recyclerView,
                    binding_searchHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
