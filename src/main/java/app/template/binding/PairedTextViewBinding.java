/*
 * Binds a layout whose root is itself a TextView and exposes that same view twice: getRoot and
 * textView return one object.
 */
package app.template.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PairedTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView textView;

  private PairedTextViewBinding(@NonNull TextView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static PairedTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a TextView; there is no child
    // lookup, so nothing else can be missing.
    TextView textView = (TextView) rootView;
    return new PairedTextViewBinding(textView, textView);
  }
}
