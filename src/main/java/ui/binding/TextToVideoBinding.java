/*
 * Builds the text-to-video screen and holds typed references to its parts. Two of those parts, the
 * title bar and the menu, are held as their own binding objects rather than raw views. inflate
 * creates the layout and calls bind. bind looks up eight children in a fixed order, wraps the
 * title and menu roots in their bindings as soon as each is found, and returns the full object. If
 * any child is missing, it throws a NullPointerException that names the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class TextToVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the result of AppTitleBinding.bind called on the view with id appTitle, not the raw
     * view.
     */
    @NonNull
    public final AppTitleBinding appTitle;

    /**
     * Built from the view with id clMenu, so the field name menu and the resource id differ.
     */
    @NonNull
    public final MenuBinding menu;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivIdea;

    @NonNull
    public final ConstraintLayout tvCreatePrompt;

    @NonNull
    public final TextView tvViewInspirations;

    /**
     * Filled from the id viewPager2, not from an id named viewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private TextToVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppTitleBinding appTitle,
            @NonNull MenuBinding menu, @NonNull View divider, @NonNull ImageView ivHistory,
            @NonNull ImageView ivIdea, @NonNull ConstraintLayout tvCreatePrompt,
            @NonNull TextView tvViewInspirations, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appTitle = appTitle;
        this.menu = menu;
        this.divider = divider;
        this.ivHistory = ivHistory;
        this.ivIdea = ivIdea;
        this.tvCreatePrompt = tvCreatePrompt;
        this.tvViewInspirations = tvViewInspirations;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextToVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. When
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(com.fendevan.ai.R.layout.ai_fragment_text_to_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextToVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step sets id first, so a break leaves id holding the id of the child that was
            // not found.
            id = com.fendevan.ai.R.id.appTitle;
            View appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }
            // The nested binding is built right away, before the later lookups. Any work it does
            // runs even if a later child turns out to be missing.
            AppTitleBinding binding_appTitle = AppTitleBinding.bind(appTitle);

            // The menu is found by the clMenu id, and the raw View is handed to MenuBinding.bind
            // below.
            id = com.fendevan.ai.R.id.clMenu;
            View menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }
            // As with the title, this wrap runs before divider, the icons and the pager are
            // checked.
            MenuBinding binding_menu = MenuBinding.bind(menu);

            id = com.fendevan.ai.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.ivIdea;
            ImageView ivIdea = ViewBindings.findChildViewById(rootView, id);
            if (ivIdea == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.tvCreatePrompt;
            ConstraintLayout tvCreatePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePrompt == null) {
                break missingId;
            }

            id = com.fendevan.ai.R.id.tvViewInspirations;
            TextView tvViewInspirations = ViewBindings.findChildViewById(rootView, id);
            if (tvViewInspirations == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the constructor means all eight lookups succeeded.
            id = com.fendevan.ai.R.id.viewPager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. The nested bindings
            // are passed in, not the raw title and menu views.
            return new TextToVideoBinding((ConstraintLayout) rootView, binding_appTitle,
                    binding_menu, divider, ivHistory, ivIdea, tvCreatePrompt, tvViewInspirations,
                    viewPager);
        }
        // The name comes from whichever id was set last before the break. For example, if divider
        // is absent, id holds the divider id, so divider is named even when later views such as
        // ivHistory are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
