/*
 * Binds the activity_filter_custom_create layout to one object holding its ConstraintLayout root
 * and eight views found by id. Both inflate overloads funnel into bind, which looks the ids up one
 * after another. It either returns a complete instance or throws, naming the first id it could not
 * find.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

public final class FilterCustomCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is declared as plain View, so any widget class with this id is accepted; the other
   * fields require their exact class or a subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etFilterName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSelectFolder;

  @NonNull
  public final TextView tvFilterFolder;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvSave;

  private FilterCustomCreateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText etFilterName, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSelectFolder, @NonNull TextView tvFilterFolder,
      @NonNull TextView tvFilterName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.divider = divider;
    this.etFilterName = etFilterName;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.llSelectFolder = llSelectFolder;
    this.tvFilterFolder = tvFilterFolder;
    this.tvFilterName = tvFilterName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FilterCustomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false even when a parent is given, so the returned view is
   * the layout root that bind needs. Adding it afterwards keeps attaching optional; a null parent
   * with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FilterCustomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_custom_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCustomCreateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ids are checked from divider to tvSave. If ivClose is absent, for example, id ends at
    // R.id.ivClose, the later ids are never looked up and control leaves the labelled block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etFilterName;
      EditText etFilterName = ViewBindings.findChildViewById(rootView, id);
      if (etFilterName == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSelectFolder;
      LinearLayout llSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFolder == null) {
        break missingId;
      }

      id = R.id.tvFilterFolder;
      TextView tvFilterFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFolder == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast throws ClassCastException otherwise,
      // after all eight child lookups have already passed.
      return new FilterCustomCreateBinding((ConstraintLayout) rootView, divider, etFilterName,
          ivClear, ivClose, llSelectFolder, tvFilterFolder, tvFilterName, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
