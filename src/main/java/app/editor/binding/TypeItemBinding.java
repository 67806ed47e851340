/*
 * Wraps a type-icon item: a FrameLayout root, exposed both privately and as layoutType, with one
 * ImageView child. bind finds ivType by id and then uses the root itself for layoutType, or throws
 * naming the id if the icon is absent.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class TypeItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 类型图标
     */
    @NonNull
    public final ImageView ivType;

    /**
     * Same object as rootView, given as a public typed field.
     */
    @NonNull
    public final FrameLayout layoutType;

    private TypeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivType,
            @NonNull FrameLayout layoutType) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.layoutType = layoutType;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypeItemBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after ivType was
            // found.
            FrameLayout layoutType = (FrameLayout) rootView;

            return new TypeItemBinding((FrameLayout) rootView, ivType, layoutType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
