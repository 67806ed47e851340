/*
 * Wraps the ai_fragment_generate_template layout. It holds two inner ConstraintLayouts, a player
 * FrameLayout, a divider, five image views and an EpoxyRecyclerView, with no nested bindings. bind
 * looks up ten IDs in a fixed order and either builds the object from all of them or throws a
 * NullPointerException naming the first missing one. Only the three-argument inflate exists here,
 * so callers always pass a parent, which may be null, and an attach flag.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

public final class GenerateTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the view with ID clRoot, a descendant of the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Comes from divisionBottomPlayerController; it is typed as View, so any view class fits.
   */
  @NonNull
  public final View divider;

  /**
   * Comes from the view with ID flPlayerGroup.
   */
  @NonNull
  public final FrameLayout playerGroup;

  /**
   * Comes from flRVContent; that element must be a ConstraintLayout for the assignment from the
   * lookup to succeed.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * closeIcon, exportIcon and saveIcon come from ivClose, ivExport and ivSave.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView exportIcon;

  /**
   * Comes from the view with ID ivImageFullScreen.
   */
  @NonNull
  public final ImageView fullScreenIcon;

  /**
   * Comes from the view with ID ivResult.
   */
  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ImageView saveIcon;

  /**
   * Comes from the view with ID rvMedias.
   */
  @NonNull
  public final EpoxyRecyclerView mediaList;

  private GenerateTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull View divider,
      @NonNull FrameLayout playerGroup, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView exportIcon,
      @NonNull ImageView fullScreenIcon, @NonNull ImageView resultImage,
      @NonNull ImageView saveIcon, @NonNull EpoxyRecyclerView mediaList) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.playerGroup = playerGroup;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.exportIcon = exportIcon;
    this.fullScreenIcon = fullScreenIcon;
    this.resultImage = resultImage;
    this.saveIcon = saveIcon;
    this.mediaList = mediaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is handled by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_fragment_generate_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateTemplateBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup searches only the root's descendants, so clRoot resolves to an inner layout and
      // never to rootView.
      id = R.id.clRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divisionBottomPlayerController;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flPlayerGroup;
      FrameLayout playerGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerGroup == null) {
        break missingId;
      }

      id = R.id.flRVContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivExport;
      ImageView exportIcon = ViewBindings.findChildViewById(rootView, id);
      if (exportIcon == null) {
        break missingId;
      }

      id = R.id.ivImageFullScreen;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.rvMedias;
      EpoxyRecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null; the root is then cast to
      // ConstraintLayout.
      return new GenerateTemplateBinding((ConstraintLayout) rootView, contentRoot, divider,
          playerGroup, contentLayout, closeIcon, exportIcon, fullScreenIcon, resultImage, saveIcon,
          mediaList);
    }
    // id is the ID of the first failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
