/*
 * Wraps a search header that has already been inflated and whose root is a SearchHeaderLayout.
 * There is no inflate method, so the caller supplies the view to bind. bind looks up seven
 * children in field order, takes the root itself at the searchHeader position, and either builds
 * the binding or throws with the name of the first id it could not find. getRoot and searchHeader
 * then refer to the same SearchHeaderLayout object.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    private final SearchHeaderLayout rootView;

    /**
     * Declared as a plain View, so a view of any class with this id is accepted.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView icSearchClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSearchFilter;

    /**
     * The same object as rootView. bind assigns the cast root here rather than searching for it.
     */
    @NonNull
    public final SearchHeaderLayout searchHeader;

    @NonNull
    public final TextView tvFilterCount;

    @NonNull
    public final TextView tvSearchCancel;

    private SearchHeaderBinding(@NonNull SearchHeaderLayout rootView, @NonNull View bgView,
            @NonNull EditText etSearch, @NonNull ImageView icSearchClear,
            @NonNull ImageView ivSearch, @NonNull ImageView ivSearchFilter,
            @NonNull SearchHeaderLayout searchHeader, @NonNull TextView tvFilterCount,
            @NonNull TextView tvSearchCancel) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.etSearch = etSearch;
        this.icSearchClear = icSearchClear;
        this.ivSearch = ivSearch;
        this.ivSearchFilter = ivSearchFilter;
        this.searchHeader = searchHeader;
        this.tvFilterCount = tvFilterCount;
        this.tvSearchCancel = tvSearchCancel;
    }

    @Override
    @NonNull
    public SearchHeaderLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.icSearchClear;
            ImageView icSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (icSearchClear == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivSearchFilter;
            ImageView ivSearchFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchFilter == null) {
                break missingId;
            }

            // The header is the root itself, and findChildViewById searches only below the root,
            // so a lookup could not return it; the root is cast instead. This cast runs before the
            // last two lookups, so a root of the wrong class throws ClassCastException even if
            // tvFilterCount or tvSearchCancel are also absent.
            SearchHeaderLayout searchHeader = (SearchHeaderLayout) rootView;

            id = R.id.tvFilterCount;
            TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterCount == null) {
                break missingId;
            }

            id = R.id.tvSearchCancel;
            TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCancel == null) {
                break missingId;
            }

            // The root is passed twice in this call, once as rootView and once as searchHeader.
            return new SearchHeaderBinding((SearchHeaderLayout) rootView, bgView, etSearch, icSearchClear, ivSearch, ivSearchFilter, searchHeader, tvFilterCount, tvSearchCancel);
        }
        // id is never set for searchHeader, so the message can only name one of the seven ids that
        // were looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
