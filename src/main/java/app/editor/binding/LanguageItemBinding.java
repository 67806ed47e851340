/*
 * Wraps a language-choice item: a ConstraintLayout root with a selection icon and a language
 * label. bind locates both children by id, ivSelected first, and either builds the binding or
 * throws NullPointerException naming the missing id.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class LanguageItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 是否选中图标
     */
    @NonNull
    public final ImageView ivSelected;

    /**
     * 语言描述
     */
    @NonNull
    public final TextView tvLanguage;

    private LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected,
            @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvLanguage = tvLanguage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {

        int id;
        // Each break leaves the block with id still set to the failed lookup, so no separate flag
        // is needed to know which view was missing.
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            return new LanguageItemBinding((ConstraintLayout) rootView, ivSelected, tvLanguage);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, it
        // ends in id/tvLanguage when only the label was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
