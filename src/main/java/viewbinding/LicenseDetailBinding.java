/*
 * Binds a license detail layout: an image view ivBack and three text views for title, description
 * and tip, under a ConstraintLayout root. Two inflate overloads build the tree, the short one with
 * no parent. Both end in bind, which finds the four children in order and throws, naming the first
 * one not found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class LicenseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLicenseDescription;

  @NonNull
  public final TextView tvLicenseTip;

  @NonNull
  public final TextView tvLicenseTitle;

  private LicenseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvLicenseDescription, @NonNull TextView tvLicenseTip,
      @NonNull TextView tvLicenseTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLicenseDescription = tvLicenseDescription;
    this.tvLicenseTip = tvLicenseTip;
    this.tvLicenseTitle = tvLicenseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so root layout attributes that need a parent's
   * params are not applied and the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so attaching happens only through the addView below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.material_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvLicenseDescription;
      TextView tvLicenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseDescription == null) {
        break missingId;
      }

      id = R.id.tvLicenseTip;
      TextView tvLicenseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTip == null) {
        break missingId;
      }

      // Checked last, so with several views missing the message names the earliest in the order
      // ivBack, tvLicenseDescription, tvLicenseTip, tvLicenseTitle.
      id = R.id.tvLicenseTitle;
      TextView tvLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTitle == null) {
        break missingId;
      }

      return new LicenseDetailBinding((ConstraintLayout) rootView, ivBack, tvLicenseDescription,
          tvLicenseTip, tvLicenseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
