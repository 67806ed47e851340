/*
 * Binds the single required thumbnail view of its layout. inflate creates the layout, and bind
 * finds ivThumbnail under the root, throwing a NullPointerException with the id's resource name
 * when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flow.R;

/**
 * View binding of layout album_create_template (a FrameLayout root with ivThumbnail).
 */
public final class AlbumCreateTemplateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivThumbnail;

    private AlbumCreateTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumCreateTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent but
        // returns the layout root itself. addView then attaches it, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.album_create_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumCreateTemplateBinding bind(@NonNull View rootView) {
        int id = R.id.ivThumbnail;
        ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
        // thrown.
        return new AlbumCreateTemplateBinding((FrameLayout) rootView, ivThumbnail);
    }
}
