/*
 * Wraps the fragment_premium layout: a FrameLayout root and its container child, also a
 * FrameLayout. The inflate overloads end in bind, which requires container and throws when it is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the premium page (layout fragment_premium): the container that shows the offer or the manage page.
 */
public final class SubscriptionHelper implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private SubscriptionHelper(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionHelper inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionHelper inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached. parent, when given, only sets its layout params until addView
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionHelper bind(@NonNull View rootView) {
    // With one required view, a single check replaces the labeled block used for several lookups.
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    // container is found before the root is cast, so a missing container is reported even when the
    // root is not a FrameLayout.
    return new SubscriptionHelper((FrameLayout) rootView, container);
  }
}
