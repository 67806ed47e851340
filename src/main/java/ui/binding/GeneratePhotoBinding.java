/*
 * Wraps the ai_fragment_generate_photo layout. It exposes the title bar and menu as nested
 * bindings, along with a divider, two icons, a prompt panel, an inspirations text view and a
 * ViewPager2. bind resolves eight IDs in order, building each nested binding as soon as its
 * container is found. It throws a NullPointerException naming the first ID with no matching
 * descendant. The inflate overloads only add layout inflation and optional attachment in front of
 * bind.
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

import com.fendevan.ai.R;

public final class GeneratePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with ID appTitle, and menu from clMenu, each through that section's own
   * bind.
   */
  @NonNull
  public final AppTitleBinding titleBar;

  @NonNull
  public final MenuBinding menu;

  /**
   * Typed as plain View, so the element with ID divider may be of any view class.
   */
  @NonNull
  public final View divider;

  /**
   * historyIcon and ideaIcon come from ivHistory and ivIdea.
   */
  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView ideaIcon;

  /**
   * Found under ID tvCreatePrompt but held as a ConstraintLayout, so that element must be a
   * ConstraintLayout, or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout createPromptPanel;

  /**
   * Comes from the view with ID tvViewInspirations.
   */
  @NonNull
  public final TextView inspirationsText;

  /**
   * Comes from the view with ID viewPager2; no adapter or page state is set up here.
   */
  @NonNull
  public final ViewPager2 pager;

  private GeneratePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTitleBinding titleBar, @NonNull MenuBinding menu, @NonNull View divider,
      @NonNull ImageView historyIcon, @NonNull ImageView ideaIcon,
      @NonNull ConstraintLayout createPromptPanel, @NonNull TextView inspirationsText,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.menu = menu;
    this.divider = divider;
    this.historyIcon = historyIcon;
    this.ideaIcon = ideaIcon;
    this.createPromptPanel = createPromptPanel;
    this.inspirationsText = inspirationsText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked for, is done by addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ai_fragment_generate_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratePhotoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appTitle;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      AppTitleBinding titleBar;
      if (titleBarView == null) {
        break missingId;
      }
      titleBar = AppTitleBinding.bind(titleBarView);

      id = R.id.clMenu;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      MenuBinding menu;
      if (menuView == null) {
        break missingId;
      }
      // Built right after its container is found, before the divider lookup, so an exception from
      // the menu section stops bind before the later IDs.
      menu = MenuBinding.bind(menuView);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.ivIdea;
      ImageView ideaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ideaIcon == null) {
        break missingId;
      }

      id = R.id.tvCreatePrompt;
      ConstraintLayout createPromptPanel = ViewBindings.findChildViewById(rootView, id);
      if (createPromptPanel == null) {
        break missingId;
      }

      id = R.id.tvViewInspirations;
      TextView inspirationsText = ViewBindings.findChildViewById(rootView, id);
      if (inspirationsText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Only reachable once all eight lookups have succeeded; the root itself must be a
      // ConstraintLayout for the cast.
      return new GeneratePhotoBinding((ConstraintLayout) rootView, titleBar, menu, divider,
          historyIcon, ideaIcon, createPromptPanel, inspirationsText, pager);
    }
    // Each break leaves id at the ID just searched, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
