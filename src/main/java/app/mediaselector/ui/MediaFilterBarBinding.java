/*
 * Binds the media filter bar layout, whose root is a RelativeLayout, exposing four filter check
 * boxes, the bar container, a RecyclerView and a chooser view. Only bind is offered, so the caller
 * must already hold the inflated view tree. bind resolves seven required children in order and
 * throws NullPointerException naming the first that is absent; the fields are final and fixed at
 * construction.
 */
package app.mediaselector.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.mediaselector.R;

public final class MediaFilterBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from their IDs: this one comes from R.id.button_all, and the other three
   * check boxes from button_animated, button_photo and button_video.
   */
  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final CheckBox animatedCheckBox;

  @NonNull
  public final CheckBox photoCheckBox;

  @NonNull
  public final CheckBox videoCheckBox;

  @NonNull
  public final ConstraintLayout filterBar;

  /**
   * Looked up by R.id.recyclerview; chooseView comes from R.id.viewChose.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View chooseView;

  private MediaFilterBarBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox allCheckBox,
      @NonNull CheckBox animatedCheckBox, @NonNull CheckBox photoCheckBox,
      @NonNull CheckBox videoCheckBox, @NonNull ConstraintLayout filterBar,
      @NonNull RecyclerView recyclerView, @NonNull View chooseView) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.animatedCheckBox = animatedCheckBox;
    this.photoCheckBox = photoCheckBox;
    this.videoCheckBox = videoCheckBox;
    this.filterBar = filterBar;
    this.recyclerView = recyclerView;
    this.chooseView = chooseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFilterBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so a break leaves id pointing at the first child that
    // was not found.
    missingId: {
      id = R.id.button_all;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.button_animated;
      CheckBox animatedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (animatedCheckBox == null) {
        break missingId;
      }

      id = R.id.button_photo;
      CheckBox photoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (photoCheckBox == null) {
        break missingId;
      }

      id = R.id.button_video;
      CheckBox videoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (videoCheckBox == null) {
        break missingId;
      }

      id = R.id.filterBar;
      ConstraintLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Must be an androidx RecyclerView; a child with this ID of another class fails with
      // ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewChose;
      View chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes every lookup and
      // then fails with ClassCastException.
      return new MediaFilterBarBinding((RelativeLayout) rootView, allCheckBox, animatedCheckBox,
          photoCheckBox, videoCheckBox, filterBar, recyclerView, chooseView);
    }
    // getResourceName supplies a readable name for the missing ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
