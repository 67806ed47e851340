/*
 * Binds a swipeable font row whose root is a SwipeLayout, exposing fifteen references: fourteen
 * child views found by id and the root itself as container. bind looks the children up one by one
 * in declaration order. On the first null it jumps to a single failure path, where the remembered
 * id is named in a NullPointerException. The constructor is private, so bind is the only way to
 * get an instance, and all fields are final from then on.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.fendevan.editorwidget.MaterialDownloadStateView;
import com.fendevan.editorwidget.R;

public final class FontSwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout root;

  /**
   * Typed as plain View, so the lookup accepts any view class at this id; only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  /**
   * Declared as LinearLayout, so the layout must have a LinearLayout at this id or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flFontState;

  @NonNull
  public final MaterialDownloadStateView fontDownloadStateView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout smMenuViewRight;

  /**
   * Same SwipeLayout instance as root; bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final SwipeLayout container;

  @NonNull
  public final TextView tvFonts;

  /**
   * Held as an ImageView, so the view at this id must be an image view in the layout.
   */
  @NonNull
  public final ImageView tvHidden;

  @NonNull
  public final TextView tvLicense;

  private FontSwipeItemBinding(@NonNull SwipeLayout root, @NonNull View divider,
      @NonNull LinearLayout flFontState,
      @NonNull MaterialDownloadStateView fontDownloadStateView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExpand, @NonNull ImageView ivFavorite, @NonNull ImageView ivFont,
      @NonNull ImageView ivPro, @NonNull ImageView ivSelected, @NonNull ImageView ivSort,
      @NonNull LinearLayout smMenuViewRight, @NonNull SwipeLayout container,
      @NonNull TextView tvFonts, @NonNull ImageView tvHidden, @NonNull TextView tvLicense) {
    this.root = root;
    this.divider = divider;
    this.flFontState = flFontState;
    this.fontDownloadStateView = fontDownloadStateView;
    this.ivDelete = ivDelete;
    this.ivExpand = ivExpand;
    this.ivFavorite = ivFavorite;
    this.ivFont = ivFont;
    this.ivPro = ivPro;
    this.ivSelected = ivSelected;
    this.ivSort = ivSort;
    this.smMenuViewRight = smMenuViewRight;
    this.container = container;
    this.tvFonts = tvFonts;
    this.tvHidden = tvHidden;
    this.tvLicense = tvLicense;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontSwipeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flFontState;
      LinearLayout flFontState = ViewBindings.findChildViewById(rootView, id);
      if (flFontState == null) {
        break missingId;
      }

      id = R.id.fontDownloadStateView;
      MaterialDownloadStateView fontDownloadStateView = ViewBindings.findChildViewById(rootView, id);
      if (fontDownloadStateView == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFont;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.smMenuViewRight;
      LinearLayout smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root that is not a SwipeLayout throws
      // ClassCastException here once smMenuViewRight is found, before tvFonts, tvHidden and
      // tvLicense are checked.
      SwipeLayout container = (SwipeLayout) rootView;

      id = R.id.tvFonts;
      TextView tvFonts = ViewBindings.findChildViewById(rootView, id);
      if (tvFonts == null) {
        break missingId;
      }

      id = R.id.tvHidden;
      ImageView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Several neighbours share
      // the ImageView type, so swapping two of them would still compile but bind the wrong views.
      return new FontSwipeItemBinding((SwipeLayout) rootView, divider, flFontState,
          fontDownloadStateView, ivDelete, ivExpand, ivFavorite, ivFont, ivPro, ivSelected, ivSort,
          smMenuViewRight, container, tvFonts, tvHidden, tvLicense);
    }
    // Reached only through a break, with id set by the lookup that returned null. For example, if
    // every view up to ivSort exists but smMenuViewRight does not, the message names
    // smMenuViewRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
