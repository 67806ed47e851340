/*
 * Binds the restyle-photo layout: nested title and menu bindings, a ComposeView for selecting a
 * photo, and history and idea images. Both inflate overloads lead to bind, which checks five ids
 * in order and throws on the first that is absent. The ComposeView is only located here, not given
 * content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class RestylePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTitleBinding appTitle;

  @NonNull
  public final MenuBinding clMenu;

  @NonNull
  public final ComposeView composeSelectPhoto;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIdea;

  private RestylePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTitleBinding appTitle, @NonNull MenuBinding clMenu,
      @NonNull ComposeView composeSelectPhoto, @NonNull ImageView ivHistory,
      @NonNull ImageView ivIdea) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.clMenu = clMenu;
    this.composeSelectPhoto = composeSelectPhoto;
    this.ivHistory = ivHistory;
    this.ivIdea = ivIdea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestylePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it supplies layout params only. A true
   * attachToParent then adds the root by hand and needs a non-null parent.
   */
  @NonNull
  public static RestylePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_restyle_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestylePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appTitle;
      // The title and menu sub-trees are fetched as plain Views and handed to their own binding
      // classes. An exception from either bind escapes before the later ids are checked.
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

      id = R.id.composeSelectPhoto;
      // If only this view is missing, id is R.id.composeSelectPhoto at the break, and the error
      // names it.
      ComposeView composeSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (composeSelectPhoto == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds. A ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RestylePhotoBinding((ConstraintLayout) rootView, binding_appTitle,
          binding_clMenu, composeSelectPhoto, ivHistory, ivIdea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
