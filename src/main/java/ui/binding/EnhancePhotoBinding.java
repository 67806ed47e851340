/*
 * Wraps the ai_fragment_enhance_photo layout: a title bar and a menu held as nested bindings, plus
 * history, idea and select-photo icons. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind. bind checks five IDs in a fixed order and
 * stops at the first missing one. A returned object holds only non-null views, so its fields can
 * be used without checks.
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

public final class EnhancePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by AppTitleBinding.bind from the view with ID appTitle; menu below comes the same way
   * from clMenu through MenuBinding.bind.
   */
  @NonNull
  public final AppTitleBinding titleBar;

  @NonNull
  public final MenuBinding menu;

  /**
   * historyIcon, ideaIcon and selectPhotoIcon come from ivHistory, ivIdea and ivSelectPhoto.
   */
  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView ideaIcon;

  @NonNull
  public final ImageView selectPhotoIcon;

  private EnhancePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppTitleBinding titleBar,
      @NonNull MenuBinding menu, @NonNull ImageView historyIcon, @NonNull ImageView ideaIcon,
      @NonNull ImageView selectPhotoIcon) {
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
  public static EnhancePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_enhance_photo, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhancePhotoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appTitle;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      AppTitleBinding titleBar;
      if (titleBarView == null) {
        break missingId;
      }
      // The nested bind runs before clMenu is looked up, so a failure inside the title section
      // surfaces first.
      titleBar = AppTitleBinding.bind(titleBarView);

      id = R.id.clMenu;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      MenuBinding menu;
      if (menuView == null) {
        break missingId;
      }
      menu = MenuBinding.bind(menuView);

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

      id = R.id.ivSelectPhoto;
      ImageView selectPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups have succeeded.
      return new EnhancePhotoBinding((ConstraintLayout) rootView, titleBar, menu, historyIcon,
          ideaIcon, selectPhotoIcon);
    }
    // id names the first lookup that failed, and getResourceName converts it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
