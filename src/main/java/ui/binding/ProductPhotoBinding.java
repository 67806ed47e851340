/*
 * Binds the product-photo layout. It holds nested title and menu bindings and a category area with
 * a MagicIndicator. It also holds a picker image, an Epoxy list of background templates and
 * history and idea images. bind checks eight ids in field order and fails on the first missing
 * one. Both inflate overloads route through bind, so an instance always has every view present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ProductPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTitleBinding appTitle;

  @NonNull
  public final MenuBinding clMenu;

  @NonNull
  public final ConstraintLayout clSelectCategory;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final EpoxyRecyclerView rvBgTemplate;

  @NonNull
  public final MagicIndicator templateCategory;

  private ProductPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTitleBinding appTitle, @NonNull MenuBinding clMenu,
      @NonNull ConstraintLayout clSelectCategory, @NonNull ImageView ivHistory,
      @NonNull ImageView ivIdea, @NonNull ImageView ivSelectPhoto,
      @NonNull EpoxyRecyclerView rvBgTemplate, @NonNull MagicIndicator templateCategory) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.clMenu = clMenu;
    this.clSelectCategory = clSelectCategory;
    this.ivHistory = ivHistory;
    this.ivIdea = ivIdea;
    this.ivSelectPhoto = ivSelectPhoto;
    this.rvBgTemplate = rvBgTemplate;
    this.templateCategory = templateCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. When attachToParent is true, the
   * root is added to parent with addView afterwards, so parent must not be null then.
   */
  @NonNull
  public static ProductPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_fragment_product_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appTitle;
      // The title view is handed to AppTitleBinding.bind right away. Any exception from that call
      // leaves this method before clMenu and the other ids are checked.
      View appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }
      AppTitleBinding binding_appTitle = AppTitleBinding.bind(appTitle);

      id = R.id.clMenu;
      View clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }
      MenuBinding binding_clMenu = MenuBinding.bind(clMenu);

      // The lookups go strictly in order. Suppose appTitle, clMenu, clSelectCategory and ivHistory
      // exist but ivIdea does not. Then id is R.id.ivIdea at the break, and the exception names
      // ivIdea, never a later missing view such as rvBgTemplate.
      id = R.id.clSelectCategory;
      ConstraintLayout clSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCategory == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivIdea;
      ImageView ivIdea = ViewBindings.findChildViewById(rootView, id);
      if (ivIdea == null) {
        break missingId;
      }

      id = R.id.ivSelectPhoto;
      ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.rvBgTemplate;
      EpoxyRecyclerView rvBgTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvBgTemplate == null) {
        break missingId;
      }

      id = R.id.templateCategory;
      // The category indicator is the last check. The constructor is reached only when all eight
      // views and both nested bindings have been obtained.
      MagicIndicator templateCategory = ViewBindings.findChildViewById(rootView, id);
      if (templateCategory == null) {
        break missingId;
      }

      return new ProductPhotoBinding((ConstraintLayout) rootView, binding_appTitle, binding_clMenu,
          clSelectCategory, ivHistory, ivIdea, ivSelectPhoto, rvBgTemplate, templateCategory);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
