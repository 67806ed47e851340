/*
 * Binds the grid spacing menu layout to typed fields: a close icon, three text options (all,
 * horizontal, vertical), a seek bar and an editable value. inflate builds
 * R.layout.layout_cloud_grid_spacing_menu and passes the root to bind. bind resolves the six
 * children in a fixed order and either returns a fully populated binding or throws on the first id
 * it cannot find. The root must be a GridSpacingMenuLayout, which getRoot returns typed as such.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout;

/**
 * View binding of layout layout_cloud_grid_spacing_menu (a GridSpacingMenuLayout root with closeButton, spacingAll, spacingHorizontal, spacingVertical, spacingSeekBar, spacingValue).
 */
public final class GridSpacingMenuBinding implements ViewBinding {
    @NonNull
    private final GridSpacingMenuLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView spacingAll;
    @NonNull
    public final TextView spacingHorizontal;
    @NonNull
    public final TextView spacingVertical;
    @NonNull
    public final SeekBar spacingSeekBar;
    @NonNull
    public final EditText spacingValue;

    /**
     * Private, so bind is the only caller; every argument has already been found non-null.
     */
    private GridSpacingMenuBinding(@NonNull GridSpacingMenuLayout rootView, @NonNull ImageView closeButton, @NonNull TextView spacingAll, @NonNull TextView spacingHorizontal, @NonNull TextView spacingVertical, @NonNull SeekBar spacingSeekBar, @NonNull EditText spacingValue) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.spacingAll = spacingAll;
        this.spacingHorizontal = spacingHorizontal;
        this.spacingVertical = spacingVertical;
        this.spacingSeekBar = spacingSeekBar;
        this.spacingValue = spacingValue;
    }

    @Override
    @NonNull
    public GridSpacingMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridSpacingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridSpacingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. A given parent only shapes the root's layout
        // params, and attachment happens below through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_cloud_grid_spacing_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridSpacingMenuBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any missing view jump straight to the error path. id always
        // holds the id of the view being looked up at that moment.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.spacingAll;
            TextView spacingAll = ViewBindings.findChildViewById(rootView, id);
            if (spacingAll == null) {
                break missingId;
            }
            id = R.id.spacingHorizontal;
            TextView spacingHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (spacingHorizontal == null) {
                break missingId;
            }
            id = R.id.spacingVertical;
            TextView spacingVertical = ViewBindings.findChildViewById(rootView, id);
            if (spacingVertical == null) {
                break missingId;
            }
            id = R.id.spacingSeekBar;
            // The seek bar and the text field are looked up separately and hold no link to each
            // other here. Keeping their values in step is left to whoever uses the binding.
            SeekBar spacingSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (spacingSeekBar == null) {
                break missingId;
            }
            id = R.id.spacingValue;
            EditText spacingValue = ViewBindings.findChildViewById(rootView, id);
            if (spacingValue == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException when the layout's root is some other view
            // type.
            return new GridSpacingMenuBinding((GridSpacingMenuLayout) rootView, closeButton, spacingAll, spacingHorizontal, spacingVertical, spacingSeekBar, spacingValue);
        }
        // The lookup order decides which id is reported. If closeButton and spacingValue are both
        // absent, only closeButton is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
