/*
 * Holds direct references to the views of the draft_activity_trash layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up each required child by id and throws at the first one that is absent; if all are
 * found, it builds the instance through the private constructor. The fields are final, so a
 * binding keeps pointing at the view tree it was built from, and a new tree needs a new inflate or
 * bind.
 */
package app.brasanor.binding;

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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.brasanor.R;

public final class DraftActivityTrashBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final View division1;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group groupBottomAction;

  @NonNull
  public final View headerDivision;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DraftActivityTrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomAction, @NonNull View division1,
      @NonNull FrameLayout flHeader, @NonNull Group groupBottomAction,
      @NonNull View headerDivision, @NonNull ImageView ivBack, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRestore, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomAction = clBottomAction;
    this.division1 = division1;
    this.flHeader = flHeader;
    this.groupBottomAction = groupBottomAction;
    this.headerDivision = headerDivision;
    this.ivBack = ivBack;
    this.llDelete = llDelete;
    this.llRestore = llRestore;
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
  public static DraftActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. Attaching is then done by addView, and bind receives the layout's own root rather
    // than the parent that inflate would return with true.
    View root = inflater.inflate(R.layout.draft_activity_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftActivityTrashBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Labeled block: each failed lookup breaks out past the return and reaches the throw below.
    // Lookups run in this order, so if both division1 and tvTitle were absent, id would hold
    // R.id.division1 and only that one would be reported.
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

      id = R.id.groupBottomAction;
      Group groupBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomAction == null) {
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

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new DraftActivityTrashBinding((ConstraintLayout) rootView, clBottomAction, division1,
          flHeader, groupBottomAction, headerDivision, ivBack, llDelete, llRestore, recyclerView,
          tvSelectAll, tvTitle);
    }
    // getResourceName yields a package:type/entry string, so the message ends in something like
    // id/tvTitle. The failure surfaces as a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
