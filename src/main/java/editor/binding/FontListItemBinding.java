/*
 * Wraps an already inflated font list row whose root is a ConstraintLayout. It exposes a state
 * frame, a download state view, several icons and the font name text. Only bind is offered, so the
 * caller must inflate the row first and pass its root view. bind checks each child id in order and
 * throws a NullPointerException naming the first one that is absent. The container field and the
 * private root are the same view object, since both are taken from rootView.
 */
package editor.binding;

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

public final class FontListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flFontState;

  /**
   * Same object as root: bind fills it with rootView itself rather than with a looked-up child.
   */
  @NonNull
  public final ConstraintLayout container;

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

  private FontListItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flFontState,
      @NonNull ConstraintLayout container, @NonNull MaterialDownloadStateView fontDownloadStateView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFont, @NonNull ImageView ivMore,
      @NonNull ImageView ivPro, @NonNull ImageView ivSelected, @NonNull TextView tvFonts) {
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

  /**
   * Resolves each id in order. The first absent id ends the search, and the id variable then holds
   * it for the exception message.
   */
  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flFontState;
      FrameLayout flFontState = ViewBindings.findChildViewById(rootView, id);
      if (flFontState == null) {
        break missingId;
      }

      // The root cast happens here, after flFontState is found. If rootView is not a
      // ConstraintLayout this throws ClassCastException before the remaining ids are checked.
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

      // The root argument repeats the cast made for container, so getRoot() and container return
      // the same ConstraintLayout.
      return new FontListItemBinding((ConstraintLayout) rootView, flFontState, container,
          fontDownloadStateView, ivArrow, ivFont, ivMore, ivPro, ivSelected, tvFonts);
    }
    // Reached only by a break, with id set to the lookup that returned null; getResourceName makes
    // that id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
