/*
 * Binds the dynamic text item layout, giving typed access to its text view, GIF view, loader image
 * and the "more by you" back row and label. inflate creates the tree from
 * R.layout.gph_dynamic_text_item and delegates to bind, which resolves five required children in
 * order and throws NullPointerException naming the first one absent. Unlike the attribution and
 * action-menu bindings, the root is cast to ConstraintLayout only after every child lookup has
 * succeeded.
 */
package app.giphy.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

public final class GphDynamicTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final View dynamicTextView;

  @NonNull
  public final GifView gifView;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final LinearLayout moreByYouBack;

  @NonNull
  public final TextView moreByYouText;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private GphDynamicTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dynamicTextView, @NonNull GifView gifView, @NonNull ImageView loader,
      @NonNull LinearLayout moreByYouBack, @NonNull TextView moreByYouText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.dynamicTextView = dynamicTextView;
    this.gifView = gifView;
    this.loader = loader;
    this.moreByYouBack = moreByYouBack;
    this.moreByYouText = moreByYouText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GphDynamicTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately so the
    // returned view is always the item root.
    View root = inflater.inflate(R.layout.gph_dynamic_text_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GphDynamicTextItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that a break leaves it holding the ID of the missing child.
    missingId: {
      id = R.id.dynamicTextView;
      View dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.moreByYouBack;
      LinearLayout moreByYouBack = ViewBindings.findChildViewById(rootView, id);
      if (moreByYouBack == null) {
        break missingId;
      }

      id = R.id.moreByYouText;
      TextView moreByYouText = ViewBindings.findChildViewById(rootView, id);
      if (moreByYouText == null) {
        break missingId;
      }

      // A root of the wrong type fails here with ClassCastException, but only after the child
      // lookups, so a missing child is reported first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new GphDynamicTextItemBinding((ConstraintLayout) rootView, dynamicTextView, gifView,
          loader, moreByYouBack, moreByYouText, contentLayout);
    }
    // Converts the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
