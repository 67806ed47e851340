/*
 * Inflates or binds a layout with a ConstraintLayout root, exposing a FrameLayout and an ImageView
 * found by id. Both inflate overloads end in bind. bind looks up flContent, then ivBack, and
 * throws a NullPointerException naming the first absent id. The one-argument inflate passes no
 * parent and leaves the view detached.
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
 * <p>The binding class for the R.layout.ai_activity_text_to_video layout file.
 */
public final class TextToVideoBinding2 implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  private TextToVideoBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent,
      @NonNull ImageView ivBack
  ) {
    this.root = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextToVideoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToVideoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. The parent still supplies LayoutParams for that root,
    // and attaching is done below by hand.
    View root = inflater.inflate(R.layout.ai_activity_text_to_video, parent, false);
    // When attachToParent is true, a null parent fails here with NullPointerException, so callers
    // must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToVideoBinding2 bind(@NonNull View rootView) {
    // After an early exit, id holds the lookup that returned null. That value names the missing
    // view in the exception below.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new TextToVideoBinding2((ConstraintLayout) rootView, flContent, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
