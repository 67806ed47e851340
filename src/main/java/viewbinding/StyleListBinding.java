/*
 * Binds a style list layout: an empty-state message and action, an add-style text and a list, all
 * under a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind,
 * which collects the four children by id and builds the binding through its private constructor.
 * getRoot then returns the root for the caller to display.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Views of lanrezo_fragment_style_list. All four lookups must succeed, or bind throws.
 */
public final class StyleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btEmpty;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvAddStyle;

  @NonNull
  public final TextView tvEmpty;

  private StyleListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btEmpty,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvAddStyle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btEmpty = btEmpty;
    this.rvList = rvList;
    this.tvAddStyle = tvAddStyle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false is passed so that the optional addView below decides attachment; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.lanrezo_fragment_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btEmpty, rvList, tvAddStyle, tvEmpty; if rvList and tvEmpty are both absent,
      // the message names rvList.
      id = R.id.btEmpty;
      TextView btEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddStyle;
      TextView tvAddStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStyle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new StyleListBinding((ConstraintLayout) rootView, btEmpty, rvList, tvAddStyle,
          tvEmpty);
    }
    // Reached only through a break, so id holds the missing view's id, and getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
