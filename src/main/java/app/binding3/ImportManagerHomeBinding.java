/*
 * Binds the material_activity_import_manager_home layout: a ConstraintLayout root holding a
 * Toolbar, an ImageView, a TextView, a plain View and an EpoxyRecyclerView. inflate builds the
 * tree and delegates to bind, which looks up all five child IDs in a fixed order before
 * constructing the object, so every field is non-null once an instance exists. The first missing
 * ID ends the call with an exception that names it.
 */
package app.binding3;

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

  @NonNull
  public final View division;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ImportManagerHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View division,
      @NonNull ImageView ivBack, @NonNull EpoxyRecyclerView rvList, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.division = division;
    this.ivBack = ivBack;
    this.rvList = rvList;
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
    // The parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_activity_import_manager_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportManagerHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID being sought. If both title and toolbar
    // are absent, the message names title because it is checked first.
    missingId: {
      id = R.id.division;
      // Held as a plain View, so any view type under this ID passes.
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ImportManagerHomeBinding((ConstraintLayout) rootView, division, ivBack, rvList,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
