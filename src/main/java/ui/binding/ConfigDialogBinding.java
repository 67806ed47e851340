/*
 * Wraps the settings dialog layout: two text buttons, a ScrollView and the LinearLayout inside it,
 * all under a ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves
 * closeButton, confirmButton, scrollView and configLayout in that order. It returns the binding
 * only when all four are found, otherwise it throws naming the first gap.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_dialog_generate_config: a kit's settings sheet, the setting widgets stacked in a scrolling column, with close and confirm.
 */
public final class ConfigDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound as a LinearLayout, so setting views can be added to it through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout configLayout;

  private ConfigDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton, @NonNull TextView confirmButton, @NonNull ScrollView scrollView, @NonNull LinearLayout configLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
    this.configLayout = configLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_dialog_generate_config, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before every lookup, so after a break it holds the first id that was not
    // found, which is the one reported below.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.configLayout;
      LinearLayout configLayout = ViewBindings.findChildViewById(rootView, id);
      if (configLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires a ConstraintLayout,
      // or a ClassCastException follows.
      return new ConfigDialogBinding((ConstraintLayout) rootView, closeButton, confirmButton, scrollView, configLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
