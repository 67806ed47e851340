/*
 * Inflates or binds a LinearLayout-rooted item layout and resolves three required children,
 * exposing them as typed final fields. inflate builds the view tree and then delegates to bind,
 * which does every lookup. A root that lacks any of the three makes bind throw before a binding
 * object exists.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

/**
 * Binding of material_aggregation_item_scroll_material: a LinearLayout root holding contentView (the cover box) with
 * ivCover and ivPro.
 */
public final class CoverProItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPro;

  private CoverProItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentView,
      @NonNull ImageView ivCover, @NonNull ImageView ivPro) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivCover = ivCover;
    this.ivPro = ivPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverProItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attach false so the inflater can build the root's layout params from
    // it, while attaching is done separately below. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.material_aggregation_item_scroll_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverProItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order contentView, ivCover, ivPro, so if ivCover and ivPro are both absent
    // the message names ivCover.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new CoverProItemBinding((LinearLayout) rootView, contentView, ivCover, ivPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
