/*
 * Wraps the inflated add-style-font screen so callers reach its back icon, title bar, list and
 * add-font label through typed fields. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id in a fixed order, then either returns a binding holding all
 * four or throws with the name of the first absent id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Binding for lanrezo_fragment_add_style_font; the back icon, title bar, list and add-font label
 * must all exist.
 */
public final class AddStyleFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvAddFont;

  private AddStyleFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitleBar, @NonNull EpoxyRecyclerView rvList,
      @NonNull TextView tvAddFont) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
    this.rvList = rvList;
    this.tvAddFont = tvAddFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static AddStyleFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStyleFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can size the root with the parent's layout
    // params, while attaching is left to the flag below. A true flag needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.lanrezo_fragment_add_style_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddStyleFontBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so
    // only the first missing view is reported. For example, if ivBack is found but rlTitleBar is
    // absent, the message carries the resource name of rlTitleBar.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddFont;
      TextView tvAddFont = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFont == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with a ClassCastException.
      return new AddStyleFontBinding((ConstraintLayout) rootView, ivBack, rlTitleBar, rvList,
          tvAddFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
