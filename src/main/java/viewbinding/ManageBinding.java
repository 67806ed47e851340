/*
 * Holds the manage screen's back icon, title bar, tab strip and pager, all found under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind checks the
 * four children in field order and either builds the binding or throws with the resource name of
 * the first id it could not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.flowmaterial.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.lanrezo_activity_manage with a title bar, a TabLayout and a ViewPager2.
 * This class does not connect the tabs to the pager.
 */
public final class ManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlTitleBar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so the root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, which would make it return the parent; the
        // manual addView keeps the inflated root as bind's argument. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.lanrezo_activity_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rlTitleBar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // If the view with this id is not a TabLayout, the implicit cast of the generic result
            // throws ClassCastException here, not the NullPointerException below.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ManageBinding((ConstraintLayout) rootView, ivBack, rlTitleBar, tabLayout, viewPager);
        }
        // Example: if only viewPager is absent, the walk reaches the last lookup before it breaks,
        // so the message names viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
