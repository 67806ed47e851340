/*
 * Binds the setting help sheet layout: three TextViews, the title, the content and close, under a
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds titleText, contentText and closeText in that order. It returns a binding holding all
 * three, or throws a NullPointerException naming the first id that was not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_dialog_generate_config_tip: the help sheet of one setting (its title and text, and close).
 */
public final class GenerateConfigTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * closeText is a TextView, so any click handling has to be attached to it by callers.
   */
  @NonNull
  public final TextView closeText;

  private GenerateConfigTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView closeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateConfigTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps only the layout params declared in its own layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateConfigTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_dialog_generate_config_tip, parent, false);
    // The manual addView keeps the returned root equal to the inflated layout root, whereas
    // letting the inflater attach would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateConfigTipBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records each lookup before it runs, so a break carries the failing id to the
    // message below.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // Casting the root demands a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new GenerateConfigTipBinding((ConstraintLayout) rootView, titleText, contentText, closeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
