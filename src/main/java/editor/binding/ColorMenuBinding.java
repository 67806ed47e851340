/*
 * Holds typed references to the views of the background color menu layout: a ConstraintLayout root
 * with a ColorChooseView and an EpoxyRecyclerView. inflate builds the view tree and hands it to
 * bind. bind looks up both children by id and stops with a NullPointerException that names the
 * first id it could not find.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorChooseView;

public final class ColorMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ColorChooseView colorChooseView;

  @NonNull
  public final EpoxyRecyclerView rvGradientList;

  private ColorMenuBinding(@NonNull ConstraintLayout root, @NonNull ColorChooseView colorChooseView,
      @NonNull EpoxyRecyclerView rvGradientList) {
    this.root = root;
    this.colorChooseView = colorChooseView;
    this.rvGradientList = rvGradientList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root. Attaching by hand
    // afterwards keeps the return value as the inflated root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_background_menu_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorMenuBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and control breaks out of the
    // labeled block, the message names that first missing view.
    int id;
    missingId: {
      id = R.id.colorChooseView;
      ColorChooseView colorChooseView = ViewBindings.findChildViewById(rootView, id);
      if (colorChooseView == null) {
        break missingId;
      }

      id = R.id.rvGradientList;
      EpoxyRecyclerView rvGradientList = ViewBindings.findChildViewById(rootView, id);
      if (rvGradientList == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException here, not as a missing-view error.
      return new ColorMenuBinding((ConstraintLayout) rootView, colorChooseView, rvGradientList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
