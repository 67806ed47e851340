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
import com.fendevan.flow.ui.editor.thumbnail.DispatchTouchConstraintLayout;
import com.google.android.gms.ads.AdView;

import editor.binding.RecyclerViewBinding;

/**
 * Holds the views of the editor panel layout. Some entries are bindings for nested layouts rather
 * than plain views. Only bind() creates an instance, so every field is non-null afterwards.
 */
public final class EditorPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DispatchTouchConstraintLayout touchContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * This field is a binding for a nested layout, not a view. Reach that layout's views through it.
   */
  @NonNull
  public final RelativeFlipperBinding nestedBinding;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final Guideline guideline;

  /**
   * The rowBinding fields each wrap a separately bound nested layout of the same binding type.
   * Each one owns its own child views.
   */
  @NonNull
  public final RecyclerViewBinding rowBinding0;

  @NonNull
  public final EpoxyRecyclerView mainList;

  @NonNull
  public final RecyclerViewBinding rowBinding1;

  @NonNull
  public final RecyclerViewBinding rowBinding2;

  @NonNull
  public final RecyclerViewBinding rowBinding3;

  @NonNull
  public final RecyclerViewBinding rowBinding4;

  @NonNull
  public final RecyclerViewBinding rowBinding5;

  @NonNull
  public final RecyclerViewBinding rowBinding6;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final EpoxyRecyclerView secondaryList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ViewPager2 pager;

  private EditorPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull AdView adView,
      @NonNull View separator, @NonNull ConstraintLayout container,
      @NonNull DispatchTouchConstraintLayout touchContainer,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout topFrame, @NonNull RelativeFlipperBinding nestedBinding,
      @NonNull FrameLayout bottomFrame, @NonNull Guideline guideline,
      @NonNull RecyclerViewBinding rowBinding0, @NonNull EpoxyRecyclerView mainList,
      @NonNull RecyclerViewBinding rowBinding1, @NonNull RecyclerViewBinding rowBinding2,
      @NonNull RecyclerViewBinding rowBinding3, @NonNull RecyclerViewBinding rowBinding4,
      @NonNull RecyclerViewBinding rowBinding5, @NonNull RecyclerViewBinding rowBinding6,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull ImageView icon9,
      @NonNull ImageView icon10, @NonNull ImageView icon11,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull EpoxyRecyclerView secondaryList, @NonNull TextView headerText,
      @NonNull TextView captionText, @NonNull TextView countText,
      @NonNull ConstraintLayout overlayLayout, @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.separator = separator;
    this.container = container;
    this.touchContainer = touchContainer;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.topFrame = topFrame;
    this.nestedBinding = nestedBinding;
    this.bottomFrame = bottomFrame;
    this.guideline = guideline;
    this.rowBinding0 = rowBinding0;
    this.mainList = mainList;
    this.rowBinding1 = rowBinding1;
    this.rowBinding2 = rowBinding2;
    this.rowBinding3 = rowBinding3;
    this.rowBinding4 = rowBinding4;
    this.rowBinding5 = rowBinding5;
    this.rowBinding6 = rowBinding6;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.secondaryList = secondaryList;
    this.headerText = headerText;
    this.captionText = captionText;
    this.countText = countText;
    this.overlayLayout = overlayLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching here would make inflate() return the
    // parent instead of the inflated root.
    View root = inflater.inflate(2131558762, parent, false);
    // A true attachToParent needs a non-null parent. Otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id set to the lookup that failed.
    // Lookups run in this fixed order, so only the first missing view is named.
    missingId: {
      id = 2131361875;
      // The generic lookup casts to the assigned type. A view that has this id but another class
      // throws ClassCastException here instead of reaching the missing-id report.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = 2131361899;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362107;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362139;
      // The touch container must be of this exact subclass. A plain ConstraintLayout with the same
      // id fails the cast.
      DispatchTouchConstraintLayout touchContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchContainer == null) {
        break missingId;
      }

      id = 2131362155;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362156;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362494;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362495;
      // Only the presence of the nested layout's root is checked here. Its inner views are checked
      // by its own bind call below.
      View nestedBinding = ViewBindings.findChildViewById(rootView, id);
      if (nestedBinding == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate straight out of that call. They do not pass
      // through this method's missing-id path and report an id from the nested layout.
      RelativeFlipperBinding binding_nestedBinding = RelativeFlipperBinding.bind(nestedBinding);

      id = 2131362497;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131362587;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362670;
      View rowBinding0 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding0 == null) {
        break missingId;
      }
      // Each row is bound right after it is found. A failure in an earlier row's bind stops the
      // method before later views are looked up.
      RecyclerViewBinding binding_rowBinding0 = RecyclerViewBinding.bind(rowBinding0);

      id = 2131362671;
      EpoxyRecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = 2131362672;
      View rowBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding1 == null) {
        break missingId;
      }
      // Same pattern as the row above: the view is checked for presence, then bound as its own
      // nested layout.
      RecyclerViewBinding binding_rowBinding1 = RecyclerViewBinding.bind(rowBinding1);

      id = 2131362673;
      View rowBinding2 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding2 == null) {
        break missingId;
      }
      RecyclerViewBinding binding_rowBinding2 = RecyclerViewBinding.bind(rowBinding2);

      id = 2131362674;
      View rowBinding3 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding3 == null) {
        break missingId;
      }
      RecyclerViewBinding binding_rowBinding3 = RecyclerViewBinding.bind(rowBinding3);

      id = 2131362675;
      View rowBinding4 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding4 == null) {
        break missingId;
      }
      RecyclerViewBinding binding_rowBinding4 = RecyclerViewBinding.bind(rowBinding4);

      id = 2131362676;
      View rowBinding5 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding5 == null) {
        break missingId;
      }
      RecyclerViewBinding binding_rowBinding5 = RecyclerViewBinding.bind(rowBinding5);

      id = 2131362677;
      View rowBinding6 = ViewBindings.findChildViewById(rootView, id);
      if (rowBinding6 == null) {
        break missingId;
      }
      RecyclerViewBinding binding_rowBinding6 = RecyclerViewBinding.bind(rowBinding6);

      id = 2131362773;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131362817;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131362845;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131362846;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131362855;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131362905;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131362954;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = 2131362963;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = 2131362981;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = 2131363041;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = 2131363239;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363640;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131363691;
      EpoxyRecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131364171;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131364226;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364319;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364666;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131364723;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Only the root, never a looked-up child, is cast here. It must be a ConstraintLayout, or
      // this throws ClassCastException after all lookups succeeded.
      return new EditorPanelBinding((ConstraintLayout) rootView, adView, separator, container,
          touchContainer, topLayout, bottomLayout, topFrame, binding_nestedBinding, bottomFrame,
          guideline, binding_rowBinding0, mainList, binding_rowBinding1, binding_rowBinding2,
          binding_rowBinding3, binding_rowBinding4, binding_rowBinding5, binding_rowBinding6, icon1,
          icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, footerLayout,
          emptyLayout, secondaryList, headerText, captionText, countText, overlayLayout, pager);
    }
    // The message uses the resource name of the last attempted id, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
