/*
 * Binds the fonts edit-list screen: a RecyclerView, a toolBarLayout area with its texts and back
 * icon, and a bottom action area of four ConstraintLayout groups, each matched by an ImageView and
 * a TextView field. inflate builds the hierarchy from the editor_fragment_fonts_edit_list layout,
 * optionally adds it to a parent, and passes the inflated root to bind. bind can also be called on
 * an already inflated view. It finds every child, reports the first absent one with a
 * NullPointerException, and casts the root to ConstraintLayout.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class FontsEditListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomEditActions;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final ConstraintLayout clHide;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivShare;

  /**
   * bind only finds this list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShare;

  private FontsEditListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomEditActions, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clFavorite, @NonNull ConstraintLayout clHide,
      @NonNull ConstraintLayout clShare, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivHide, @NonNull ImageView ivShare,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout toolBarLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvEditTitle, @NonNull TextView tvFavorite,
      @NonNull TextView tvHide, @NonNull TextView tvSelectAll, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clBottomEditActions = clBottomEditActions;
    this.clDelete = clDelete;
    this.clFavorite = clFavorite;
    this.clHide = clHide;
    this.clShare = clShare;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFavorite = ivFavorite;
    this.ivHide = ivHide;
    this.ivShare = ivShare;
    this.rvList = rvList;
    this.toolBarLayout = toolBarLayout;
    this.tvDelete = tvDelete;
    this.tvEditTitle = tvEditTitle;
    this.tvFavorite = tvFavorite;
    this.tvHide = tvHide;
    this.tvSelectAll = tvSelectAll;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static FontsEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root, which bind needs; with true,
    // inflate would return parent instead. parent is still passed so the root gets layout params
    // from it.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_edit_list, parent, false);
    if (attachToParent) {
      // Adding by hand attaches the root to parent while root still refers to the inflated view.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all eighteen ids below among its descendants. The
   * root cast is done only in the constructor call, so absent children are reported before a wrong
   * root type.
   */
  @NonNull
  public static FontsEditListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The order of these lookups is the order of reporting: if clHide and tvShare are both absent,
    // clHide breaks out first and is the only one named.
    missingId: {
      id = R.id.clBottomEditActions;
      ConstraintLayout clBottomEditActions = ViewBindings.findChildViewById(rootView, id);
      if (clBottomEditActions == null) {
        break missingId;
      }

      id = R.id.clDelete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.clFavorite;
      ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.clHide;
      ConstraintLayout clHide = ViewBindings.findChildViewById(rootView, id);
      if (clHide == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The found view is cast to RecyclerView at this assignment, so a child with this id of
      // another class throws ClassCastException instead of the missing-id exception.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEditTitle;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; many share a type, so swapping two still
      // compiles but binds the wrong views.
      return new FontsEditListBinding((ConstraintLayout) rootView, clBottomEditActions, clDelete,
          clFavorite, clHide, clShare, ivBack, ivDelete, ivFavorite, ivHide, ivShare, rvList,
          toolBarLayout, tvDelete, tvEditTitle, tvFavorite, tvHide, tvSelectAll, tvShare);
    }
    // id holds the first absent child's id; for an absent rvList the message ends with a name of
    // the form package:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
