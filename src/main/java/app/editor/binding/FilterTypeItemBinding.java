/*
 * Wraps a filter-type item whose root ConstraintLayout is exposed twice, as the private root and
 * as layoutType, next to its content frame, selection mark, icon and name label. bind checks the
 * four child ids in order and stops at the first one that is absent. It builds the binding only
 * when all four are present, and getRoot then returns that same root.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

/**
 * 类型条目布局
 */
public final class FilterTypeItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 内容布局
     */
    @NonNull
    public final FrameLayout flType;

    /**
     * Same object as rootView, published through a typed public field.
     */
    @NonNull
    public final ConstraintLayout layoutType;

    /**
     * 选中标记
     */
    @NonNull
    public final View ivSelected;

    /**
     * 类型图标
     */
    @NonNull
    public final ImageView ivType;

    /**
     * 类型名称
     */
    @NonNull
    public final TextView tvName;

    private FilterTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flType,
            @NonNull View ivSelected, @NonNull ImageView ivType, @NonNull ConstraintLayout layoutType,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flType = flType;
        this.ivSelected = ivSelected;
        this.ivType = ivType;
        this.layoutType = layoutType;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterTypeItemBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.flType;
            FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
            if (flType == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            // Looked up as a plain View, so the layout may use any view class under this id.
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            // Takes the root itself instead of searching for it, because the child lookups scan
            // below the root. A root that is not a ConstraintLayout throws ClassCastException
            // here, after the first three ids have already been checked.
            ConstraintLayout layoutType = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new FilterTypeItemBinding((ConstraintLayout) rootView, flType, ivSelected, ivType, layoutType,
                    tvName);
        }
        // Reached only through a break, with id left at the failed lookup; for example it names
        // tvName when the first three views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
