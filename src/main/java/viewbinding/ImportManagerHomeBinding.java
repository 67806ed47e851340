/*
 * Binds the import manager home screen, a ConstraintLayout root holding a back ImageView, a view
 * at R.id.division, an EpoxyRecyclerView list, a title TextView and a Toolbar. The inflate
 * overloads build the tree from R.layout.material_activity_import_manager_home and defer to bind.
 * bind finds each child by id and either returns a complete binding or throws a
 * NullPointerException naming the first absent resource.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

public final class ImportManagerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.back.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View division;

  /**
   * Looked up under R.id.rvList. The generic lookup casts on assignment, so a different view type
   * at that id fails with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ImportManagerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View division, @NonNull EpoxyRecyclerView list,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.division = division;
    this.list = list;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's own root for bind, while parent still
    // supplies layout params when it is non-null. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.material_activity_import_manager_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportManagerHomeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; a break leaves it at the absent view's id for the
    // message below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImportManagerHomeBinding((ConstraintLayout) rootView, backButton, division, list,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
