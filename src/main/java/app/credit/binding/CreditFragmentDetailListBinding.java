/*
 * Binds the credit_fragment_detail_list layout and gives typed access to its Epoxy list and its
 * SmartRefreshLayout. inflate inflates without attaching, attaches by hand when asked, then calls
 * bind. bind looks up both children by ID and throws a NullPointerException naming the first one
 * missing.
 */
package app.credit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.credit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CreditFragmentDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CreditFragmentDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditFragmentDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditFragmentDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.credit_fragment_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditFragmentDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in a fixed order, so if both are missing the error names rvList.
      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new CreditFragmentDetailListBinding((ConstraintLayout) rootView, rvList,
          smartRefreshLayout);
    }
    // Reached only through a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
