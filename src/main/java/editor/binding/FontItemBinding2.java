/*
 * Binds a ConstraintLayout row that has eight children: a check box, a divider, a LinearLayout,
 * four ImageViews and a TextView. bind looks them up in the same order as the constructor
 * parameters, breaks out on the first null and throws with that ID's resource name. When all eight
 * are present it hands them to the private constructor in that order. The result is a binding
 * whose public fields are all non-null. Callers must pass a root inflated from the matching
 * layout, because only the children under the root are searched.
 */
package editor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontItemBinding2 implements ViewBinding {

    /**
     * Private, with getRoot as the only way to reach it; the public fields point at views inside
     * this root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CheckBox selectCheckBox;
    /**
     * Typed as plain View, so any view class with this ID is accepted without a narrower cast.
     */
    @NonNull
    public final View divider;
    /**
     * Declared as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass.
     * Any other class fails the cast in bind.
     */
    @NonNull
    public final LinearLayout fontStateLayout;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView hiddenIcon;
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final TextView fontsText;

    /**
     * The parameter order must match the argument order in bind. Several parameters share the type
     * ImageView, so swapping two of them would still compile but bind icons to the wrong fields.
     */
    private FontItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox selectCheckBox,
            @NonNull View divider,
            @NonNull LinearLayout fontStateLayout,
            @NonNull ImageView expandIcon,
            @NonNull ImageView favoriteIcon,
            @NonNull ImageView hiddenIcon,
            @NonNull ImageView sortIcon,
            @NonNull TextView fontsText) {
        this.rootView = rootView;
        this.selectCheckBox = selectCheckBox;
        this.divider = divider;
        this.fontStateLayout = fontStateLayout;
        this.expandIcon = expandIcon;
        this.favoriteIcon = favoriteIcon;
        this.hiddenIcon = hiddenIcon;
        this.sortIcon = sortIcon;
        this.fontsText = fontsText;
    }

    @NonNull
    public static FontItemBinding2 bind(@NonNull View rootView) {
        int id;
        // With eight lookups, the order of the checks below fixes which ID is reported when
        // several are missing. For example, if both ivHidden and tvFonts are absent, only ivHidden
        // is named, since the block breaks there first.
        missingId:
        {
            id = R.id.cbSelect;
            CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckBox == null) {
                break missingId;
            }

            id = R.id.divider;
            // Assigned to View, so this lookup never fails on the class of the view; it fails only
            // when no view has this ID.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flFontState;
            LinearLayout fontStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (fontStateLayout == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.ivFavorite;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.ivHidden;
            ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
            if (hiddenIcon == null) {
                break missingId;
            }

            id = R.id.ivSort;
            ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }

            id = R.id.tvFonts;
            TextView fontsText = ViewBindings.findChildViewById(rootView, id);
            if (fontsText == null) {
                break missingId;
            }

            // The root is cast after all lookups succeed. A root of the wrong class therefore
            // raises ClassCastException, not the missing-view message.
            return new FontItemBinding2((ConstraintLayout) rootView, selectCheckBox, divider,
                fontStateLayout, expandIcon, favoriteIcon, hiddenIcon, sortIcon, fontsText);
        }
        // id still holds the last ID assigned before the break, which is exactly the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
