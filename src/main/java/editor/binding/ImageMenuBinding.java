/*
 * Gives typed access to the background image menu layout: a ConstraintLayout root holding an
 * intensity row, an EpoxyRecyclerView list, a blur SeekBar and two range labels. inflate creates
 * the tree from its layout resource and passes it to bind. bind resolves the five child ids in
 * order and throws a NullPointerException naming the first one absent. Instances exist only
 * through bind, so all fields are non-null.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;

public final class ImageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llIntensity;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final SeekBar sbBlur;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeValue;

  private ImageMenuBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout llIntensity,
      @NonNull EpoxyRecyclerView rvList, @NonNull SeekBar sbBlur, @NonNull TextView tvRange,
      @NonNull TextView tvRangeValue) {
    this.root = root;
    this.llIntensity = llIntensity;
    this.rvList = rvList;
    this.sbBlur = sbBlur;
    this.tvRange = tvRange;
    this.tvRangeValue = tvRangeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params. Attaching by hand keeps the
    // inflated root, which bind needs, as the returned view.
    View root = inflater.inflate(R.layout.layout_background_menu_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageMenuBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. For example, if llIntensity and rvList are found but
    // sbBlur is not, id is R.id.sbBlur at the break and the message names it.
    int id;
    missingId: {
      id = R.id.llIntensity;
      LinearLayout llIntensity = ViewBindings.findChildViewById(rootView, id);
      if (llIntensity == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sbBlur;
      SeekBar sbBlur = ViewBindings.findChildViewById(rootView, id);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tvRangeValue;
      TextView tvRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeValue == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a wrong root type gives
      // ClassCastException, not a missing-view message.
      return new ImageMenuBinding((ConstraintLayout) rootView, llIntensity, rvList, sbBlur, tvRange,
          tvRangeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
