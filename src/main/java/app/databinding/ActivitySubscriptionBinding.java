/*
 * Binds the three required children of the subscription layout under its FrameLayout root. inflate
 * builds the layout and passes the root to bind. bind looks up each child in a fixed order, throws
 * a NullPointerException naming the first missing id, and otherwise returns a binding whose final
 * fields hold the root and all three children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the subscription screen (layout activity_subscription): the page container under a close and a
 * contact button.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragment_container;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView contactButton;

  private ActivitySubscriptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragment_container, @NonNull ImageView closeButton, @NonNull TextView contactButton) {
    this.rootView = rootView;
    this.fragment_container = fragment_container;
    this.closeButton = closeButton;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not resolved and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // inflate still returns the layout root. addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    FrameLayout fragment_container = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
    if (fragment_container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fragment_container));
    }
    ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView contactButton = ViewBindings.findChildViewById(rootView, R.id.contactButton);
    if (contactButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contactButton));
    }
    // The cast requires the layout root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ActivitySubscriptionBinding((FrameLayout) rootView, fragment_container, closeButton, contactButton);
  }
}
