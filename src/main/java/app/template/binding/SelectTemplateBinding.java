/*
 * Binds the template selection screen: a ConstraintLayout root whose six named children include a
 * close icon, a search row, a skip text, a SmartRefreshLayout and an EpoxyRecyclerView. inflate
 * creates the layout and passes the new root to bind. bind resolves the children in a fixed order
 * and builds the binding only if every one is found; otherwise it throws with the absent child's
 * resource name. The fields are final and set once in the private constructor.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SelectTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSkip;

  private SelectTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBar, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSearch, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clBar = clBar;
    this.ivClose = ivClose;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false so it returns the new root itself.
    // attachToParent is honoured afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTemplateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      // clBar is found by id rather than taken from the root, unlike the item bindings, where the
      // root doubles as a field.
      id = R.id.clBar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The typed assignment throws ClassCastException if a view of a class other than
      // EpoxyRecyclerView carries this id.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so with a wrong root type the
      // missing-view error is raised first.
      return new SelectTemplateBinding((ConstraintLayout) rootView, clBar, ivClose, llSearch,
          recyclerView, smartRefreshLayout, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
