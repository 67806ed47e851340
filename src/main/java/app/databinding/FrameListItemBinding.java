/*
 * Binds the frame_list_item layout, a FrameLayout root with three plain View dividers, four
 * ImageViews and four TextViews. Either inflate path ends in bind, which resolves the eleven
 * required children in a fixed order. bind returns a binding only when all of them are present;
 * otherwise it throws with the resource name of the first id not found. Fields are final and set
 * once, so a returned binding always has every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView image38;

  @NonNull
  public final ImageView imageDot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtDety;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textElapse;

  @NonNull
  public final View divider38;

  private FrameListItemBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull ImageView image38, @NonNull ImageView imageDot, @NonNull TextView textTitle,
      @NonNull TextView txtDety, @NonNull TextView textTime, @NonNull TextView textElapse,
      @NonNull View divider38) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.image38 = image38;
    this.imageDot = imageDot;
    this.textTitle = textTitle;
    this.txtDety = txtDety;
    this.textTime = textTime;
    this.textElapse = textElapse;
    this.divider38 = divider38;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout width and height attributes produce no layout
   * params, and the caller has to attach getRoot() to a container itself.
   */
  @NonNull
  public static FrameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the inflated root rather than the
   * parent. When attachToParent is true the root is added explicitly, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FrameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being checked. On a break it
      // names that view, and the sequence below fixes which id is reported when several are
      // absent: divider_1 is checked before everything else.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_38;
      ImageView image38 = ViewBindings.findChildViewById(rootView, id);
      if (image38 == null) {
        break missingId;
      }

      id = R.id.image_dot;
      ImageView imageDot = ViewBindings.findChildViewById(rootView, id);
      if (imageDot == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_dety;
      TextView txtDety = ViewBindings.findChildViewById(rootView, id);
      if (txtDety == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_elapse;
      TextView textElapse = ViewBindings.findChildViewById(rootView, id);
      if (textElapse == null) {
        break missingId;
      }

      id = R.id.divider_3_8;
      View divider38 = ViewBindings.findChildViewById(rootView, id);
      if (divider38 == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed. The cast requires a FrameLayout root and
      // throws ClassCastException for any other root class.
      return new FrameListItemBinding((FrameLayout) rootView, divider1, divider2, imageLeft,
          imageRight, image38, imageDot, textTitle, txtDety, textTime, textElapse, divider38);
    }
    // The numeric id left by the break is converted to its resource name so the message identifies
    // the view, e.g. a missing txt_dety produces a message ending in "id/txt_dety".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
