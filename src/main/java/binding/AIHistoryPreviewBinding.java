/*
 * Gives typed access to the close button, the more button and the pager of
 * ai_activity_history_preview, whose root is a FrameLayout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * returns a binding only when all three are found; otherwise it throws NullPointerException naming
 * the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fendevan.ai.R;

/**
 * Binding of the AI history preview (ai_activity_history_preview): the result pager with its close
 * and more buttons.
 */
public final class AIHistoryPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ViewPager2 viewPager;

  private AIHistoryPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView moreButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIHistoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater can't build LayoutParams for the root, so its layout_
    // attributes are dropped until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AIHistoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its LayoutParams. Attaching inside inflate would
    // make inflate return parent instead of the layout's root, and bind needs that root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ai_activity_history_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AIHistoryPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new AIHistoryPreviewBinding((FrameLayout) rootView, closeButton, moreButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
