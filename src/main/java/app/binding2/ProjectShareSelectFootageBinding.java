/*
 * Binds the activity_project_share_select_footage layout, whose root is a ConstraintLayout, into
 * final fields for seven views. Callers inflate through either inflate method or pass an existing
 * root to bind. bind looks up the seven views in field order and builds the binding only if all
 * are present; otherwise it throws an error naming the first absent id. Each field keeps the exact
 * type bind cast it to, so a type change in the layout must be matched here.
 */
package app.binding2;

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

  /**
   * rlBottom is declared as a ConstraintLayout and rlTitleBar as a RelativeLayout. The lookups in
   * bind cast to these types, so changing either view's type in the layout without changing it
   * here makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Only the reference is held; the binding sets nothing on the list.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectShareSelectFootageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout root. parent, when given, supplies
    // the type of the layout params.
    View root = inflater.inflate(R.layout.activity_project_share_select_footage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectShareSelectFootageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBottom;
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

      // Reached once all seven lookups succeed. The root cast is the last check, so a root of the
      // wrong type is reported only when no required view is absent.
      return new ProjectShareSelectFootageBinding((ConstraintLayout) rootView, ivBack, rlBottom,
          rlTitleBar, rvList, tvBtnDone, tvFileSize, tvFileSizeTitle);
    }
    // For example, if rvList and tvFileSize are both absent, id holds R.id.rvList at its break, so
    // only rvList is named. Once rvList is added, binding again reports tvFileSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
