/*
 * Binds the views of the activity_input_tag layout, whose root is a LinearLayout, into final
 * fields. The flow is the same as in the other bindings: inflate without attaching, add the root
 * to the parent if asked, then bind. bind requires etContent, labels, tvCancel, tvComplete and
 * tvRemain, checked in that order. etContent and labels use the EditTag and LabelsView widget
 * types, so the layout must declare views of those types under those ids.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.common.widget.EditTag;
import com.fendevan.common.widget.LabelsView;

public final class InputTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTag etContent;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvRemain;

  private InputTagBinding(@NonNull LinearLayout rootView, @NonNull EditTag etContent,
      @NonNull LabelsView labels, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.labels = labels;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvRemain = tvRemain;
  }

  /**
   * Returns the same view bind received, with the type narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root, not parent. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A view found under this id that is not an EditTag throws ClassCastException at this
      // assignment and never reaches the missing-view error.
      id = R.id.etContent;
      EditTag etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot. A root of any other type throws
      // ClassCastException, but only after all five lookups have passed.
      return new InputTagBinding((LinearLayout) rootView, etContent, labels, tvCancel, tvComplete,
          tvRemain);
    }
    // Here id is the first of the five ids found absent, converted to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
