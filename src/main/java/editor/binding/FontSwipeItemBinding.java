/*
 * Binds an inflated swipeable font row whose root is a SwipeLayout. It exposes a content
 * ConstraintLayout, a right-side LinearLayout, a download state view, several icons and two text
 * labels. No inflate method exists, so the caller supplies a view that is already inflated. bind
 * resolves each id in a fixed order and throws a NullPointerException naming the first absent one.
 * Instances are made only there, so all exposed fields are non-null, and swipeLayout is the same
 * object as the root.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.fendevan.editorwidget.MaterialDownloadStateView;
import com.fendevan.editorwidget.R;

public final class FontSwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout root;

  /**
   * Bound from R.id.clContent, so the field name and the layout id differ; search the layout for
   * clContent when changing it.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Bound from R.id.flFontState and read as a LinearLayout here, so the view under that id in this
   * layout must be a LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fontState;

  @NonNull
  public final MaterialDownloadStateView fontDownloadStateView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout smMenuViewRight;

  /**
   * Same object as root, filled directly from rootView rather than found by id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvFonts;

  /**
   * Despite its tv prefix this is an ImageView. bind assigns the R.id.tvHidden lookup to this
   * type, so a view of any other type there throws ClassCastException.
   */
  @NonNull
  public final ImageView tvHidden;

  @NonNull
  public final TextView tvLicense;

  private FontSwipeItemBinding(@NonNull SwipeLayout root, @NonNull ConstraintLayout content,
      @NonNull LinearLayout fontState, @NonNull MaterialDownloadStateView fontDownloadStateView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFavorite, @NonNull ImageView ivFont,
      @NonNull ImageView ivPro, @NonNull ImageView ivSelected,
      @NonNull LinearLayout smMenuViewRight, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvFonts, @NonNull ImageView tvHidden, @NonNull TextView tvLicense) {
    this.root = root;
    this.content = content;
    this.fontState = fontState;
    this.fontDownloadStateView = fontDownloadStateView;
    this.ivDelete = ivDelete;
    this.ivFavorite = ivFavorite;
    this.ivFont = ivFont;
    this.ivPro = ivPro;
    this.ivSelected = ivSelected;
    this.smMenuViewRight = smMenuViewRight;
    this.swipeLayout = swipeLayout;
    this.tvFonts = tvFonts;
    this.tvHidden = tvHidden;
    this.tvLicense = tvLicense;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  /**
   * Each step sets id before looking up the view, so the label break leaves id naming the view
   * that was not found. The two root casts do not change id.
   */
  @NonNull
  public static FontSwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flFontState;
      LinearLayout fontState = ViewBindings.findChildViewById(rootView, id);
      if (fontState == null) {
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

      id = R.id.smMenuViewRight;
      LinearLayout smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }

      // The cast runs mid-sequence. The ids before it are already checked, and a root that is not
      // a SwipeLayout throws ClassCastException here before tvFonts and later ids are looked up.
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

      // root and swipeLayout receive the same SwipeLayout instance, so a change made through
      // either reference shows through both.
      return new FontSwipeItemBinding((SwipeLayout) rootView, content, fontState,
          fontDownloadStateView, ivDelete, ivFavorite, ivFont, ivPro, ivSelected, smMenuViewRight,
          swipeLayout, tvFonts, tvHidden, tvLicense);
    }
    // For example, if every view through smMenuViewRight resolves but tvFonts does not, id is
    // R.id.tvFonts here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
