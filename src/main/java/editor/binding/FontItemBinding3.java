/*
 * Binds one font list row whose root is a SwipeLayout from the daimajia swipe library, exposing
 * its image views, text views, layouts, divider and a MaterialDownloadStateView. bind checks
 * eleven children, casts the root, then checks three more and hands them all to the private
 * constructor. The root is kept both as rootView, returned by getRoot, and as the public
 * swipeLayout field. A missing child ends bind with a NullPointerException naming that child's id.
 */
package editor.binding;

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

public final class FontItemBinding3 implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divider;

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
   * Same SwipeLayout as rootView; both come from the one view passed to bind.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvFonts;

  /**
   * Declared as ImageView, so the child with id tvHidden must be an ImageView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvHidden;

  @NonNull
  public final TextView tvLicense;

  private FontItemBinding3(@NonNull SwipeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout flFontState, @NonNull MaterialDownloadStateView fontDownloadStateView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivExpand, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivFont, @NonNull ImageView ivPro, @NonNull ImageView ivSelected,
      @NonNull ImageView ivSort, @NonNull LinearLayout smMenuViewRight,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvFonts, @NonNull ImageView tvHidden,
      @NonNull TextView tvLicense) {
    this.rootView = rootView;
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
    this.swipeLayout = swipeLayout;
    this.tvFonts = tvFonts;
    this.tvHidden = tvHidden;
    this.tvLicense = tvLicense;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a SwipeLayout holding every id below among its descendants; each call makes a
   * new binding from fresh lookups.
   */
  @NonNull
  public static FontItemBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      // A plain View lookup accepts any view class, so divider can fail only by being absent.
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
      // The found view is cast to MaterialDownloadStateView at this assignment, so a child with
      // this id of another class throws ClassCastException rather than the missing-id exception.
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

      // Runs after the first eleven lookups and before the last three, so a root that is not a
      // SwipeLayout fails here only once those eleven children are found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      // The first argument and swipeLayout are the same object, cast from rootView twice.
      return new FontItemBinding3((SwipeLayout) rootView, divider, flFontState, fontDownloadStateView,
          ivDelete, ivExpand, ivFavorite, ivFont, ivPro, ivSelected, ivSort, smMenuViewRight,
          swipeLayout, tvFonts, tvHidden, tvLicense);
    }
    // Example: if ivPro is the first absent child, the break leaves id at the ivPro id, and its
    // full name of the form package:id/ivPro goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
