/*
 * Holds typed references to the root and eleven child views of one layout. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * creates the binding only when all eleven are found. A missing child stops the search and raises
 * a NullPointerException naming that id. Instances come only from bind, since the constructor is
 * private.
 */
package folder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.folder.R;

public final class AbstractBatchOperationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the layout's top view to
   * ConstraintLayout, so it must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final View division1;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final View headerDivision;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is why every field
   * can be NonNull.
   */
  private AbstractBatchOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomAction, @NonNull View division1,
      @NonNull FrameLayout flHeader, @NonNull View headerDivision, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDelete, @NonNull LinearLayout llMove,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomAction = clBottomAction;
    this.division1 = division1;
    this.flHeader = flHeader;
    this.headerDivision = headerDivision;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llDelete = llDelete;
    this.llMove = llMove;
    this.recyclerView = recyclerView;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractBatchOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and no parent is used to build its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent.
    // The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.draft_activity_abstract_batch_operation, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbstractBatchOperationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the return. Only
    // the first missing id, in the order below, is reported.
    missingId: {
      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.division1;
      View division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.headerDivision;
      View headerDivision = ViewBindings.findChildViewById(rootView, id);
      if (headerDivision == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llMove;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment needs an EpoxyRecyclerView at this id; any other view class throws
      // ClassCastException here.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new AbstractBatchOperationBinding((ConstraintLayout) rootView, clBottomAction,
          division1, flHeader, headerDivision, ivBack, ivClose, llDelete, llMove, recyclerView,
          tvSelectAll, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
