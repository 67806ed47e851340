/*
 * Binds editor_subtitle_menu_animation, a ConstraintLayout holding an EpoxyRecyclerView, a
 * SeekBar, two TextViews and a RelativeLayout. inflate creates the layout and calls bind, which
 * looks up five children by id in order. It throws a NullPointerException naming the first missing
 * id, and otherwise fills every field. The RelativeLayout is found under the id rlDuration but
 * exposed as the field durationLayout.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class SubtitleAnimationMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id rlDuration; the field name does not match that id.
   */
  @NonNull
  public final RelativeLayout durationLayout;

  @NonNull
  public final EpoxyRecyclerView rvAnimation;

  @NonNull
  public final SeekBar sbAnimationDuration;

  @NonNull
  public final TextView tvAnimationDuration;

  @NonNull
  public final TextView tvDurationTitle;

  private SubtitleAnimationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout durationLayout, @NonNull EpoxyRecyclerView rvAnimation,
      @NonNull SeekBar sbAnimationDuration, @NonNull TextView tvAnimationDuration,
      @NonNull TextView tvDurationTitle) {
    this.rootView = rootView;
    this.durationLayout = durationLayout;
    this.rvAnimation = rvAnimation;
    this.sbAnimationDuration = sbAnimationDuration;
    this.tvAnimationDuration = tvAnimationDuration;
    this.tvDurationTitle = tvDurationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null or addView below dereferences null.
   */
  @NonNull
  public static SubtitleAnimationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.editor_subtitle_menu_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleAnimationMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the missing view.
    int id;
    // A break below skips the return and falls to the throw after the block.
    missingId: {
      id = R.id.rlDuration;
      // The local keeps the layout id's name; it is stored as durationLayout by the constructor.
      RelativeLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rvAnimation;
      EpoxyRecyclerView rvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation == null) {
        break missingId;
      }

      id = R.id.sbAnimationDuration;
      SeekBar sbAnimationDuration = ViewBindings.findChildViewById(rootView, id);
      if (sbAnimationDuration == null) {
        break missingId;
      }

      id = R.id.tvAnimationDuration;
      TextView tvAnimationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found.
      return new SubtitleAnimationMenuBinding((ConstraintLayout) rootView, rlDuration, rvAnimation,
          sbAnimationDuration, tvAnimationDuration, tvDurationTitle);
    }
    // With sbAnimationDuration missing, for example, the message ends in
    // ":id/sbAnimationDuration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
