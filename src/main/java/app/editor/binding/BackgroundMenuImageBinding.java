/*
 * Wraps the background image menu layout, exposing its ConstraintLayout root plus the intensity
 * row, list, blur seek bar and two range labels as typed fields. inflate builds the view hierarchy
 * from layout_background_menu_image and hands its root to bind. bind resolves every child by ID
 * and throws as soon as one is absent.
 */
package app.editor.binding;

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

public final class BackgroundMenuImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private BackgroundMenuImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llIntensity, @NonNull EpoxyRecyclerView rvList,
      @NonNull SeekBar sbBlur, @NonNull TextView tvRange, @NonNull TextView tvRangeValue) {
    this.rootView = rootView;
    this.llIntensity = llIntensity;
    this.rvList = rvList;
    this.sbBlur = sbBlur;
    this.tvRange = tvRange;
    this.tvRangeValue = tvRangeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundMenuImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still lets a non-null
    // parent supply layout parameters. parent must be non-null whenever attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_background_menu_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the five children in a fixed sequence. The first null result breaks out of the
   * labeled block with id still holding that ID. rootView must be a ConstraintLayout for the final
   * cast.
   */
  @NonNull
  public static BackgroundMenuImageBinding bind(@NonNull View rootView) {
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

      return new BackgroundMenuImageBinding((ConstraintLayout) rootView, llIntensity, rvList,
          sbBlur, tvRange, tvRangeValue);
    }
    // Converts the failing ID to its resource name so the thrown message points at the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
