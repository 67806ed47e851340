/*
 * Binds the manager detail layout, holding typed references to twenty-seven child views: three
 * ConstraintLayouts, three FrameLayouts, two plain Views, six ImageViews, seven TextViews, five
 * LinearLayouts and one EpoxyRecyclerView. The inflate overloads build the view tree from
 * material_activity_manager_detail and hand its root to bind. bind finds every child by id, throws
 * on the first absent one and casts the root to ConstraintLayout. The resulting object exposes the
 * children as public final fields and the root through getRoot.
 */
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
import com.fendevan.flowmaterial.R;

/**
 * Holds the views of the manager detail layout, under the names the detail screen reads. Several
 * fields differ from their ids: backButton is ivBack, exitSelectIcon is ivExitSelect, favoriteIcon
 * is ivFavorite, maskText is ivMask, importText is tvImport, bottomAction is clBottomAction, list is
 * rvList, countText is tvCount. Search by id when changing the layout.
 */
public final class ManagerDetailActivityBinding implements ViewBinding {
  /**
   * This is the same view object bind received, only cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewActionDivision;

  @NonNull
  public final FrameLayout flBottomAction;

  /**
   * bottomAction is the inner ConstraintLayout with id clBottomAction, separate from
   * flBottomAction, which is a FrameLayout with its own id. bind requires both.
   */
  @NonNull
  public final ConstraintLayout bottomAction;

  @NonNull
  public final ConstraintLayout clHeaderDetail;

  @NonNull
  public final ConstraintLayout clHeaderSelect;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View division;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flImport;

  @NonNull
  public final LinearLayout llDeleteFolder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exitSelectIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Declared as a TextView whatever its name suggests. The view with id maskText must be a TextView,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView maskText;

  @NonNull
  public final ImageView ivMultiSelect;

  /**
   * bind only fetches this list and attaches no adapter, controller or models to it.
   */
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
  public final TextView importText;

  /**
   * The constructor takes twenty-seven arguments in an order unlike bind's lookup order, and many
   * share a type (seven TextViews, six ImageViews, five LinearLayouts). A swap between same-typed
   * arguments compiles and points a field at the wrong view.
   */
  private ManagerDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View viewActionDivision,
      @NonNull FrameLayout flBottomAction, @NonNull ConstraintLayout bottomAction,
      @NonNull ConstraintLayout clHeaderDetail, @NonNull ConstraintLayout clHeaderSelect,
      @NonNull TextView countText, @NonNull View division, @NonNull LinearLayout llFavorite,
      @NonNull TextView favoriteText, @NonNull FrameLayout flHeader, @NonNull FrameLayout flImport,
      @NonNull LinearLayout llDeleteFolder, @NonNull ImageView backButton,
      @NonNull ImageView exitSelectIcon, @NonNull ImageView favoriteIcon,
      @NonNull ImageView ivFolderCover, @NonNull ImageView ivInfo, @NonNull TextView maskText,
      @NonNull ImageView ivMultiSelect, @NonNull EpoxyRecyclerView list,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llMoveTo, @NonNull LinearLayout llShare,
      @NonNull TextView multiSelectText, @NonNull TextView nameText,
      @NonNull TextView selectAllText, @NonNull TextView importText) {
    this.rootView = rootView;
    this.viewActionDivision = viewActionDivision;
    this.flBottomAction = flBottomAction;
    this.bottomAction = bottomAction;
    this.clHeaderDetail = clHeaderDetail;
    this.clHeaderSelect = clHeaderSelect;
    this.countText = countText;
    this.division = division;
    this.llFavorite = llFavorite;
    this.favoriteText = favoriteText;
    this.flHeader = flHeader;
    this.flImport = flImport;
    this.llDeleteFolder = llDeleteFolder;
    this.backButton = backButton;
    this.exitSelectIcon = exitSelectIcon;
    this.favoriteIcon = favoriteIcon;
    this.ivFolderCover = ivFolderCover;
    this.ivInfo = ivInfo;
    this.maskText = maskText;
    this.ivMultiSelect = ivMultiSelect;
    this.list = list;
    this.llDelete = llDelete;
    this.llMoveTo = llMoveTo;
    this.llShare = llShare;
    this.multiSelectText = multiSelectText;
    this.nameText = nameText;
    this.selectAllText = selectAllText;
    this.importText = importText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root's layout_ attributes are not turned into
   * LayoutParams here. Use the three-argument form when a container is known.
   */
  @NonNull
  public static ManagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. Passing parent still
    // lets the inflater build LayoutParams for the root, and the addView below does the attaching.
    // That way the root is added once, and bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.material_activity_manager_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ManagerDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    // Lookups run in alphabetical order of id name, not field order, so the reported id is the
    // first missing one in that order. For example, with tvCount and ivInfo both absent, the
    // message names ivInfo.
    missingId: {
      id = R.id.clBottomAction;
      ConstraintLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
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
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivExitSelect;
      ImageView exitSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitSelectIcon == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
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

      // findChildViewById is generic, so the lookup returns whatever type the receiving variable
      // declares. The cast is checked on this assignment, before the null test runs.
      id = R.id.ivMask;
      TextView maskText = ViewBindings.findChildViewById(rootView, id);
      if (maskText == null) {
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

      // The view with id rvList must be an EpoxyRecyclerView or a subclass of it. A plain
      // RecyclerView with this id is found but then fails the cast on this assignment.
      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView importText = ViewBindings.findChildViewById(rootView, id);
      if (importText == null) {
        break missingId;
      }

      id = R.id.tvMultiSelect;
      TextView multiSelectText = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.viewActionDivision;
      View viewActionDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewActionDivision == null) {
        break missingId;
      }

      // The root cast runs last, after all twenty-seven children were found. A wrong root type
      // therefore surfaces as ClassCastException only when the layout is otherwise complete.
      return new ManagerDetailActivityBinding((ConstraintLayout) rootView, viewActionDivision,
          flBottomAction, bottomAction, clHeaderDetail, clHeaderSelect, countText, division,
          llFavorite, favoriteText, flHeader, flImport, llDeleteFolder, backButton,
          exitSelectIcon, favoriteIcon, ivFolderCover, ivInfo, maskText, ivMultiSelect, list, llDelete,
          llMoveTo, llShare, multiSelectText, nameText, selectAllText, importText);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives its full
    // package:id/name string and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
