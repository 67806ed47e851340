/*
 * Binds the aggregation search screen, a layout whose root is its single FrameLayout. inflate
 * creates it, and bind wraps it without looking up any children.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevan.flowmaterial.R;

public final class AggregationSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private AggregationSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_fragment_aggregation_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationSearchBinding bind(@NonNull View rootView) {
    // The only check here is this explicit null test, which reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same FrameLayout; a root of another type throws
    // ClassCastException.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new AggregationSearchBinding((FrameLayout) rootView, frameLayout);
  }
}
