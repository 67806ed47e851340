/*
 * Wraps the activity_filter_album_manage layout in an object with one final field per id'd view,
 * twenty-two views in all plus the ConstraintLayout root. Callers use one of the inflate
 * overloads, which build the view tree and pass its root to bind; bind can also be called on a
 * root inflated elsewhere. bind resolves every id in a fixed sequence and builds the instance only
 * once all of them resolve, so a held instance never has a null field.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;

public final class FilterAlbumManageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * clBar is declared as ConstraintLayout, so the view with this id must be a ConstraintLayout or
   * a subclass. findChildViewById returns it through an unchecked generic cast, so a mismatch
   * surfaces as ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOption;

  /**
   * llOption must be the AppCompat LinearLayoutCompat, while llTitle below is a plain
   * LinearLayout; changing either class in the layout breaks the typed assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat llOption;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeSelectAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnStar;

  private FilterAlbumManageBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ConstraintLayout clBar, @NonNull EditText etSearch, @NonNull FrameLayout flSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivOption,
      @NonNull LinearLayoutCompat llOption, @NonNull LinearLayout llTitle,
      @NonNull EpoxyRecyclerView rvList, @NonNull View topDivider, @NonNull TextView tvAdd,
      @NonNull TextView tvCancel, @NonNull TextView tvCount, @NonNull TextView tvDeSelectAll,
      @NonNull TextView tvDelete, @NonNull TextView tvImport, @NonNull TextView tvSelectAll,
      @NonNull TextView tvShare, @NonNull TextView tvStar, @NonNull TextView tvTitle,
      @NonNull TextView tvUnStar) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clBar = clBar;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivOption = ivOption;
    this.llOption = llOption;
    this.llTitle = llTitle;
    this.rvList = rvList;
    this.topDivider = topDivider;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvDeSelectAll = tvDeSelectAll;
    this.tvDelete = tvDelete;
    this.tvImport = tvImport;
    this.tvSelectAll = tvSelectAll;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
    this.tvUnStar = tvUnStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent: the inflater gets null, so the root's layout_ attributes
   * have no container to build layout params from, and nothing is attached.
   */
  @NonNull
  public static FilterAlbumManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false and adds the root to parent itself, so bind always
   * receives the layout root rather than the parent. attachToParent true with a null parent ends
   * in NullPointerException from parent.addView.
   */
  @NonNull
  public static FilterAlbumManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_album_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterAlbumManageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores the id before looking it up, so when a lookup yields null the break leaves
    // id equal to that view's id. Lookups run in the order written, so if tvAdd and tvStar are
    // both missing, only tvAdd is reported.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clBar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayoutCompat llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDeSelectAll;
      TextView tvDeSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeSelectAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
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

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnStar;
      TextView tvUnStar = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FilterAlbumManageBinding((ConstraintLayout) rootView, bottomDivider, clBar,
          etSearch, flSearch, ivBack, ivEdit, ivOption, llOption, llTitle, rvList, topDivider,
          tvAdd, tvCancel, tvCount, tvDeSelectAll, tvDelete, tvImport, tvSelectAll, tvShare, tvStar,
          tvTitle, tvUnStar);
    }
    // Turns the saved id into its full resource name for the message, for example a name ending in
    // id/tvUnStar when only the last lookup failed. getResourceName itself throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
