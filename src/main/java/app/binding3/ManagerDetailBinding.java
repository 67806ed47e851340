/*
 * Binds the material_activity_manager_detail layout: a ConstraintLayout root and thirty-two child
 * views. Among them are four button_* TextViews, header and bottom-action containers, several
 * ImageViews and LinearLayouts, and an EpoxyRecyclerView. inflate builds the tree and passes its
 * root to bind, which looks up every child ID in a fixed order and constructs the object only
 * after all lookups succeed, so no field is null on an instance. The first ID that fails ends the
 * call with a NullPointerException naming that resource, while a child of the wrong type fails
 * with ClassCastException. Fields are final, so one instance always refers to the same views.
 */
package app.binding3;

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
import com.fendevan.flowmaterial.R;

public final class ManagerDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout so callers get the layout's outer view
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four button_* fields come from snake_case IDs while the others use camelCase IDs. bind
   * maps R.id.button_all to buttonAll, and so on.
   */
  @NonNull
  public final TextView buttonAll;

  @NonNull
  public final TextView buttonAnimated;

  @NonNull
  public final TextView buttonPhoto;

  @NonNull
  public final TextView buttonVideo;

  /**
   * clBottomAction, clHeaderDetail, clHeaderSelect and filterBar are held as ConstraintLayout, so
   * the views under those IDs must be ConstraintLayouts or subclasses of it.
   */
  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clHeaderDetail;

  @NonNull
  public final ConstraintLayout clHeaderSelect;

  /**
   * Held as a plain View, so any view type under this ID satisfies bind. The same holds for
   * viewActionDivision.
   */
  @NonNull
  public final View division;

  @NonNull
  public final ConstraintLayout filterBar;

  /**
   * The three fl* fields are FrameLayouts, and a view of another type under their IDs makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final FrameLayout flBottomAction;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flImport;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExitSelect;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Held as a TextView, unlike the ImageView fields around it, so the view under R.id.ivMask must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivMask;

  @NonNull
  public final ImageView ivMultiSelect;

  /**
   * The five ll* fields are LinearLayouts, bound in the order llDelete, llDeleteFolder,
   * llFavorite, llMoveTo, llShare.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDeleteFolder;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llMoveTo;

  @NonNull
  public final LinearLayout llShare;

  /**
   * An EpoxyRecyclerView. The same ID rvList is also bound in ImportManagerHomeBinding, but each
   * binding holds the view found in the tree passed to its own bind.
   */
  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final View viewActionDivision;

  /**
   * Private, so instances come only from bind. Parameter order matches the field order and the
   * lookup order in bind. With eleven TextView and six ImageView parameters, swapping two of the
   * same type would still compile yet wire the wrong views, so edits must keep the three lists in
   * step.
   */
  private ManagerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAll,
      @NonNull TextView buttonAnimated, @NonNull TextView buttonPhoto, @NonNull TextView buttonVideo,
      @NonNull ConstraintLayout clBottomAction, @NonNull ConstraintLayout clHeaderDetail,
      @NonNull ConstraintLayout clHeaderSelect, @NonNull View division,
      @NonNull ConstraintLayout filterBar, @NonNull FrameLayout flBottomAction,
      @NonNull FrameLayout flHeader, @NonNull FrameLayout flImport, @NonNull ImageView ivBack,
      @NonNull ImageView ivExitSelect, @NonNull ImageView ivFavorite, @NonNull ImageView ivFolderCover,
      @NonNull ImageView ivInfo, @NonNull TextView ivMask, @NonNull ImageView ivMultiSelect,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llDeleteFolder,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llMoveTo, @NonNull LinearLayout llShare,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvCount, @NonNull TextView tvFavorite,
      @NonNull TextView tvImport, @NonNull TextView tvMultiSelect, @NonNull TextView tvName,
      @NonNull TextView tvSelectAll, @NonNull View viewActionDivision) {
    this.rootView = rootView;
    this.buttonAll = buttonAll;
    this.buttonAnimated = buttonAnimated;
    this.buttonPhoto = buttonPhoto;
    this.buttonVideo = buttonVideo;
    this.clBottomAction = clBottomAction;
    this.clHeaderDetail = clHeaderDetail;
    this.clHeaderSelect = clHeaderSelect;
    this.division = division;
    this.filterBar = filterBar;
    this.flBottomAction = flBottomAction;
    this.flHeader = flHeader;
    this.flImport = flImport;
    this.ivBack = ivBack;
    this.ivExitSelect = ivExitSelect;
    this.ivFavorite = ivFavorite;
    this.ivFolderCover = ivFolderCover;
    this.ivInfo = ivInfo;
    this.ivMask = ivMask;
    this.ivMultiSelect = ivMultiSelect;
    this.llDelete = llDelete;
    this.llDeleteFolder = llDeleteFolder;
    this.llFavorite = llFavorite;
    this.llMoveTo = llMoveTo;
    this.llShare = llShare;
    this.rvList = rvList;
    this.tvCount = tvCount;
    this.tvFavorite = tvFavorite;
    this.tvImport = tvImport;
    this.tvMultiSelect = tvMultiSelect;
    this.tvName = tvName;
    this.tvSelectAll = tvSelectAll;
    this.viewActionDivision = viewActionDivision;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned unattached and without container layout params, so the
    // caller must add getRoot() to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by addView below. That
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_activity_manager_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the ID just tried, so the error
    // path names exactly one view. Lookups follow the order of the fields. If both ivInfo and
    // tvName are missing, the exception names ivInfo, which is checked seventeenth, before tvName
    // at thirtieth.
    missingId: {
      id = R.id.button_all;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast to the declared local type. A view of another type throws
      // ClassCastException before any null check.
      TextView buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.button_animated;
      TextView buttonAnimated = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnimated == null) {
        break missingId;
      }

      id = R.id.button_photo;
      TextView buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.button_video;
      TextView buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.clHeaderDetail;
      ConstraintLayout clHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderDetail == null) {
        break missingId;
      }

      id = R.id.clHeaderSelect;
      ConstraintLayout clHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderSelect == null) {
        break missingId;
      }

      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.filterBar;
      ConstraintLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.flBottomAction;
      FrameLayout flBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (flBottomAction == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flImport;
      FrameLayout flImport = ViewBindings.findChildViewById(rootView, id);
      if (flImport == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExitSelect;
      ImageView ivExitSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivExitSelect == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFolderCover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMask;
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivMultiSelect;
      ImageView ivMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiSelect == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDeleteFolder;
      LinearLayout llDeleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteFolder == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llMoveTo;
      LinearLayout llMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (llMoveTo == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvMultiSelect;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.viewActionDivision;
      // Last of the thirty-two lookups; once it passes, every child is present.
      View viewActionDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewActionDivision == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed. The root cast throws ClassCastException
      // if the layout's outer view is not a ConstraintLayout.
      return new ManagerDetailBinding((ConstraintLayout) rootView, buttonAll, buttonAnimated,
          buttonPhoto, buttonVideo, clBottomAction, clHeaderDetail, clHeaderSelect, division,
          filterBar, flBottomAction, flHeader, flImport, ivBack, ivExitSelect, ivFavorite,
          ivFolderCover, ivInfo, ivMask, ivMultiSelect, llDelete, llDeleteFolder, llFavorite,
          llMoveTo, llShare, rvList, tvCount, tvFavorite, tvImport, tvMultiSelect, tvName,
          tvSelectAll, viewActionDivision);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. The
    // method throws instead of returning null, keeping its @NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
