/*
 * Gives typed access to a menu whose root is LayerManagerMenuLayout: a CheckBox, a
 * ConstraintLayout, a close icon, a RecyclerView and two TextViews. bind resolves the six children
 * from an inflated menu view in a fixed order. It throws a NullPointerException with the resource
 * name of the first one missing. The fields are final, so a binding keeps pointing at the same
 * views for its whole life, and binding another view means calling bind again.
 */
package editor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.layer.LayerManagerMenuLayout;

public final class LayerManagerMenuBinding implements ViewBinding {
  @NonNull
  private final LayerManagerMenuLayout rootView;

  @NonNull
  public final CheckBox showOverlapCheckBox;

  @NonNull
  public final ConstraintLayout showOverlapLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView titleText;

  private LayerManagerMenuBinding(@NonNull LayerManagerMenuLayout rootView,
      @NonNull CheckBox showOverlapCheckBox, @NonNull ConstraintLayout showOverlapLayout,
      @NonNull ImageView closeIcon, @NonNull RecyclerView list, @NonNull TextView selectText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.showOverlapCheckBox = showOverlapCheckBox;
    this.showOverlapLayout = showOverlapLayout;
    this.closeIcon = closeIcon;
    this.list = list;
    this.selectText = selectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LayerManagerMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerManagerMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The CheckBox is looked up before clShowOverlapLayer. Both are searched from the root
      // through all descendants, so the CheckBox is found wherever it sits below the root.
      id = R.id.cbShowOverlapLayer;
      CheckBox showOverlapCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showOverlapCheckBox == null) {
        break missingId;
      }

      id = R.id.clShowOverlapLayer;
      ConstraintLayout showOverlapLayout = ViewBindings.findChildViewById(rootView, id);
      if (showOverlapLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Typed RecyclerView. If the view with this id is some other class, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
      id = R.id.rvList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LayerManagerMenuLayout, or this cast throws ClassCastException after
      // all six lookups succeeded.
      return new LayerManagerMenuBinding((LayerManagerMenuLayout) rootView, showOverlapCheckBox,
          showOverlapLayout, closeIcon, list, selectText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
