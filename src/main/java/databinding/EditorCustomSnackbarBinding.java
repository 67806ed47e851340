/*
 * Gives typed access to the editor snackbar layout: a FrameLayout root and its single TextView,
 * found by bind after either inflate overload reads the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the editor's snackbar (layout editor_custom_snackbar): its one line of text.
 */
public final class EditorCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one text view; bind finds it under the root by R.id.textView and throws rather than leave
   * this null.
   */
  @NonNull
  public final TextView textView;

  private EditorCustomSnackbarBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorCustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast matches getRoot's return type; a root of another type throws
      // ClassCastException here.
      return new EditorCustomSnackbarBinding((FrameLayout) rootView, textView);
    }
    // getResourceName turns the integer id into its package:type/name form, ending in id/textView,
    // so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
