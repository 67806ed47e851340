/*
 * Binds the search field, clear icon, search icon, background layer and cancel text under an
 * EditSearchHeaderLayout root. bind checks five ids in turn and throws on the first missing one,
 * giving its resource name. The header field is not looked up: it is the root itself cast to
 * EditSearchHeaderLayout, so searchHeader and getRoot() are one object. SubtitleFontBinding nests
 * this binding by finding its searchHeader view and passing it to bind.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.search.EditSearchHeaderLayout;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    private final EditSearchHeaderLayout rootView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView searchClearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final Layer searchBackground;

    /**
     * Not a child view: bind sets it to the same object as rootView.
     */
    @NonNull
    public final EditSearchHeaderLayout searchHeader;

    @NonNull
    public final TextView cancelText;

    /**
     * Both rootView and searchHeader receive the cast root from bind.
     */
    private SearchHeaderBinding(@NonNull EditSearchHeaderLayout rootView, @NonNull EditText searchEdit,
                                @NonNull ImageView searchClearIcon, @NonNull ImageView searchIcon,
                                @NonNull Layer searchBackground, @NonNull EditSearchHeaderLayout searchHeader,
                                @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.searchClearIcon = searchClearIcon;
        this.searchIcon = searchIcon;
        this.searchBackground = searchBackground;
        this.searchHeader = searchHeader;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public EditSearchHeaderLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etSearch;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.icSearchClear;
            ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchClearIcon == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.searchBg;
            Layer searchBackground = ViewBindings.findChildViewById(rootView, id);
            if (searchBackground == null) {
                break missingId;
            }

            // This cast runs before the cancel-text lookup, so a root of another type throws
            // ClassCastException even when tvSearchCancel is absent.
            EditSearchHeaderLayout searchHeader = (EditSearchHeaderLayout) rootView;

            id = R.id.tvSearchCancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            return new SearchHeaderBinding((EditSearchHeaderLayout) rootView, searchEdit,
                    searchClearIcon, searchIcon, searchBackground, searchHeader, cancelText);
        }
        // If etSearch, icSearchClear and ivSearch are found but searchBg is not, id is
        // R.id.searchBg, and neither the cast nor the tvSearchCancel lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
