/*
 * Wraps the id-photo screen's layout in an object with one typed field per required view. Both
 * inflate overloads build the view tree and pass its root to bind, which finds each child by id,
 * wraps the title and menu views in their own binding objects, and hands them all to the private
 * constructor. The object holds only final references into that one tree.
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
 * Holds the views from {@code res/layout/ai_fragment_id_photo.xml}.
 */
@SuppressWarnings("Unused")
public final class IdPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppTitleBinding titleBar;

    @NonNull
    public final MenuBinding menu;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final ImageView ideaIcon;

    @NonNull
    public final ImageView selectPhotoIcon;

    /**
     * Arguments arrive in the order bind passes them; three are ImageViews, so swapping two of
     * them on either side still compiles but wires the wrong icons.
     */
    private IdPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppTitleBinding titleBar,
            @NonNull MenuBinding menu, @NonNull ImageView historyIcon,
            @NonNull ImageView ideaIcon, @NonNull ImageView selectPhotoIcon) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.menu = menu;
        this.historyIcon = historyIcon;
        this.ideaIcon = ideaIcon;
        this.selectPhotoIcon = selectPhotoIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the explicit addView
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_fragment_id_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this block skips the return and reaches the throw with id still set to the
        // view that was not found.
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

            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.ivIdea;
            ImageView ivIdea = ViewBindings.findChildViewById(rootView, id);
            if (ivIdea == null) {
                break missingId;
            }

            id = R.id.ivSelectPhoto;
            ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPhoto == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a ConstraintLayout
            // fails this cast with ClassCastException.
            return new IdPhotoBinding((ConstraintLayout) rootView, binding_appTitle,
                    binding_clMenu, ivHistory, ivIdea, ivSelectPhoto);
        }
        // getResourceName gives the full resource name, including the entry, for example ivIdea,
        // so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
