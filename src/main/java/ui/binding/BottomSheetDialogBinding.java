/*
 * Binds the bottom sheet layout: inflate creates the view tree, and bind pulls composeView and
 * viewDragTop out of it by id. It returns a binding whose root is the layout's LinearLayout. A
 * missing child ends in a NullPointerException that names its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

/**
 * Handles for ai_bottom_sheet_dialog: the AI kit sheet's drag handle over the ComposeView of its kit list.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View viewDragTop;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull View viewDragTop) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.viewDragTop = viewDragTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers with no parent pass null and false.
   */
  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.viewDragTop;
      View viewDragTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDragTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // even when both children were found.
      return new BottomSheetDialogBinding((LinearLayout) rootView, composeView, viewDragTop);
    }
    // getResourceName turns the failing integer id into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
