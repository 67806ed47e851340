/*
 * Binds a layout whose root is a ConstraintLayout holding a divider view and an EpoxyRecyclerView.
 * The bind method takes an already inflated view and looks up both children by id. It returns a
 * binding whose fields are both non-null, or it throws a NullPointerException naming the first id
 * that was not found.
 */
package app.template.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.template.R;

public final class TemplateListDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private TemplateListDividerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListDividerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // divider is searched before rvList, so if divider is missing, rvList is never searched and
    // the message names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemplateListDividerBinding((ConstraintLayout) rootView, divider, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
