/*
 * Holds typed references into activity_custom_size, all under a LinearLayout root. These are
 * width, height and resolution EditTexts, a lock-ratio CheckBox, units and resolution-format rows
 * with their labels, two error TextViews, a back ImageView and a create TextView. inflate builds
 * the tree and hands it to bind, which resolves all twelve children by id and throws an exception
 * naming the first absent one. The fields only expose views; reading input, keeping the ratio and
 * showing errors are left to whoever holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the custom canvas size screen (layout activity_custom_size): width, height, ratio lock, units, resolution and its format, errors, create.
 */
public final class CustomSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final CheckBox cbLockRatio;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etResolution;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutResolutionFormat;

  @NonNull
  public final LinearLayout layoutUnits;

  @NonNull
  public final TextView tvResolutionError;

  @NonNull
  public final TextView tvResolutionFormat;

  @NonNull
  public final TextView tvSizeError;

  @NonNull
  public final TextView tvUnits;

  /**
   * Private, so every instance comes from bind. The parameters follow the alphabetical order used
   * by bind, and swapping two arguments of the same type, such as etHeight and etWidth, would
   * still compile but bind the wrong views.
   */
  private CustomSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate, @NonNull CheckBox cbLockRatio, @NonNull EditText etHeight, @NonNull EditText etResolution, @NonNull EditText etWidth, @NonNull ImageView ivBack, @NonNull LinearLayout layoutResolutionFormat, @NonNull LinearLayout layoutUnits, @NonNull TextView tvResolutionError, @NonNull TextView tvResolutionFormat, @NonNull TextView tvSizeError, @NonNull TextView tvUnits) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cbLockRatio = cbLockRatio;
    this.etHeight = etHeight;
    this.etResolution = etResolution;
    this.etWidth = etWidth;
    this.ivBack = ivBack;
    this.layoutResolutionFormat = layoutResolutionFormat;
    this.layoutUnits = layoutUnits;
    this.tvResolutionError = tvResolutionError;
    this.tvResolutionFormat = tvResolutionFormat;
    this.tvSizeError = tvSizeError;
    this.tvUnits = tvUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; attachment is false, so the inflated root is
    // returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_size, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically from btnCreate to tvUnits. If etHeight and tvUnits are both
      // absent, the break happens at etHeight and only that name reaches the message.
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cbLockRatio;
      CheckBox cbLockRatio = ViewBindings.findChildViewById(rootView, id);
      if (cbLockRatio == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etResolution;
      EditText etResolution = ViewBindings.findChildViewById(rootView, id);
      if (etResolution == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutResolutionFormat;
      LinearLayout layoutResolutionFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutResolutionFormat == null) {
        break missingId;
      }

      id = R.id.layoutUnits;
      LinearLayout layoutUnits = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnits == null) {
        break missingId;
      }

      id = R.id.tvResolutionError;
      TextView tvResolutionError = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionError == null) {
        break missingId;
      }

      id = R.id.tvResolutionFormat;
      TextView tvResolutionFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionFormat == null) {
        break missingId;
      }

      id = R.id.tvSizeError;
      TextView tvSizeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeError == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new CustomSizeBinding((LinearLayout) rootView, btnCreate, cbLockRatio, etHeight, etResolution, etWidth, ivBack, layoutResolutionFormat, layoutUnits, tvResolutionError, tvResolutionFormat, tvSizeError, tvUnits);
    }
    // Reached only through a break, so id names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
