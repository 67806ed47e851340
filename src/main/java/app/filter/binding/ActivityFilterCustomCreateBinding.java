/*
 * Wraps the activity_filter_custom_create layout, exposing its root ConstraintLayout and eight
 * child views as final fields. inflate creates the views and passes the new root to bind. bind
 * resolves each child by id, then either constructs the binding or throws, naming the first id it
 * could not find. Several fields are named differently from their ids, so the lookup list in bind
 * is where to check which view a field holds.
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

public final class ActivityFilterCustomCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a view of any type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Resolved from R.id.etFilterName rather than an id matching the field name. The same kind of
   * mapping applies to selectFolderLayout (llSelectFolder), filterFolderText (tvFilterFolder),
   * filterNameText (tvFilterName) and saveText (tvSave).
   */
  @NonNull
  public final EditText filterNameInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout selectFolderLayout;

  @NonNull
  public final TextView filterFolderText;

  @NonNull
  public final TextView filterNameText;

  @NonNull
  public final TextView saveText;

  private ActivityFilterCustomCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText filterNameInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull LinearLayout selectFolderLayout,
      @NonNull TextView filterFolderText, @NonNull TextView filterNameText,
      @NonNull TextView saveText) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterNameInput = filterNameInput;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.selectFolderLayout = selectFolderLayout;
    this.filterFolderText = filterFolderText;
    this.filterNameText = filterNameText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCustomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterCustomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_custom_create, parent, false);
    // Attaching through addView after inflating, instead of through the inflater's own flag, means
    // bind always receives the inflated root itself. parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCustomCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if both divider and a later view are missing, only
      // divider is named in the exception.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etFilterName;
      EditText filterNameInput = ViewBindings.findChildViewById(rootView, id);
      if (filterNameInput == null) {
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
      LinearLayout selectFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFolderLayout == null) {
        break missingId;
      }

      id = R.id.tvFilterFolder;
      TextView filterFolderText = ViewBindings.findChildViewById(rootView, id);
      if (filterFolderText == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      TextView filterNameText = ViewBindings.findChildViewById(rootView, id);
      if (filterNameText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every @NonNull field receives a view that
      // was actually found.
      return new ActivityFilterCustomCreateBinding((ConstraintLayout) rootView, divider,
          filterNameInput, ivClear, ivClose, selectFolderLayout, filterFolderText, filterNameText,
          saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, and its message carries
    // the resource name of that view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
