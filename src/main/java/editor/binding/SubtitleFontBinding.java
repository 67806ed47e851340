/*
 * Binds the subtitle font screen: two ConstraintLayout sections, a header frame, a back icon, two
 * Epoxy lists, a family label and a nested SearchHeaderBinding. inflate builds the layout from
 * R.layout.editor_view_subtitle_font without attaching it, adds it to the parent if asked, and
 * then runs bind on the new root. bind looks up each id in order and throws, naming the first
 * missing one. For searchHeader it finds the view by id and hands it to SearchHeaderBinding.bind,
 * whose own checks can throw before the later lookups here run.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.R;

public final class SubtitleFontBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout allFamilyLayout;

    @NonNull
    public final ConstraintLayout familyDetailLayout;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final EpoxyRecyclerView familyDetailRecycler;

    /**
     * A nested binding rather than a view; its root is the view found under the searchHeader id.
     */
    @NonNull
    public final SearchHeaderBinding searchHeader;

    @NonNull
    public final TextView familyText;

    private SubtitleFontBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout allFamilyLayout,
                                @NonNull ConstraintLayout familyDetailLayout,
                                @NonNull FrameLayout headerFrame, @NonNull ImageView backIcon,
                                @NonNull EpoxyRecyclerView recyclerView,
                                @NonNull EpoxyRecyclerView familyDetailRecycler,
                                @NonNull SearchHeaderBinding searchHeader,
                                @NonNull TextView familyText) {
        this.rootView = rootView;
        this.allFamilyLayout = allFamilyLayout;
        this.familyDetailLayout = familyDetailLayout;
        this.headerFrame = headerFrame;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.familyDetailRecycler = familyDetailRecycler;
        this.searchHeader = searchHeader;
        this.familyText = familyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls addView
     * on it.
     */
    @NonNull
    public static SubtitleFontBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while the parent can still
        // supply layout params for root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.editor_view_subtitle_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when attachToParent is true a missing child throws while
        // the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static SubtitleFontBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clAllFamily;
            ConstraintLayout allFamilyLayout = ViewBindings.findChildViewById(rootView, id);
            if (allFamilyLayout == null) {
                break missingId;
            }

            id = R.id.clFamilyDetail;
            ConstraintLayout familyDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyDetailLayout == null) {
                break missingId;
            }

            id = R.id.flHeader;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            // The lookup is scoped to rootView, so it finds only this layout's list with this id.
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvFamilyDetail;
            EpoxyRecyclerView familyDetailRecycler = ViewBindings.findChildViewById(rootView, id);
            if (familyDetailRecycler == null) {
                break missingId;
            }

            id = R.id.searchHeader;
            // Looked up as a plain View; SearchHeaderBinding.bind below checks its children and
            // casts it.
            View searchHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchHeader == null) {
                break missingId;
            }
            // If the header lacks any of its own children, this call throws with that child's id,
            // so tvFamily is never checked.
            SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

            id = R.id.tvFamily;
            TextView familyText = ViewBindings.findChildViewById(rootView, id);
            if (familyText == null) {
                break missingId;
            }

            return new SubtitleFontBinding((ConstraintLayout) rootView, allFamilyLayout,
                    familyDetailLayout, headerFrame, backIcon, recyclerView, familyDetailRecycler,
                    binding_searchHeader, familyText);
        }
        // For example, if the first five views are found but rvFamilyDetail is not, id is
        // R.id.rvFamilyDetail here and the search header is never bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
