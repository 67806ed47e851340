/*
 * Binds the mixed-image layout: a title and a menu sub-layout, each wrapped in its own binding,
 * plus a ComposeView for a multi-image grid and two image views. Both inflate overloads end in
 * bind, and so does binding an existing tree. bind only locates views; no Compose content is set
 * here.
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

public final class MixImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTitleBinding appTitle;

  @NonNull
  public final MenuBinding clMenu;

  @NonNull
  public final ComposeView composeMultiImageGrid;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIdea;

  private MixImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppTitleBinding appTitle,
      @NonNull MenuBinding clMenu, @NonNull ComposeView composeMultiImageGrid,
      @NonNull ImageView ivHistory, @NonNull ImageView ivIdea) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.clMenu = clMenu;
    this.composeMultiImageGrid = composeMultiImageGrid;
    this.ivHistory = ivHistory;
    this.ivIdea = ivIdea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView gives the root layout params from
   * parent without attaching it twice. A null parent is allowed only while attachToParent is
   * false.
   */
  @NonNull
  public static MixImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_miximage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appTitle;
      // The title sub-tree is found as a plain View and passed to AppTitleBinding.bind before any
      // later lookup. Any exception from that call escapes unchanged, and clMenu and the following
      // ids are never checked.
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

      // Suppose appTitle and clMenu exist but this view does not. Then id equals
      // R.id.composeMultiImageGrid at the break, and the message names it rather than the image
      // views after it.
      id = R.id.composeMultiImageGrid;
      ComposeView composeMultiImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (composeMultiImageGrid == null) {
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

      // The root is cast only here, after all five lookups succeed.
      return new MixImageBinding((ConstraintLayout) rootView, binding_appTitle, binding_clMenu,
          composeMultiImageGrid, ivHistory, ivIdea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
