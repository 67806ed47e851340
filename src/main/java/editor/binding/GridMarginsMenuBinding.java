/*
 * Holds references to the views of the grid margins menu. The static bind method looks up sixteen
 * child views by resource id, in a fixed order, under a root that must be a GridMarginsMenuLayout.
 * It either returns a binding holding all of them or throws at the first id it cannot find, and
 * getRoot returns that same root.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout;

public final class GridMarginsMenuBinding implements ViewBinding {
  @NonNull
  private final GridMarginsMenuLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMarginsAll;

  @NonNull
  public final ImageView ivMarginsBottom;

  @NonNull
  public final ImageView ivMarginsLeft;

  @NonNull
  public final ImageView ivMarginsRight;

  @NonNull
  public final ImageView ivMarginsTop;

  @NonNull
  public final RelativeLayout rlMarginsAll;

  @NonNull
  public final RelativeLayout rlMarginsBottom;

  @NonNull
  public final RelativeLayout rlMarginsLeft;

  @NonNull
  public final RelativeLayout rlMarginsRight;

  @NonNull
  public final RelativeLayout rlMarginsTop;

  @NonNull
  public final SeekBar sbGridMargins;

  @NonNull
  public final EditText tvGridMargins;

  @NonNull
  public final TextView tvGridMarginsMixed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivision;

  /**
   * Private: instances come only from bind, after every view was found, so all fields can be final
   * and non-null.
   */
  private GridMarginsMenuBinding(@NonNull GridMarginsMenuLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMarginsAll, @NonNull ImageView ivMarginsBottom,
      @NonNull ImageView ivMarginsLeft, @NonNull ImageView ivMarginsRight,
      @NonNull ImageView ivMarginsTop, @NonNull RelativeLayout rlMarginsAll,
      @NonNull RelativeLayout rlMarginsBottom, @NonNull RelativeLayout rlMarginsLeft,
      @NonNull RelativeLayout rlMarginsRight, @NonNull RelativeLayout rlMarginsTop,
      @NonNull SeekBar sbGridMargins, @NonNull EditText tvGridMargins,
      @NonNull TextView tvGridMarginsMixed, @NonNull TextView tvTitle, @NonNull View viewDivision) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMarginsAll = ivMarginsAll;
    this.ivMarginsBottom = ivMarginsBottom;
    this.ivMarginsLeft = ivMarginsLeft;
    this.ivMarginsRight = ivMarginsRight;
    this.ivMarginsTop = ivMarginsTop;
    this.rlMarginsAll = rlMarginsAll;
    this.rlMarginsBottom = rlMarginsBottom;
    this.rlMarginsLeft = rlMarginsLeft;
    this.rlMarginsRight = rlMarginsRight;
    this.rlMarginsTop = rlMarginsTop;
    this.sbGridMargins = sbGridMargins;
    this.tvGridMargins = tvGridMargins;
    this.tvGridMarginsMixed = tvGridMarginsMixed;
    this.tvTitle = tvTitle;
    this.viewDivision = viewDivision;
  }

  @Override
  @NonNull
  public GridMarginsMenuLayout getRoot() {
    return rootView;
  }

  /**
   * id always holds the last id tried, so when a lookup returns null and the block is left, the
   * error path reports exactly that view. A root that is not a GridMarginsMenuLayout passes every
   * lookup but fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static GridMarginsMenuBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves this labeled block, skipping the return and falling through to the
    // exception. Only a run in which all sixteen lookups succeed reaches the return.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMarginsAll;
      ImageView ivMarginsAll = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginsAll == null) {
        break missingId;
      }

      id = R.id.ivMarginsBottom;
      ImageView ivMarginsBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginsBottom == null) {
        break missingId;
      }

      id = R.id.ivMarginsLeft;
      ImageView ivMarginsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginsLeft == null) {
        break missingId;
      }

      id = R.id.ivMarginsRight;
      ImageView ivMarginsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginsRight == null) {
        break missingId;
      }

      id = R.id.ivMarginsTop;
      ImageView ivMarginsTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginsTop == null) {
        break missingId;
      }

      id = R.id.rlMarginsAll;
      RelativeLayout rlMarginsAll = ViewBindings.findChildViewById(rootView, id);
      if (rlMarginsAll == null) {
        break missingId;
      }

      id = R.id.rlMarginsBottom;
      RelativeLayout rlMarginsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMarginsBottom == null) {
        break missingId;
      }

      id = R.id.rlMarginsLeft;
      RelativeLayout rlMarginsLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlMarginsLeft == null) {
        break missingId;
      }

      id = R.id.rlMarginsRight;
      RelativeLayout rlMarginsRight = ViewBindings.findChildViewById(rootView, id);
      if (rlMarginsRight == null) {
        break missingId;
      }

      id = R.id.rlMarginsTop;
      RelativeLayout rlMarginsTop = ViewBindings.findChildViewById(rootView, id);
      if (rlMarginsTop == null) {
        break missingId;
      }

      id = R.id.sbGridMargins;
      SeekBar sbGridMargins = ViewBindings.findChildViewById(rootView, id);
      if (sbGridMargins == null) {
        break missingId;
      }

      id = R.id.tvGridMargins;
      EditText tvGridMargins = ViewBindings.findChildViewById(rootView, id);
      if (tvGridMargins == null) {
        break missingId;
      }

      id = R.id.tvGridMarginsMixed;
      TextView tvGridMarginsMixed = ViewBindings.findChildViewById(rootView, id);
      if (tvGridMarginsMixed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      return new GridMarginsMenuBinding((GridMarginsMenuLayout) rootView, ivClose, ivMarginsAll,
          ivMarginsBottom, ivMarginsLeft, ivMarginsRight, ivMarginsTop, rlMarginsAll,
          rlMarginsBottom, rlMarginsLeft, rlMarginsRight, rlMarginsTop, sbGridMargins,
          tvGridMargins, tvGridMarginsMixed, tvTitle, viewDivision);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // sbGridMargins view yields a message ending in :id/sbGridMargins after the package name. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
