/*
 * Holds typed references to the nine TextView entries of an alignment menu whose root is a
 * LinearLayout, so callers can reach them without doing their own lookups. The static bind method
 * finds each child by ID inside a view tree that already exists. It calls the private constructor
 * only when all nine are found, and otherwise throws a NullPointerException naming the first ID
 * that was not found. There is no inflate method, so the view tree must be built before bind is
 * called.
 */
package editor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class AlignMenuBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alignBottom;

  @NonNull
  public final TextView alignCenter;

  @NonNull
  public final TextView alignHorizontally;

  @NonNull
  public final TextView alignLeft;

  @NonNull
  public final TextView alignMiddle;

  @NonNull
  public final TextView alignRight;

  @NonNull
  public final TextView alignTop;

  @NonNull
  public final TextView alignVertically;

  @NonNull
  public final TextView tidyUp;

  private AlignMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView alignBottom,
      @NonNull TextView alignCenter, @NonNull TextView alignHorizontally,
      @NonNull TextView alignLeft, @NonNull TextView alignMiddle, @NonNull TextView alignRight,
      @NonNull TextView alignTop, @NonNull TextView alignVertically, @NonNull TextView tidyUp) {
    this.rootView = rootView;
    this.alignBottom = alignBottom;
    this.alignCenter = alignCenter;
    this.alignHorizontally = alignHorizontally;
    this.alignLeft = alignLeft;
    this.alignMiddle = alignMiddle;
    this.alignRight = alignRight;
    this.alignTop = alignTop;
    this.alignVertically = alignVertically;
    this.tidyUp = tidyUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is assigned to a TextView, so a child found under one of these IDs but of
   * another view class fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static AlignMenuBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the ID whose lookup came back null. For example, if only llAlignLeft is absent, the
    // first three lookups succeed and the message names llAlignLeft.
    missingId: {
      id = R.id.llAlignBottom;
      TextView alignBottom = ViewBindings.findChildViewById(rootView, id);
      if (alignBottom == null) {
        break missingId;
      }

      id = R.id.llAlignCenter;
      TextView alignCenter = ViewBindings.findChildViewById(rootView, id);
      if (alignCenter == null) {
        break missingId;
      }

      id = R.id.llAlignHorizontally;
      TextView alignHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (alignHorizontally == null) {
        break missingId;
      }

      id = R.id.llAlignLeft;
      TextView alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.llAlignMiddle;
      TextView alignMiddle = ViewBindings.findChildViewById(rootView, id);
      if (alignMiddle == null) {
        break missingId;
      }

      id = R.id.llAlignRight;
      TextView alignRight = ViewBindings.findChildViewById(rootView, id);
      if (alignRight == null) {
        break missingId;
      }

      id = R.id.llAlignTop;
      TextView alignTop = ViewBindings.findChildViewById(rootView, id);
      if (alignTop == null) {
        break missingId;
      }

      id = R.id.llAlignVertically;
      TextView alignVertically = ViewBindings.findChildViewById(rootView, id);
      if (alignVertically == null) {
        break missingId;
      }

      id = R.id.llTidyUp;
      TextView tidyUp = ViewBindings.findChildViewById(rootView, id);
      if (tidyUp == null) {
        break missingId;
      }

      // This cast requires the root itself to be a LinearLayout; any other root class raises a
      // ClassCastException here, even after all nine children were found.
      return new AlignMenuBinding((LinearLayout) rootView, alignBottom, alignCenter,
          alignHorizontally, alignLeft, alignMiddle, alignRight, alignTop, alignVertically, tidyUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
