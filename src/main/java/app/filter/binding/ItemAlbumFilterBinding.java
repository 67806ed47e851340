/*
 * Looks up the nine views of an album filter row and holds them as final fields. Both inflate
 * overloads create the row from item_album_filter and pass it to bind. bind searches for each
 * child id in turn. It either builds the binding with the root cast to ConstraintLayout or throws,
 * naming the first id it could not find.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.filter.R;

/**
 * Typed view references for item_album_filter. bind is the only way to construct an instance, so every
 * field is non-null.
 */
public final class ItemAlbumFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final SwitchCompat switchFavorite;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final ImageView ivCustomMask;

  /**
   * Private: only bind calls it, after every lookup has returned a view.
   */
  private ItemAlbumFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutItem, @NonNull TextView tvFilterName, @NonNull CheckBox cbSelected, @NonNull ImageView ivMoreOption, @NonNull ImageView ivPro, @NonNull ImageView imgCover, @NonNull SwitchCompat switchFavorite, @NonNull RelativeLayout rlFavorite, @NonNull ImageView ivCustomMask) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvFilterName = tvFilterName;
    this.cbSelected = cbSelected;
    this.ivMoreOption = ivMoreOption;
    this.ivPro = ivPro;
    this.imgCover = imgCover;
    this.switchFavorite = switchFavorite;
    this.rlFavorite = rlFavorite;
    this.ivCustomMask = ivCustomMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards; when attachToParent is
    // true, parent must be non-null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_album_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFilterBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, which skips the constructor; lookups run in
    // field order, so only the first missing view is reported.
    missingId: {
      id = R.id.layoutItem;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivMoreOption;
      ImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.switchFavorite;
      SwitchCompat switchFavorite = ViewBindings.findChildViewById(rootView, id);
      if (switchFavorite == null) {
        break missingId;
      }

      id = R.id.rlFavorite;
      RelativeLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorite == null) {
        break missingId;
      }

      id = R.id.ivCustomMask;
      ImageView ivCustomMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomMask == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemAlbumFilterBinding((ConstraintLayout) rootView, layoutItem, tvFilterName, cbSelected, ivMoreOption, ivPro, imgCover, switchFavorite, rlFavorite, ivCustomMask);
    }
    // getResourceName gives the full package:type/entry name of the id, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
