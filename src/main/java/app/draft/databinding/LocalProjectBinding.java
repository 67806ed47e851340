/*
 * Holds typed references to the root LinearLayout of draft_local_project and its two required
 * children. inflate builds the view tree and hands the root to bind. bind looks up each child by
 * id and throws on the first one not found, so a returned binding always has both views.
 */
package app.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fendevan.brasanor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds draft_local_project: the page titles (magicIndicator) above the pages (viewPager).
 */
public final class LocalProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    private LocalProjectBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes get no container-generated
        // layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the parent while passing false lets the inflater build layout params from the
        // parent but still return the layout's own root. Attaching here would return the parent
        // instead, which bind could not cast to LinearLayout.
        View root = inflater.inflate(R.layout.draft_local_project, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalProjectBinding bind(@NonNull View rootView) {
        // id always holds the id looked up most recently, so the error below names the first view
        // that was not found.
        int id = R.id.magicIndicator;
        // findChildViewById searches the views below rootView, not rootView itself.
        MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
        if (magicIndicator != null) {
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // A ClassCastException results if bind is given a root that is not a LinearLayout.
                return new LocalProjectBinding((LinearLayout) rootView, magicIndicator, viewPager);
            }
        }
        // getResourceName returns the full package:type/entry name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
