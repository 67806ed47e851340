/*
 * Binds the font-import dialog layout, whose FrameLayout root holds three ConstraintLayouts, two
 * ImageViews, a divider and four TextViews. There are two ways in: inflate builds the layout from
 * R.layout.editor_dialog_import_font, optionally adds it to a parent, and then calls bind. bind
 * alone works on a view that was already inflated. Both paths end in the same ten lookups, which
 * throw on the first missing ID. getRoot returns the FrameLayout.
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

import com.fendevan.editorwidget.R;

public final class ImportFontDialogBinding implements ViewBinding {

    /**
     * Private; reached through getRoot, typed as FrameLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout appLayout;
    @NonNull
    public final ConstraintLayout fileLayout;
    @NonNull
    public final ConstraintLayout importLayout;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final View titleDivider;
    @NonNull
    public final TextView appText;
    @NonNull
    public final TextView fileText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order must match the argument order in bind. Several consecutive parameters
     * share the same type, so a swap would compile and still bind the wrong views.
     */
    private ImportFontDialogBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout appLayout,
            @NonNull ConstraintLayout fileLayout,
            @NonNull ConstraintLayout importLayout,
            @NonNull ImageView appIcon,
            @NonNull ImageView fileIcon,
            @NonNull View titleDivider,
            @NonNull TextView appText,
            @NonNull TextView fileText,
            @NonNull TextView tipText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appLayout = appLayout;
        this.fileLayout = fileLayout;
        this.importLayout = importLayout;
        this.appIcon = appIcon;
        this.fileIcon = fileIcon;
        this.titleDivider = titleDivider;
        this.appText = appText;
        this.fileText = fileText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    /**
     * parent may be null only when attachToParent is false. Adding the view needs a parent to add
     * it to.
     */
    @NonNull
    public static ImportFontDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so inflate returns the new root
        // rather than the parent. The parent, when given, still supplies the layout params. bind
        // then receives the dialog's own FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.editor_dialog_import_font, parent, false);
        // The view is attached here, by hand, only when asked. This keeps the value from the
        // inflate step pointing at the dialog root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child throws from bind at this point. When attachToParent is true, the view
        // has already been added to the parent before the exception.
        return bind(root);
    }

    @NonNull
    public static ImportFontDialogBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups below run in the order of the constructor parameters. The first null
        // stops the block, so the error names only the earliest missing view. For example, a
        // layout lacking both tvTip and tvTitle reports tvTip.
        missingId:
        {
            id = R.id.clApp;
            ConstraintLayout appLayout = ViewBindings.findChildViewById(rootView, id);
            if (appLayout == null) {
                break missingId;
            }

            id = R.id.clFile;
            ConstraintLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileLayout == null) {
                break missingId;
            }

            id = R.id.clImport;
            ConstraintLayout importLayout = ViewBindings.findChildViewById(rootView, id);
            if (importLayout == null) {
                break missingId;
            }

            id = R.id.ivApp;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.ivFile;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.titleDivider;
            // Typed as plain View, so any view class under this ID is accepted.
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.tvApp;
            TextView appText = ViewBindings.findChildViewById(rootView, id);
            if (appText == null) {
                break missingId;
            }

            id = R.id.tvFile;
            TextView fileText = ViewBindings.findChildViewById(rootView, id);
            if (fileText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all ten children were found. A root of
            // another class therefore fails here with ClassCastException.
            return new ImportFontDialogBinding((FrameLayout) rootView, appLayout, fileLayout,
                importLayout, appIcon, fileIcon, titleDivider, appText, fileText, tipText,
                titleText);
        }
        // id still holds the ID whose lookup returned null when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
