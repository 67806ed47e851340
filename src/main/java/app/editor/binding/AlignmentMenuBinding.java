/*
 * Wraps an inflated alignment menu layout, giving typed, non-null handles to its root LinearLayout
 * and nine TextView entries. The static bind method looks up each entry by resource ID under a
 * given root view. It then passes them all to the private constructor, so an instance exists only
 * when every entry was found. Callers inflate the layout elsewhere and must call bind on its root
 * before touching any field.
 */
package app.editor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class AlignmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llAlignBottom;

  @NonNull
  public final TextView llAlignCenter;

  @NonNull
  public final TextView llAlignHorizontally;

  @NonNull
  public final TextView llAlignLeft;

  @NonNull
  public final TextView llAlignMiddle;

  @NonNull
  public final TextView llAlignRight;

  @NonNull
  public final TextView llAlignTop;

  @NonNull
  public final TextView llAlignVertically;

  @NonNull
  public final TextView llTidyUp;

  /**
   * Private so that bind is the only way to build an instance; it stores views that bind has
   * already checked for null, without checking them again.
   */
  private AlignmentMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView llAlignBottom,
      @NonNull TextView llAlignCenter, @NonNull TextView llAlignHorizontally,
      @NonNull TextView llAlignLeft, @NonNull TextView llAlignMiddle,
      @NonNull TextView llAlignRight, @NonNull TextView llAlignTop,
      @NonNull TextView llAlignVertically, @NonNull TextView llTidyUp) {
    this.rootView = rootView;
    this.llAlignBottom = llAlignBottom;
    this.llAlignCenter = llAlignCenter;
    this.llAlignHorizontally = llAlignHorizontally;
    this.llAlignLeft = llAlignLeft;
    this.llAlignMiddle = llAlignMiddle;
    this.llAlignRight = llAlignRight;
    this.llAlignTop = llAlignTop;
    this.llAlignVertically = llAlignVertically;
    this.llTidyUp = llTidyUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout. Otherwise the cast at the return throws
   * ClassCastException, and it does so only after all nine lookups have succeeded.
   */
  @NonNull
  public static AlignmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw below. Because id keeps
    // the last ID tried, the error names the first missing view in lookup order. For example, if
    // llAlignBottom is found but llAlignCenter is not, id stays R.id.llAlignCenter and the
    // remaining seven lookups are skipped.
    missingId: {
      id = R.id.llAlignBottom;
      TextView llAlignBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAlignBottom == null) {
        break missingId;
      }

      id = R.id.llAlignCenter;
      TextView llAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (llAlignCenter == null) {
        break missingId;
      }

      id = R.id.llAlignHorizontally;
      TextView llAlignHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (llAlignHorizontally == null) {
        break missingId;
      }

      id = R.id.llAlignLeft;
      TextView llAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAlignLeft == null) {
        break missingId;
      }

      id = R.id.llAlignMiddle;
      TextView llAlignMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llAlignMiddle == null) {
        break missingId;
      }

      id = R.id.llAlignRight;
      TextView llAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (llAlignRight == null) {
        break missingId;
      }

      id = R.id.llAlignTop;
      TextView llAlignTop = ViewBindings.findChildViewById(rootView, id);
      if (llAlignTop == null) {
        break missingId;
      }

      id = R.id.llAlignVertically;
      TextView llAlignVertically = ViewBindings.findChildViewById(rootView, id);
      if (llAlignVertically == null) {
        break missingId;
      }

      id = R.id.llTidyUp;
      TextView llTidyUp = ViewBindings.findChildViewById(rootView, id);
      if (llTidyUp == null) {
        break missingId;
      }

      return new AlignmentMenuBinding((LinearLayout) rootView, llAlignBottom, llAlignCenter,
          llAlignHorizontally, llAlignLeft, llAlignMiddle, llAlignRight, llAlignTop,
          llAlignVertically, llTidyUp);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name, so the
    // NullPointerException message identifies the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
