/*
 * Inflates or binds the license detail screen, a ConstraintLayout with a back icon and three text
 * views for title, tip and description. Both inflate overloads funnel into bind, which checks
 * ivBack, tvLicenseDescription, tvLicenseTip and tvLicenseTitle in that order. It throws a
 * NullPointerException naming the first missing id, and builds the holder only when all four are
 * present.
 */
package app.binding3;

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
  public final ImageView backIcon;

  @NonNull
  public final TextView licenseDescription;

  @NonNull
  public final TextView licenseTip;

  @NonNull
  public final TextView licenseTitle;

  private LicenseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView licenseDescription, @NonNull TextView licenseTip,
      @NonNull TextView licenseTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.licenseDescription = licenseDescription;
    this.licenseTip = licenseTip;
    this.licenseTitle = licenseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout parameters and returns the
    // inflated view itself rather than the parent. The view is then added explicitly below when
    // requested.
    View root = inflater.inflate(R.layout.material_license_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child is only reported once the view may
    // already be in the parent.
    return bind(root);
  }

  @NonNull
  public static LicenseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvLicenseDescription;
      TextView licenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (licenseDescription == null) {
        break missingId;
      }

      id = R.id.tvLicenseTip;
      TextView licenseTip = ViewBindings.findChildViewById(rootView, id);
      if (licenseTip == null) {
        break missingId;
      }

      id = R.id.tvLicenseTitle;
      TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitle == null) {
        break missingId;
      }

      return new LicenseDetailBinding((ConstraintLayout) rootView, backIcon, licenseDescription,
          licenseTip, licenseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
