/*
 * Inflates or binds the add-style font layout, giving typed access to its ConstraintLayout root
 * and four required children. inflate builds the tree and hands it to bind. bind resolves ivBack,
 * rlTitleBar, rvList and tvAddFont in that order and throws NullPointerException naming the first
 * id it cannot find. A returned binding therefore has every field set.
 */
package app.binding3;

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
 * Binds R.layout.lanrezo_fragment_add_style_font: a back icon, a title bar, an add-font text and
 * an Epoxy list, all required.
 */
public final class LanrezoAddStyleFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView addFont;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final RelativeLayout titleBar;

  private LanrezoAddStyleFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView addFont, @NonNull EpoxyRecyclerView list,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.addFont = addFont;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanrezoAddStyleFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanrezoAddStyleFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root, not parent, while layout
    // params can still come from parent.
    View root = inflater.inflate(R.layout.lanrezo_fragment_add_style_font, parent, false);
    // A true flag needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanrezoAddStyleFontBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it still identifies the missing
    // view for the message below.
    missingId: {
      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvAddFont;
      TextView addFont = ViewBindings.findChildViewById(rootView, id);
      if (addFont == null) {
        break missingId;
      }

      // Constructor order is back, addFont, list, titleBar, which differs from the lookup order
      // above.
      return new LanrezoAddStyleFontBinding((ConstraintLayout) rootView, back, addFont, list,
          titleBar);
    }
    // Resolves the int id to its resource name, so a missing rvList is reported by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
