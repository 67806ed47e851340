/*
 * Inflates the draft_project_filter_layout layout and binds its LinearLayout root to three check
 * icons and three ConstraintLayout rows. Both inflate overloads go through the three-argument
 * form, which inflates the layout, optionally attaches it to parent, and passes the root to bind.
 * bind looks up the six children by ID in order; it either returns a complete binding or throws a
 * NullPointerException naming the first ID not found.
 */
package app.brasanor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.brasanor.R;

public final class ProjectFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloudProjectCheck;

  @NonNull
  public final ImageView ivLocalProjectCheck;

  @NonNull
  public final ImageView ivShareProjectCheck;

  @NonNull
  public final ConstraintLayout llCloudProject;

  @NonNull
  public final ConstraintLayout llLocalProject;

  @NonNull
  public final ConstraintLayout llShareProject;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ProjectFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloudProjectCheck, @NonNull ImageView ivLocalProjectCheck,
      @NonNull ImageView ivShareProjectCheck, @NonNull ConstraintLayout llCloudProject,
      @NonNull ConstraintLayout llLocalProject, @NonNull ConstraintLayout llShareProject) {
    this.rootView = rootView;
    this.ivCloudProjectCheck = ivCloudProjectCheck;
    this.ivLocalProjectCheck = ivLocalProjectCheck;
    this.ivShareProjectCheck = ivShareProjectCheck;
    this.llCloudProject = llCloudProject;
    this.llLocalProject = llLocalProject;
    this.llShareProject = llShareProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params from, and the root's
   * own layout attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ProjectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root and not the
    // parent; bind needs that root to find the children.
    View root = inflater.inflate(R.layout.draft_project_filter_layout, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a lookup breaks out of the block, id names the
    // view that was not found.
    missingId: {
      // The order of lookups decides which ID is reported: if the cloud check icon and the share
      // row are both absent, the cloud icon is named.
      id = R.id.ivCloudProjectCheck;
      ImageView ivCloudProjectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudProjectCheck == null) {
        break missingId;
      }

      id = R.id.ivLocalProjectCheck;
      ImageView ivLocalProjectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalProjectCheck == null) {
        break missingId;
      }

      id = R.id.ivShareProjectCheck;
      ImageView ivShareProjectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivShareProjectCheck == null) {
        break missingId;
      }

      id = R.id.llCloudProject;
      ConstraintLayout llCloudProject = ViewBindings.findChildViewById(rootView, id);
      if (llCloudProject == null) {
        break missingId;
      }

      id = R.id.llLocalProject;
      ConstraintLayout llLocalProject = ViewBindings.findChildViewById(rootView, id);
      if (llLocalProject == null) {
        break missingId;
      }

      id = R.id.llShareProject;
      ConstraintLayout llShareProject = ViewBindings.findChildViewById(rootView, id);
      if (llShareProject == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ProjectFilterBinding((LinearLayout) rootView, ivCloudProjectCheck,
          ivLocalProjectCheck, ivShareProjectCheck, llCloudProject, llLocalProject, llShareProject);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
