/*
 * Gives typed, named access to the views of the create-folder layout. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds thirteen required descendants
 * by ID and hands them, with the root, to the private constructor. If any of the thirteen is
 * absent, bind throws instead of returning, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.R;

public final class FragmentCreateFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout flRename;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final TextView ivMask;

  @NonNull
  public final View ivSelector;

  @NonNull
  public final EpoxyRecyclerView rvColorList;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null;
   * the argument order here must match the call at the end of bind.
   */
  private FragmentCreateFolderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText etRename, @NonNull FrameLayout flMask, @NonNull FrameLayout flRename,
      @NonNull ImageView ivClear, @NonNull ImageView ivClose, @NonNull ImageView ivFolder,
      @NonNull TextView ivMask, @NonNull View ivSelector, @NonNull EpoxyRecyclerView rvColorList,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvCreate,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.divider = divider;
    this.etRename = etRename;
    this.flMask = flMask;
    this.flRename = flRename;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFolder = ivFolder;
    this.ivMask = ivMask;
    this.ivSelector = ivSelector;
    this.rvColorList = rvColorList;
    this.rvList = rvList;
    this.tvCreate = tvCreate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still honouring attachToParent lets parent supply layout params
    // without the inflater attaching the view, so bind receives the layout's own root rather than
    // parent. When attachToParent is true, parent must be non-null, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.flRename;
      FrameLayout flRename = ViewBindings.findChildViewById(rootView, id);
      if (flRename == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.ivMask;
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      View ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.rvColorList;
      EpoxyRecyclerView rvColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's root to
      // be a ConstraintLayout, and any other root type fails here with ClassCastException.
      return new FragmentCreateFolderBinding((ConstraintLayout) rootView, divider, etRename,
          flMask, flRename, ivClear, ivClose, ivFolder, ivMask, ivSelector, rvColorList, rvList,
          tvCreate, tvDelete);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so a missing
    // divider view yields a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order and stop at the first miss, so when several views are absent only
    // the earliest one is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
