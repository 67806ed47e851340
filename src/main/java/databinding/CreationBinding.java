/*
 * Holds typed references into the creation layout: a close TextView, a MagicIndicator tab strip, a
 * highlight View and a ViewPager under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind, which looks up the four children in field order and throws an exception naming the
 * first missing one. Nothing here links the indicator to the pager; callers wire them together
 * through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fendevan.flow.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of layout creation (the creation screen): close, the tab titles, the highlight
 * beside the AI kit tab and the tabs' pager.
 */
public final class CreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView closeButton;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final View highlightView;
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private CreationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton,
      @NonNull MagicIndicator magicIndicator, @NonNull View highlightView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.magicIndicator = magicIndicator;
    this.highlightView = highlightView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.creation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      // Each single-line check breaks out as soon as a lookup fails, leaving id set to that view's
      // id; later views are not searched.
      if (closeButton == null) break missingId;
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) break missingId;
      id = R.id.highlightView;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) break missingId;
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new CreationBinding((ConstraintLayout) rootView, closeButton, magicIndicator, highlightView, viewPager);
    }
    // getResourceName turns the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
