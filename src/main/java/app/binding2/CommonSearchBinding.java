/*
 * Binds the search screen inflated from activity_common_search and exposes a frame container, a
 * ClearableSubtitleEditText search field and a cancel text view. inflate either builds a detached
 * tree (null parent) or attaches it to a given parent, and always finishes in bind. bind looks the
 * three children up in order and throws on the first absent id, so a returned binding has all
 * fields set.
 */
package app.binding2;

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

import com.fendevan.common.R;
import com.fendevan.common.widget.ClearableSubtitleEditText;

public final class CommonSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  /**
   * Filled from the R.id.etSearch view; the constructor receives it under the parameter name
   * search.
   */
  @NonNull
  public final ClearableSubtitleEditText etSearch;

  @NonNull
  public final TextView cancel;

  private CommonSearchBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull ClearableSubtitleEditText search, @NonNull TextView cancel) {
    this.root = root;
    this.container = container;
    this.etSearch = search;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false; otherwise the three-argument form
    // would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_search, parent, false);
    // Only when attachToParent is true does the new tree join parent, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order container, etSearch, tvCancel. The id left in id after a break is the
    // first one missing in that order.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearableSubtitleEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new CommonSearchBinding((ConstraintLayout) rootView, container, search, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
