/*
 * Wraps the image-to-video screen's layout in an object whose public fields point at its required
 * views: the title bar and menu as nested bindings, two ConstraintLayout sections and two icons.
 * Inflating creates the view tree and feeds its root to bind, which resolves every child by id in
 * a fixed order and then calls the private constructor. Nothing is cached or shared between
 * instances; each bind call builds a new object over the given tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * Holds the views from {@code res/layout/ai_fragment_image_to_video.xml}.
 */
@SuppressWarnings("Unused")
public final class ImageToVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppTitleBinding titleBar;

    @NonNull
    public final MenuBinding menu;

    /**
     * Filled from the view with id clSelectPhoto; showPhotoLayout comes from clShowPhoto, and both
     * must be ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout selectPhotoLayout;

    @NonNull
    public final ConstraintLayout showPhotoLayout;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final ImageView selectPhotoIcon;

    private ImageToVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppTitleBinding titleBar, @NonNull MenuBinding menu,
            @NonNull ConstraintLayout selectPhotoLayout, @NonNull ConstraintLayout showPhotoLayout,
            @NonNull ImageView historyIcon, @NonNull ImageView selectPhotoIcon) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.menu = menu;
        this.selectPhotoLayout = selectPhotoLayout;
        this.showPhotoLayout = showPhotoLayout;
        this.historyIcon = historyIcon;
        this.selectPhotoIcon = selectPhotoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the inflated root detached, so the caller has to add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageToVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_fragment_image_to_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageToVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run top to bottom, so if several views are absent only the first one is
        // reported, appTitle before clMenu and so on.
        missingId: {
            id = R.id.appTitle;
            View appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }
            AppTitleBinding binding_appTitle = AppTitleBinding.bind(appTitle);

            id = R.id.clMenu;
            View clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }
            MenuBinding binding_clMenu = MenuBinding.bind(clMenu);

            id = R.id.clSelectPhoto;
            // Assigning the generic lookup result to a ConstraintLayout inserts a cast, so a view
            // of another type with this id throws ClassCastException here instead of breaking out.
            ConstraintLayout clSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (clSelectPhoto == null) {
                break missingId;
            }

            id = R.id.clShowPhoto;
            ConstraintLayout clShowPhoto = ViewBindings.findChildViewById(rootView, id);
            if (clShowPhoto == null) {
                break missingId;
            }

            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.ivSelectPhoto;
            ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPhoto == null) {
                break missingId;
            }

            // The constructor takes the two ConstraintLayouts and the two ImageViews in this exact
            // order; swapped arguments of the same type would still compile.
            return new ImageToVideoBinding((ConstraintLayout) rootView, binding_appTitle,
                    binding_clMenu, clSelectPhoto, clShowPhoto, ivHistory, ivSelectPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: it either builds the full object or throws, naming the absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
