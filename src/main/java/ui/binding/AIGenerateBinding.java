/*
 * Binds the photo kit screen's layout and checks every child. inflate builds the view, optionally
 * attaches it, and calls bind. bind finds the back button, the close button and the content frame
 * in that order, and throws on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_activity_generate: a photo kit's screen, its back and close buttons over the content area where the kit's pages are swapped.
 */
public final class AIGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout flContent;

  private AIGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView closeButton, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.closeButton = closeButton;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AIGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the parent only supplies LayoutParams; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.ai_activity_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AIGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, and
    // the code after the block reports it.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The closeButton field is looked up under the id ivClose, so the layout must use that id
      // name.
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new AIGenerateBinding((ConstraintLayout) rootView, ivBack, closeButton, flContent);
    }
    // getResourceName gives the id's full resource name, which makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
