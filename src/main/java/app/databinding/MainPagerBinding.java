/*
 * Binds the fragment_main_pager layout: a ConstraintLayout root holding the navigator, an
 * ImageView and a ViewPager2. The inflate overloads create the layout from its resource and pass
 * the root to bind. bind finds the three views by ID in order and throws, naming the first one
 * that is absent. Callers therefore get either a binding whose fields are all non-null or an
 * exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.flow.ui.main.MainBottomNavigatorLayout;

public final class MainPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MainBottomNavigatorLayout navigator;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ViewPager2 pager;

    private MainPagerBinding(@NonNull ConstraintLayout root,
            @NonNull MainBottomNavigatorLayout navigator, @NonNull ImageView image,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.navigator = navigator;
        this.image = image;
        this.pager = pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.navigator;
            MainBottomNavigatorLayout navigator = ViewBindings.findChildViewById(rootView, id);
            if (navigator == null) {
                break missingId;
            }

            // The field is named image, but its ID is pager_image.
            id = R.id.pager_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new MainPagerBinding((ConstraintLayout) rootView, navigator, image, pager);
        }
        // For example, if navigator and pager_image are found but pager is not, id still holds
        // R.id.pager and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; bind runs after the add, so a failed bind leaves the root already
        // attached.
        View root = inflater.inflate(R.layout.fragment_main_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
