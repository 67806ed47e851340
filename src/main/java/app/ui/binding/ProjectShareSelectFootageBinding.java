/*
 * Binds the activity_project_share_select_footage layout, rooted in a ConstraintLayout, to seven
 * required children: an image, two layouts, a RecyclerView and three text views. inflate creates
 * the tree, optionally adds it to a parent, and hands it to bind. bind resolves the children by id
 * in field order inside a labeled block and throws on the first one missing. The one-argument
 * inflate passes no parent and no attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class ProjectShareSelectFootageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBtnDone;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSizeTitle;

  private ProjectShareSelectFootageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout rlBottom,
      @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvList, @NonNull TextView tvBtnDone,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileSizeTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlBottom = rlBottom;
    this.rlTitleBar = rlTitleBar;
    this.rvList = rvList;
    this.tvBtnDone = tvBtnDone;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeTitle = tvFileSizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectShareSelectFootageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the parent is never touched, and the root gets
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectShareSelectFootageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_project_share_select_footage, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root as the value handed to bind, whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectShareSelectFootageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break the shared tail reports exactly the child
    // that failed, and later children are not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      // The type is applied by assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvBtnDone;
      TextView tvBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDone == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileSizeTitle;
      TextView tvFileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeTitle == null) {
        break missingId;
      }

      // The root is cast at this point, so a layout whose root is not a ConstraintLayout fails
      // here even after every child was found.
      return new ProjectShareSelectFootageBinding((ConstraintLayout) rootView, ivBack, rlBottom,
          rlTitleBar, rvList, tvBtnDone, tvFileSize, tvFileSizeTitle);
    }
    // For example, if only tvFileSize is missing, id was last set to R.id.tvFileSize, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
