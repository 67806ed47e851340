/*
 * Binds the frame_image layout: a FrameLayout root holding four ImageViews, a RelativeLayout
 * container and four TextViews. The one-argument inflate delegates to the three-argument form with
 * no parent. That form inflates the layout and hands the root to bind, which looks up each view by
 * id and either builds the binding or throws for the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView textSampleOne;

  @NonNull
  public final TextView textSampleTwo;

  @NonNull
  public final TextView textSampleThree;

  @NonNull
  public final TextView textSampleFour;

  private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull RelativeLayout layoutContainer, @NonNull TextView textSampleOne,
      @NonNull TextView textSampleTwo, @NonNull TextView textSampleThree,
      @NonNull TextView textSampleFour) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.layoutContainer = layoutContainer;
    this.textSampleOne = textSampleOne;
    this.textSampleTwo = textSampleTwo;
    this.textSampleThree = textSampleThree;
    this.textSampleFour = textSampleFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to generate layout params from, so the root's own
   * layout width and height attributes are not turned into params. The caller must add the
   * returned root to a container itself.
   */
  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's root instead of the
   * parent. The parent is used only for layout params, and the explicit addView does the
   * attaching, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is updated before each one, so the first absent
      // view in this sequence is the one named in the exception.
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.text_sample_one;
      TextView textSampleOne = ViewBindings.findChildViewById(rootView, id);
      if (textSampleOne == null) {
        break missingId;
      }

      id = R.id.text_sample_two;
      TextView textSampleTwo = ViewBindings.findChildViewById(rootView, id);
      if (textSampleTwo == null) {
        break missingId;
      }

      id = R.id.text_sample_three;
      TextView textSampleThree = ViewBindings.findChildViewById(rootView, id);
      if (textSampleThree == null) {
        break missingId;
      }

      id = R.id.text_sample_four;
      TextView textSampleFour = ViewBindings.findChildViewById(rootView, id);
      if (textSampleFour == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException otherwise, even though
      // every child lookup succeeded.
      return new FrameImageBinding((FrameLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, layoutContainer, textSampleOne, textSampleTwo, textSampleThree,
          textSampleFour);
    }
    // getResourceName converts the failing numeric id into its readable resource name for the
    // message, e.g. a missing text_sample_three produces a message ending in
    // "id/text_sample_three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
