/*
 * Binds the first-time page's layout to typed fields: the skip and create buttons, the refresh
 * layout and the list it wraps. inflate builds the tree, and bind looks up the four children by
 * id. bind throws a NullPointerException that names the first one missing.
 */
package databinding;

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
import com.fendevan.flow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_first_time (the first-time page): skip, the template feed in its
 * pull-to-refresh layout, and create.
 */
public final class ActivityFirstTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView btnSkip;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final EpoxyRecyclerView rvList;
  @NonNull
  public final TextView btnCreate;

  private ActivityFirstTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EpoxyRecyclerView rvList,
      @NonNull TextView btnCreate) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.btnCreate = btnCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTimeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order skip, refresh layout, list, create, and the first null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) break missingId;
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) break missingId;
      id = R.id.rvList;
      // rvList is looked up from the root, not through refreshLayout, so it is found wherever it
      // sits under the root.
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) break missingId;
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) break missingId;
      // The root is cast to ConstraintLayout, so the layout's top view must be one.
      return new ActivityFirstTimeBinding((ConstraintLayout) rootView, btnSkip, refreshLayout, rvList, btnCreate);
    }
    // The id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
