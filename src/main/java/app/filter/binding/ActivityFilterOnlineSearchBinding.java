/*
 * Gives typed access to the activity_filter_online_search layout: a FrameLayout container, a
 * ClearableSubtitleEditText search box and a cancel text view. bind looks all three up under the
 * root and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.ClearableSubtitleEditText;
import com.fendevan.filter.R;

public final class ActivityFilterOnlineSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Found by R.id.etSearch, and cancelText by R.id.tvCancel. ActivityFilterSearchBinding uses the
   * same two ids for its matching fields.
   */
  @NonNull
  public final ClearableSubtitleEditText searchEdit;

  @NonNull
  public final TextView cancelText;

  private ActivityFilterOnlineSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ClearableSubtitleEditText searchEdit,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.container = container;
    this.searchEdit = searchEdit;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterOnlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always this layout's root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.activity_filter_online_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterOnlineSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is checked first, so if both it and etSearch are absent, the message names
      // container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearableSubtitleEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityFilterOnlineSearchBinding((ConstraintLayout) rootView, container,
          searchEdit, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
