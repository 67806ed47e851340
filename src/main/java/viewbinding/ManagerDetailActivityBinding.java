package viewbinding;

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
import com.fendevan.flowmaterial.R$id;
import com.fendevan.flowmaterial.R$layout;

/**
 * Holds the views of the manager detail layout. Several fields differ from their ids:
 * bottomActionFrame is flBottomAction, folderDeleteLayout is llDeleteFolder, favoriteLayout is
 * llFavorite, list is rvList, countText is tvCount, actionDivider is viewActionDivision. Search by
 * id when changing the layout.
 */
public final class ManagerDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final FrameLayout bottomActionFrame;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clHeaderDetail;

  @NonNull
  public final ConstraintLayout clHeaderSelect;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View division;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flImport;

  @NonNull
  public final LinearLayout folderDeleteLayout;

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
   * Declared as a TextView whatever its name suggests. The view with id ivMask must be a TextView,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivMask;

  @NonNull
  public final ImageView ivMultiSelect;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMoveTo;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView multiSelectText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView tvImport;

  /**
   * Arguments are positional, and many share a type: seven TextViews, six ImageViews and three
   * ConstraintLayouts. A swapped pair still compiles and silently binds the wrong view, so keep
   * this order matched to the call in bind.
   */
  private ManagerDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDivider,
      @NonNull FrameLayout bottomActionFrame, @NonNull ConstraintLayout clBottomAction,
      @NonNull ConstraintLayout clHeaderDetail, @NonNull ConstraintLayout clHeaderSelect,
      @NonNull TextView countText, @NonNull View division, @NonNull LinearLayout favoriteLayout,
      @NonNull TextView favoriteText, @NonNull FrameLayout flHeader, @NonNull FrameLayout flImport,
      @NonNull LinearLayout folderDeleteLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivExitSelect, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivFolderCover, @NonNull ImageView ivInfo, @NonNull TextView ivMask,
      @NonNull ImageView ivMultiSelect, @NonNull EpoxyRecyclerView list,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llMoveTo, @NonNull LinearLayout llShare,
      @NonNull TextView multiSelectText, @NonNull TextView nameText,
      @NonNull TextView selectAllText, @NonNull TextView tvImport) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.bottomActionFrame = bottomActionFrame;
    this.clBottomAction = clBottomAction;
    this.clHeaderDetail = clHeaderDetail;
    this.clHeaderSelect = clHeaderSelect;
    this.countText = countText;
    this.division = division;
    this.favoriteLayout = favoriteLayout;
    this.favoriteText = favoriteText;
    this.flHeader = flHeader;
    this.flImport = flImport;
    this.folderDeleteLayout = folderDeleteLayout;
    this.ivBack = ivBack;
    this.ivExitSelect = ivExitSelect;
    this.ivFavorite = ivFavorite;
    this.ivFolderCover = ivFolderCover;
    this.ivInfo = ivInfo;
    this.ivMask = ivMask;
    this.ivMultiSelect = ivMultiSelect;
    this.list = list;
    this.llDelete = llDelete;
    this.llMoveTo = llMoveTo;
    this.llShare = llShare;
    this.multiSelectText = multiSelectText;
    this.nameText = nameText;
    this.selectAllText = selectAllText;
    this.tvImport = tvImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static ManagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent,
    // and bind gets the right view. Passing parent still lets the inflater build the root's layout
    // params from it.
    View root = inflater.inflate(R$layout.material_activity_manager_detail, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ManagerDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    // Lookups run alphabetically by id, not in constructor order. The first missing id in this
    // order is the one reported.
    missingId: {
      id = R$id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R$id.clHeaderDetail;
      ConstraintLayout clHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderDetail == null) {
        break missingId;
      }

      id = R$id.clHeaderSelect;
      ConstraintLayout clHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderSelect == null) {
        break missingId;
      }

      id = R$id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R$id.flBottomAction;
      FrameLayout bottomActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionFrame == null) {
        break missingId;
      }

      id = R$id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R$id.flImport;
      FrameLayout flImport = ViewBindings.findChildViewById(rootView, id);
      if (flImport == null) {
        break missingId;
      }

      id = R$id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R$id.ivExitSelect;
      ImageView ivExitSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivExitSelect == null) {
        break missingId;
      }

      id = R$id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R$id.ivFolderCover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R$id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R$id.ivMask;
      TextView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R$id.ivMultiSelect;
      ImageView ivMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiSelect == null) {
        break missingId;
      }

      id = R$id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R$id.llDeleteFolder;
      LinearLayout folderDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderDeleteLayout == null) {
        break missingId;
      }

      id = R$id.llFavorite;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R$id.llMoveTo;
      LinearLayout llMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (llMoveTo == null) {
        break missingId;
      }

      id = R$id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R$id.rvList;
      // The view with id rvList must be an EpoxyRecyclerView or a subclass. Any other class throws
      // ClassCastException here.
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R$id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R$id.tvFavorite;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R$id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R$id.tvMultiSelect;
      TextView multiSelectText = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectText == null) {
        break missingId;
      }

      id = R$id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R$id.tvSelectAll;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R$id.viewActionDivision;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after all 27
      // lookups pass.
      return new ManagerDetailActivityBinding((ConstraintLayout) rootView, actionDivider,
          bottomActionFrame, clBottomAction, clHeaderDetail, clHeaderSelect, countText, division,
          favoriteLayout, favoriteText, flHeader, flImport, folderDeleteLayout, ivBack,
          ivExitSelect, ivFavorite, ivFolderCover, ivInfo, ivMask, ivMultiSelect, list, llDelete,
          llMoveTo, llShare, multiSelectText, nameText, selectAllText, tvImport);
    }
    // Only the first missing id is named and later lookups never run. Fixing one may reveal the
    // next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
