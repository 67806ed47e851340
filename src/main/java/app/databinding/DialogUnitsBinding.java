/*
 * Holds typed references to the nine required children of the units sheet layout under its
 * FrameLayout root. inflate builds the layout and passes the root to bind. bind looks up each
 * child in declaration order and either returns a binding with all of them in final fields or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the canvas units sheet (layout dialog_units): one row per unit (in, px, cm, mm), each with the check mark of the current unit.
 */
public final class DialogUnitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivIn;

  @NonNull
  public final ImageView ivPx;

  @NonNull
  public final ImageView ivcm;

  @NonNull
  public final ImageView ivmm;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  private DialogUnitsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView ivIn, @NonNull ImageView ivPx, @NonNull ImageView ivcm, @NonNull ImageView ivmm, @NonNull TextView labelFour, @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivIn = ivIn;
    this.ivPx = ivPx;
    this.ivcm = ivcm;
    this.ivmm = ivmm;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes because nothing resolves
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params and
    // returns the root itself. addView then attaches it, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitsBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so it still holds the failed lookup's id after a
    // break.
    int id;
    // Lookups run in field order, with the labels in the order Four, One, Three, Two, and stop at
    // the first null. Example: contentLayout, ivIn and ivPx are found and ivcm is absent, so id is
    // R.id.ivcm, and ivmm and the four labels are never searched.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivIn;
      ImageView ivIn = ViewBindings.findChildViewById(rootView, id);
      if (ivIn == null) {
        break missingId;
      }

      id = R.id.ivPx;
      ImageView ivPx = ViewBindings.findChildViewById(rootView, id);
      if (ivPx == null) {
        break missingId;
      }

      id = R.id.ivcm;
      ImageView ivcm = ViewBindings.findChildViewById(rootView, id);
      if (ivcm == null) {
        break missingId;
      }

      id = R.id.ivmm;
      ImageView ivmm = ViewBindings.findChildViewById(rootView, id);
      if (ivmm == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new DialogUnitsBinding((FrameLayout) rootView, contentLayout, ivIn, ivPx, ivcm, ivmm, labelFour, labelOne, labelThree, labelTwo);
    }
    // Converts the numeric id to its package:type/entry name for the message. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
