/*
 * Binds the import-method dialog layout, whose root is a ConstraintLayout. inflate creates the
 * views and passes the root to bind. bind finds six required children in field order: division as
 * a plain View, three LinearLayouts and two TextViews. It either returns a binding that holds them
 * or throws a NullPointerException naming the first id not found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ImportMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so a view of any class carrying this id passes the lookup.
     */
    @NonNull
    public final View division;

    @NonNull
    public final LinearLayout llFileApp;

    @NonNull
    public final LinearLayout llOtherApp;

    @NonNull
    public final LinearLayout llPhoto;

    @NonNull
    public final TextView tvImportTips;

    @NonNull
    public final TextView tvTitle;

    private ImportMethodBinding(@NonNull ConstraintLayout rootView, @NonNull View division,
            @NonNull LinearLayout llFileApp, @NonNull LinearLayout llOtherApp,
            @NonNull LinearLayout llPhoto, @NonNull TextView tvImportTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.division = division;
        this.llFileApp = llFileApp;
        this.llOtherApp = llOtherApp;
        this.llPhoto = llPhoto;
        this.tvImportTips = tvImportTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built with a null parent, so it has no parent layout params and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is done below by hand so that bind
        // always gets the inflated root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.material_dialog_import_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportMethodBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the first id that was not found.
        int id;
        missingId: {
            id = R.id.division;
            View division = ViewBindings.findChildViewById(rootView, id);
            if (division == null) {
                break missingId;
            }

            id = R.id.llFileApp;
            LinearLayout llFileApp = ViewBindings.findChildViewById(rootView, id);
            if (llFileApp == null) {
                break missingId;
            }

            id = R.id.llOtherApp;
            LinearLayout llOtherApp = ViewBindings.findChildViewById(rootView, id);
            if (llOtherApp == null) {
                break missingId;
            }

            id = R.id.llPhoto;
            LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
            if (llPhoto == null) {
                break missingId;
            }

            id = R.id.tvImportTips;
            TextView tvImportTips = ViewBindings.findChildViewById(rootView, id);
            if (tvImportTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only once all six children exist, so a root of another class
            // raises ClassCastException instead of the missing-view error.
            return new ImportMethodBinding((ConstraintLayout) rootView, division, llFileApp, llOtherApp, llPhoto, tvImportTips, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
