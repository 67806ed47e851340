/*
 * Binds the editor panel layout's views to typed fields so callers can reach them without repeated
 * lookups. A caller either inflates the layout through inflate, which hands the new root to bind,
 * or passes an already inflated root straight to bind. bind looks up every required child by
 * resource id in a fixed order and wraps eight of the found views in nested bindings. Only when
 * every lookup succeeds does it build the instance through the private constructor. The object
 * holds no other state and every field is final, so it reflects exactly the views found at bind
 * time.
 */
package app.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;
import com.fendevan.flow.ui.editor.thumbnail.DispatchTouchConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import editor.binding.RecyclerViewBinding;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class EditorPanelBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. bind fills it by casting
   * the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final View anchorViewForSnackbar;

  @NonNull
  public final ConstraintLayout clFunctionBar;

  @NonNull
  public final DispatchTouchConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopFullScreenViews;

  @NonNull
  public final ConstraintLayout clTopViews;

  @NonNull
  public final FrameLayout flFullScreenThumbnailArrow;

  /**
   * Stores the nested binding that RelativeFlipperBinding.bind builds from the view found under
   * this id. The container view itself is not kept as a field.
   */
  @NonNull
  public final RelativeFlipperBinding flFunctionalViewContainer;

  @NonNull
  public final FrameLayout flGridView;

  @NonNull
  public final Guideline glFullScreenThumbnail;

  /**
   * The hsv...Menu fields (but hsvGroupingMenu) each wrap a separately bound nested layout of the same binding type.
   * Each one owns its own child views.
   */
  @NonNull
  public final RecyclerViewBinding hsvGridMenu;

  @NonNull
  public final EpoxyRecyclerView hsvGroupingMenu;

  @NonNull
  public final RecyclerViewBinding hsvMainMenu;

  @NonNull
  public final RecyclerViewBinding hsvRootMenu;

  @NonNull
  public final RecyclerViewBinding hsvStickerGroupMenu;

  @NonNull
  public final RecyclerViewBinding hsvStickerMenu;

  @NonNull
  public final RecyclerViewBinding hsvSubtitleMenu;

  @NonNull
  public final RecyclerViewBinding hsvThumbnailMenu;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExitFullScreen;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenThumbnailArrow;

  @NonNull
  public final ImageView ivFunctionMore;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMenuAdd;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llThumbnailView;

  @NonNull
  public final ConstraintLayout rootMenuContent;

  @NonNull
  public final EpoxyRecyclerView rvThumbnailList;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvFullScreenPageIndex;

  @NonNull
  public final TextView tvMenuPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgMenu;

  @NonNull
  public final ViewPager2 vpDraftPage;

  /**
   * Only stores the references handed in by bind and checks nothing itself. The non-null guarantee
   * of every field therefore depends on bind having already rejected any missing view.
   */
  private EditorPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull NativeAdView adView,
      @NonNull View anchorViewForSnackbar, @NonNull ConstraintLayout clFunctionBar,
      @NonNull DispatchTouchConstraintLayout clRoot,
      @NonNull ConstraintLayout clTopFullScreenViews, @NonNull ConstraintLayout clTopViews,
      @NonNull FrameLayout flFullScreenThumbnailArrow, @NonNull RelativeFlipperBinding flFunctionalViewContainer,
      @NonNull FrameLayout flGridView, @NonNull Guideline glFullScreenThumbnail,
      @NonNull RecyclerViewBinding hsvGridMenu, @NonNull EpoxyRecyclerView hsvGroupingMenu,
      @NonNull RecyclerViewBinding hsvMainMenu, @NonNull RecyclerViewBinding hsvRootMenu,
      @NonNull RecyclerViewBinding hsvStickerGroupMenu, @NonNull RecyclerViewBinding hsvStickerMenu,
      @NonNull RecyclerViewBinding hsvSubtitleMenu, @NonNull RecyclerViewBinding hsvThumbnailMenu,
      @NonNull ImageView ivClose, @NonNull ImageView ivExitFullScreen, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivFullScreenThumbnailArrow, @NonNull ImageView ivFunctionMore, @NonNull ImageView ivHelp,
      @NonNull ImageView ivMenuAdd, @NonNull ImageView ivRedo, @NonNull ImageView ivSave,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull ImageView ivUndo,
      @NonNull LinearLayout llThumbnailView, @NonNull ConstraintLayout rootMenuContent,
      @NonNull EpoxyRecyclerView rvThumbnailList, @NonNull TextView tvExport,
      @NonNull TextView tvFullScreenPageIndex, @NonNull TextView tvMenuPage, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vgMenu, @NonNull ViewPager2 vpDraftPage) {
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.anchorViewForSnackbar = anchorViewForSnackbar;
    this.clFunctionBar = clFunctionBar;
    this.clRoot = clRoot;
    this.clTopFullScreenViews = clTopFullScreenViews;
    this.clTopViews = clTopViews;
    this.flFullScreenThumbnailArrow = flFullScreenThumbnailArrow;
    this.flFunctionalViewContainer = flFunctionalViewContainer;
    this.flGridView = flGridView;
    this.glFullScreenThumbnail = glFullScreenThumbnail;
    this.hsvGridMenu = hsvGridMenu;
    this.hsvGroupingMenu = hsvGroupingMenu;
    this.hsvMainMenu = hsvMainMenu;
    this.hsvRootMenu = hsvRootMenu;
    this.hsvStickerGroupMenu = hsvStickerGroupMenu;
    this.hsvStickerMenu = hsvStickerMenu;
    this.hsvSubtitleMenu = hsvSubtitleMenu;
    this.hsvThumbnailMenu = hsvThumbnailMenu;
    this.ivClose = ivClose;
    this.ivExitFullScreen = ivExitFullScreen;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenThumbnailArrow = ivFullScreenThumbnailArrow;
    this.ivFunctionMore = ivFunctionMore;
    this.ivHelp = ivHelp;
    this.ivMenuAdd = ivMenuAdd;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivUndo = ivUndo;
    this.llThumbnailView = llThumbnailView;
    this.rootMenuContent = rootMenuContent;
    this.rvThumbnailList = rvThumbnailList;
    this.tvExport = tvExport;
    this.tvFullScreenPageIndex = tvFullScreenPageIndex;
    this.tvMenuPage = tvMenuPage;
    this.tvTitle = tvTitle;
    this.vgMenu = vgMenu;
    this.vpDraftPage = vpDraftPage;
  }

  /**
   * Returns the same view that bind received, which is the layout's own root and never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * applied until the caller adds it to a container.
   */
  @NonNull
  public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the inflater can build
    // layout params for the root. Attaching by hand below keeps the returned view the layout's own
    // root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_flow_editor, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static EditorPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw below with id still holding the id that failed. No partial binding is ever
    // returned.
    missingId: {
      id = 2131361875;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view of the wrong class under this id throws ClassCastException before the
      // null check is reached.
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The order of these lookups decides which view is reported when several are missing: the
      // earliest one in this sequence wins, and later ids are never searched.
      id = 2131361899;
      View anchorViewForSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (anchorViewForSnackbar == null) {
        break missingId;
      }

      id = 2131362107;
      ConstraintLayout clFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionBar == null) {
        break missingId;
      }

      id = 2131362139;
      DispatchTouchConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = 2131362155;
      ConstraintLayout clTopFullScreenViews = ViewBindings.findChildViewById(rootView, id);
      if (clTopFullScreenViews == null) {
        break missingId;
      }

      id = 2131362156;
      ConstraintLayout clTopViews = ViewBindings.findChildViewById(rootView, id);
      if (clTopViews == null) {
        break missingId;
      }

      id = 2131362494;
      FrameLayout flFullScreenThumbnailArrow = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreenThumbnailArrow == null) {
        break missingId;
      }

      id = 2131362495;
      // Found as a plain View because only the nested binding built from it is stored.
      View flFunctionalViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionalViewContainer == null) {
        break missingId;
      }
      // The nested bind runs straight after the null check, so any exception it throws stops this
      // method before the later lookups run.
      RelativeFlipperBinding binding_flFunctionalViewContainer = RelativeFlipperBinding.bind(flFunctionalViewContainer);

      id = 2131362497;
      FrameLayout flGridView = ViewBindings.findChildViewById(rootView, id);
      if (flGridView == null) {
        break missingId;
      }

      id = 2131362587;
      Guideline glFullScreenThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (glFullScreenThumbnail == null) {
        break missingId;
      }

      id = 2131362670;
      // Follows the same pattern as the container above: the plain View local only feeds
      // RecyclerViewBinding.bind and is not stored itself.
      View hsvGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvGridMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvGridMenu = RecyclerViewBinding.bind(hsvGridMenu);

      id = 2131362671;
      EpoxyRecyclerView hsvGroupingMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvGroupingMenu == null) {
        break missingId;
      }

      id = 2131362672;
      View hsvMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvMainMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvMainMenu = RecyclerViewBinding.bind(hsvMainMenu);

      id = 2131362673;
      View hsvRootMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvRootMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvRootMenu = RecyclerViewBinding.bind(hsvRootMenu);

      id = 2131362674;
      View hsvStickerGroupMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvStickerGroupMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvStickerGroupMenu = RecyclerViewBinding.bind(hsvStickerGroupMenu);

      id = 2131362675;
      View hsvStickerMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvStickerMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvStickerMenu = RecyclerViewBinding.bind(hsvStickerMenu);

      id = 2131362676;
      View hsvSubtitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvSubtitleMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvSubtitleMenu = RecyclerViewBinding.bind(hsvSubtitleMenu);

      id = 2131362677;
      View hsvThumbnailMenu = ViewBindings.findChildViewById(rootView, id);
      if (hsvThumbnailMenu == null) {
        break missingId;
      }
      RecyclerViewBinding binding_hsvThumbnailMenu = RecyclerViewBinding.bind(hsvThumbnailMenu);

      id = 2131362773;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362817;
      ImageView ivExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFullScreen == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = 2131362845;
      ImageView ivFullScreenThumbnailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenThumbnailArrow == null) {
        break missingId;
      }

      id = 2131362846;
      ImageView ivFunctionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionMore == null) {
        break missingId;
      }

      id = 2131362855;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = 2131362905;
      ImageView ivMenuAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAdd == null) {
        break missingId;
      }

      id = 2131362954;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = 2131362963;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = 2131362981;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131362985;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = 2131363041;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = 2131363239;
      LinearLayout llThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnailView == null) {
        break missingId;
      }

      id = 2131363640;
      ConstraintLayout rootMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (rootMenuContent == null) {
        break missingId;
      }

      id = 2131363691;
      EpoxyRecyclerView rvThumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailList == null) {
        break missingId;
      }

      id = 2131364171;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = 2131364226;
      TextView tvFullScreenPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreenPageIndex == null) {
        break missingId;
      }

      id = 2131364319;
      TextView tvMenuPage = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuPage == null) {
        break missingId;
      }

      id = 2131364501;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364666;
      ConstraintLayout vgMenu = ViewBindings.findChildViewById(rootView, id);
      if (vgMenu == null) {
        break missingId;
      }

      id = 2131364723;
      ViewPager2 vpDraftPage = ViewBindings.findChildViewById(rootView, id);
      if (vpDraftPage == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root cast throws
      // ClassCastException if the view is not a ConstraintLayout. The arguments must follow the
      // constructor's parameter order exactly, because many neighbouring parameters share a type,
      // such as the eleven ImageViews, and a swap would still compile.
      return new EditorPanelBinding((ConstraintLayout) rootView, adView, anchorViewForSnackbar, clFunctionBar,
          clRoot, clTopFullScreenViews, clTopViews, flFullScreenThumbnailArrow, binding_flFunctionalViewContainer, flGridView,
          glFullScreenThumbnail, binding_hsvGridMenu, hsvGroupingMenu, binding_hsvMainMenu, binding_hsvRootMenu,
          binding_hsvStickerGroupMenu, binding_hsvStickerMenu, binding_hsvSubtitleMenu, binding_hsvThumbnailMenu, ivClose,
          ivExitFullScreen, ivFullScreen, ivFullScreenThumbnailArrow, ivFunctionMore, ivHelp, ivMenuAdd, ivRedo, ivSave, ivSetting, ivShare, ivUndo, llThumbnailView,
          rootMenuContent, rvThumbnailList, tvExport, tvFullScreenPageIndex, tvMenuPage, tvTitle, vgMenu, vpDraftPage);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view up to ivSave is found but ivSave is absent, id still holds the value
    // assigned just before the ivSave lookup, so the message names that view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
