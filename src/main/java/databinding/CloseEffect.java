/*
 * Holds typed references into the dialog_filter_option tree: an outside area, an option panel with
 * the filter name and four option TextViews, and a rename panel with an EditText plus cancel and
 * confirm TextViews. inflate builds the tree and passes its root to bind. bind looks up all eleven
 * children by id and returns a binding only if every one exists. Otherwise it throws an exception
 * with the name of the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.filter.R;

/**
 * Typed view references for dialog_filter_option. bind is the only way to construct an instance, so every
 * field is non-null.
 */
public final class CloseEffect implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever widget class the layout uses for this id.
   */
  @NonNull
  public final View outsideArea;

  @NonNull
  public final LinearLayout llFilterOption;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView renameOption;

  @NonNull
  public final TextView cancelOption;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView renameCancel;

  @NonNull
  public final TextView renameConfirm;

  private CloseEffect(@NonNull FrameLayout rootView, @NonNull View outsideArea, @NonNull LinearLayout llFilterOption, @NonNull TextView tvFilterName, @NonNull TextView firstOption, @NonNull TextView secondOption, @NonNull TextView renameOption, @NonNull TextView cancelOption, @NonNull ConstraintLayout clRename, @NonNull EditText etRename, @NonNull TextView renameCancel, @NonNull TextView renameConfirm) {
    this.rootView = rootView;
    this.outsideArea = outsideArea;
    this.llFilterOption = llFilterOption;
    this.tvFilterName = tvFilterName;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.renameOption = renameOption;
    this.cancelOption = cancelOption;
    this.clRename = clRename;
    this.etRename = etRename;
    this.renameCancel = renameCancel;
    this.renameConfirm = renameConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseEffect inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the FrameLayout root receives no container layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseEffect inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the root itself; attaching, when asked,
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.dialog_filter_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseEffect bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several are absent: only the first
      // missing one in the sequence from outsideArea through renameConfirm reaches the message.
      id = R.id.outsideArea;
      View outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
        break missingId;
      }

      id = R.id.llFilterOption;
      LinearLayout llFilterOption = ViewBindings.findChildViewById(rootView, id);
      if (llFilterOption == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.firstOption;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.secondOption;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.renameOption;
      TextView renameOption = ViewBindings.findChildViewById(rootView, id);
      if (renameOption == null) {
        break missingId;
      }

      id = R.id.cancelOption;
      TextView cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      id = R.id.clRename;
      ConstraintLayout clRename = ViewBindings.findChildViewById(rootView, id);
      if (clRename == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.renameCancel;
      TextView renameCancel = ViewBindings.findChildViewById(rootView, id);
      if (renameCancel == null) {
        break missingId;
      }

      id = R.id.renameConfirm;
      TextView renameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (renameConfirm == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the passed view is some other type.
      return new CloseEffect((FrameLayout) rootView, outsideArea, llFilterOption, tvFilterName, firstOption, secondOption, renameOption, cancelOption, clRename, etRename, renameCancel, renameConfirm);
    }
    // Only a break from the block above reaches here, so id always names a view that was searched
    // for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
