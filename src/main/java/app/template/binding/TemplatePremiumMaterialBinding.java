/*
 * Binds template_fragment_premium_material, a ConstraintLayout root holding a close ImageView, an
 * EpoxyRecyclerView and a title TextView. inflate builds the view tree, optionally adds it to a
 * parent, and passes the root to bind. bind looks up the three views by id in order and stores
 * them in public final fields. It throws a NullPointerException naming the first id not found.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;

public final class TemplatePremiumMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private TemplatePremiumMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePremiumMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than parent. Parent is
    // still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.template_fragment_premium_material, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePremiumMaterialBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Order is ivClose, rvList, tvTitle. If rvList is missing, ivClose was found, tvTitle is never
    // searched, and the message names rvList.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemplatePremiumMaterialBinding((ConstraintLayout) rootView, ivClose, rvList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
