/*
 * Inflates or wraps the subtitle animation menu: a duration layout, an animation list, a seek bar
 * and two texts. inflate creates the tree and passes it to bind, which resolves the five children
 * by id in declaration order and throws NullPointerException naming the first missing one. On
 * success every child is held as a non-null field next to the root.
 */
package editor.binding;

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

public final class SubtitleMenuAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final EpoxyRecyclerView rvAnimation;

  @NonNull
  public final SeekBar sbAnimationDuration;

  @NonNull
  public final TextView tvAnimationDuration;

  @NonNull
  public final TextView tvDurationTitle;

  private SubtitleMenuAnimationBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout rlDuration, @NonNull EpoxyRecyclerView rvAnimation,
      @NonNull SeekBar sbAnimationDuration, @NonNull TextView tvAnimationDuration,
      @NonNull TextView tvDurationTitle) {
    this.root = root;
    this.rlDuration = rlDuration;
    this.rvAnimation = rvAnimation;
    this.sbAnimationDuration = sbAnimationDuration;
    this.tvAnimationDuration = tvAnimationDuration;
    this.tvDurationTitle = tvDurationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubtitleMenuAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only supplies layout params, and attaching happens
    // through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.editor_subtitle_menu_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleMenuAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup searches below rootView, not below rlDuration, so the seek bar and texts are
      // found by id regardless of how they are nested.
      id = R.id.rlDuration;
      RelativeLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rvAnimation;
      EpoxyRecyclerView rvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation == null) {
        break missingId;
      }

      // The SeekBar type here fixes the cast. A view with this id of another class throws
      // ClassCastException instead of being reported as missing.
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

      // The ConstraintLayout cast runs only after all five lookups succeed, so a wrong root type
      // fails with ClassCastException rather than the missing-id message.
      return new SubtitleMenuAnimationBinding((ConstraintLayout) rootView, rlDuration, rvAnimation,
          sbAnimationDuration, tvAnimationDuration, tvDurationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
