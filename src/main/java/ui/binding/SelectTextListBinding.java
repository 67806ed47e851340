/*
 * Connects R.layout.ai_view_select_text_list to its title, help icon and options container.
 * inflate builds the view tree and bind finds the three children below the root, throwing on the
 * first one absent. llOptions is a plain LinearLayout, so the binding holds no option rows of its
 * own; whatever fills it works on that container directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_view_select_text_list: a setting chosen in a list of texts.
 */
public final class SelectTextListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * Private, so bind is the only way to build one, and that happens only after all lookups return
   * views.
   */
  private SelectTextListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivHelp, @NonNull LinearLayout llOptions) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivHelp = ivHelp;
    this.llOptions = llOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root keeps whatever layout params inflation gives it
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_view_select_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, breaking out leaves the id of the view that
    // failed. Lookups run in the order tvTitle, ivHelp, llOptions.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new SelectTextListBinding((ConstraintLayout) rootView, tvTitle, ivHelp, llOptions);
    }
    // Reports the first missing view by its full resource name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
