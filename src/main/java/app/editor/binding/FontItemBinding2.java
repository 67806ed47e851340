/*
 * Gathers eight views from a font item laid out in a ConstraintLayout, including a download state
 * view, plus the root under a second name, into final fields. bind walks the ids in a fixed order,
 * from flFontState to tvFonts, and stops at the first one that cannot be found; that id becomes
 * part of the exception message. Only when every lookup succeeds does it call the private
 * constructor, so the non-null annotations on the fields hold for each instance built this way.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.MaterialDownloadStateView;
import com.fendevan.editorwidget.R;

public final class FontItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flFontState;

  /**
   * Refers to the same ConstraintLayout object as getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared with the project's own download state view class; bind assigns the lookup result to
   * this type, so the layout must use that class at this id.
   */
  @NonNull
  public final MaterialDownloadStateView fontDownloadStateView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvFonts;

  private FontItemBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout flFontState,
      @NonNull ConstraintLayout container,
      @NonNull MaterialDownloadStateView fontDownloadStateView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFont, @NonNull ImageView ivMore, @NonNull ImageView ivPro,
      @NonNull ImageView ivSelected, @NonNull TextView tvFonts) {
    this.root = root;
    this.flFontState = flFontState;
    this.container = container;
    this.fontDownloadStateView = fontDownloadStateView;
    this.ivArrow = ivArrow;
    this.ivFont = ivFont;
    this.ivMore = ivMore;
    this.ivPro = ivPro;
    this.ivSelected = ivSelected;
    this.tvFonts = tvFonts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.flFontState;
      FrameLayout flFontState = ViewBindings.findChildViewById(rootView, id);
      if (flFontState == null) {
        break missingId;
      }

      // The root cast comes before the remaining lookups. A root of the wrong type therefore
      // throws ClassCastException here even when later children are absent, instead of the
      // missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fontDownloadStateView;
      MaterialDownloadStateView fontDownloadStateView = ViewBindings.findChildViewById(rootView, id);
      if (fontDownloadStateView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFont;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.tvFonts;
      TextView tvFonts = ViewBindings.findChildViewById(rootView, id);
      if (tvFonts == null) {
        break missingId;
      }

      // The root is cast a second time here; the result is the same object already held in
      // container.
      return new FontItemBinding2((ConstraintLayout) rootView, flFontState, container,
          fontDownloadStateView, ivArrow, ivFont, ivMore, ivPro, ivSelected, tvFonts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
