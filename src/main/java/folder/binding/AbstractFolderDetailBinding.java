/*
 * Holds typed references to the root and twenty-one child views of one layout, among them a
 * ConstraintLayout Group and an EpoxyRecyclerView. inflate builds the layout and passes its root
 * to bind, which looks up each child by id in a fixed order. The binding is created only when
 * every lookup succeeds. The first missing id ends the search and is reported through a
 * NullPointerException. Every field is final and is set once by the private constructor.
 */
package folder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fendevan.folder.R;

public final class AbstractFolderDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the layout's top view to
   * ConstraintLayout, so a layout with another top view type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final View division1;

  /**
   * Group is a ConstraintLayout helper view. It is looked up like any other child and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Group groupBottomAction;

  @NonNull
  public final View headerDivision;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivLayout;

  @NonNull
  public final ImageView ivLayoutSelected;

  /**
   * Typed as TextView, unlike the ImageView fields around it. bind's lookup needs the view with
   * this id to be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivMask;

  @NonNull
  public final ImageView ivSelectMode;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvFolderChildSize;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all twenty-one lookups returned a view, so no field is
   * ever null.
   */
  private AbstractFolderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomAction, @NonNull ConstraintLayout clHeader,
      @NonNull View division1, @NonNull Group groupBottomAction, @NonNull View headerDivision,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivCreate,
      @NonNull ImageView ivFolderCover, @NonNull ImageView ivLayout,
      @NonNull ImageView ivLayoutSelected, @NonNull TextView ivMask,
      @NonNull ImageView ivSelectMode, @NonNull LinearLayout llDelete, @NonNull LinearLayout llMove,
      @NonNull LinearLayout llSelectLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView tvFolderChildSize, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomAction = clBottomAction;
    this.clHeader = clHeader;
    this.division1 = division1;
    this.groupBottomAction = groupBottomAction;
    this.headerDivision = headerDivision;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCreate = ivCreate;
    this.ivFolderCover = ivFolderCover;
    this.ivLayout = ivLayout;
    this.ivLayoutSelected = ivLayoutSelected;
    this.ivMask = ivMask;
    this.ivSelectMode = ivSelectMode;
    this.llDelete = llDelete;
    this.llMove = llMove;
    this.llSelectLayout = llSelectLayout;
    this.recyclerView = recyclerView;
    this.tvFolderChildSize = tvFolderChildSize;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectMode = tvSelectMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractFolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and no parent is
    // used to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. The
    // parent, when given, still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.draft_activity_abstract_folder_detail, parent, false);
    // true must come with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbstractFolderDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the return. The
    // search stops at the first miss, so only that id is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.division1;
      View division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.groupBottomAction;
      // The assignment needs a Group at this id; another view class throws ClassCastException here
      // instead of the missing-view error.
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCreate;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.ivFolderCover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R.id.ivLayout;
      ImageView ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.ivLayoutSelected;
      ImageView ivLayoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutSelected == null) {
        break missingId;
      }

      id = R.id.ivMask;
      // The view found here must be a TextView or a subclass, or this assignment throws
      // ClassCastException.
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivSelectMode;
      ImageView ivSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMode == null) {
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

      id = R.id.llSelectLayout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Like every lookup, this one searches below rootView, and any type mismatch fails at the
      // assignment.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFolderChildSize;
      TextView tvFolderChildSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderChildSize == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectMode;
      TextView tvSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast fails if the layout's top view
      // is not a ConstraintLayout.
      return new AbstractFolderDetailBinding((ConstraintLayout) rootView, clBottomAction, clHeader,
          division1, groupBottomAction, headerDivision, ivBack, ivClose, ivCreate, ivFolderCover,
          ivLayout, ivLayoutSelected, ivMask, ivSelectMode, llDelete, llMove, llSelectLayout,
          recyclerView, tvFolderChildSize, tvSelectAll, tvSelectMode, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
