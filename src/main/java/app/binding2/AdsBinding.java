/*
 * Wraps the inflated ads layout and keeps typed references to its frame container and close image,
 * so callers never repeat id lookups. inflate builds the view from R.layout.layout_ads, attaches
 * it only on request, and hands it to bind. bind resolves both children by id and fails fast,
 * naming the first one it cannot find. Each field is final and set once by the private
 * constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class AdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeAds;

  private AdsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull ImageView closeAds) {
    this.root = root;
    this.container = container;
    this.closeAds = closeAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent only supplies layout params here,
    // and attaching is done explicitly on the next step.
    View root = inflater.inflate(R.layout.layout_ads, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet it must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the view that was absent. If
    // flContainer is found but ivCloseAds is not, the message names ivCloseAds.
    missingId: {
      id = R.id.flContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCloseAds;
      ImageView closeAds = ViewBindings.findChildViewById(rootView, id);
      if (closeAds == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdsBinding((ConstraintLayout) rootView, container, closeAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
